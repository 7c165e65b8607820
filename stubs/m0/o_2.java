// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the request configuration builder.
package m0;

public class o_2 {
    private String maxAdContentRating;
    private boolean childDirected;

    public o_2() {
    }

    /** Sets the maximum ad content rating. */
    public o_2 b(String rating) {
        this.maxAdContentRating = rating;
        return this;
    }

    /** Tags requests as child-directed. */
    public o_2 c() {
        this.childDirected = true;
        return this;
    }

    /** Builds the configuration. */
    public q_2 a() {
        return new q_2(maxAdContentRating, childDirected);
    }
}
