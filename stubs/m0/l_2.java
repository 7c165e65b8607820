// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): a banner load error.
package m0;

public class l_2 {
    public final int code;
    public final String message;

    public l_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "l_2(" + code + ", " + message + ")";
    }
}
