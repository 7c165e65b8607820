// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the form dismissed listener.
package consent;

public interface StepCallback {
    void onStepReady();
}
