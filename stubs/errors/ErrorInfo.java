// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): a show error.
package errors;

public class ErrorInfo {
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorInfo(" + code + ", " + message + ")";
    }
}
