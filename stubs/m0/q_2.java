// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): a request configuration.
package m0;

public class q_2 {
    public final String maxAdContentRating;
    public final boolean childDirected;

    q_2(String maxAdContentRating, boolean childDirected) {
        this.maxAdContentRating = maxAdContentRating;
        this.childDirected = childDirected;
    }

    @Override
    public String toString() {
        return "q_2(" + maxAdContentRating + ", childDirected=" + childDirected + ")";
    }
}
