// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the info update failure listener.
package consent;

public interface SimpleCallback {
    void onAction();
}
