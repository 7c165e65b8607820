// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the info update success listener.
package consent;

public interface ConsentCallback {
    void onReady();
}
