// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): an interstitial load error.
package result;

public class LoadResult {
    public final int code;
    public final String message;

    public LoadResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadResult(" + code + ", " + message + ")";
    }
}
