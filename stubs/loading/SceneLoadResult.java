// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): a form load error.
package loading;

public class SceneLoadResult {
    public final int code;
    public final String message;

    public SceneLoadResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "SceneLoadResult(" + code + ", " + message + ")";
    }
}
