// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the form load success listener.
package consent;

public interface ResultListener {
    void onResult(ResultData resultData);
}
