// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the privacy options form dismissed listener.
package forms;

import android.util.Log;

public class FormCallback {
    public FormCallback() {
    }

    public void onFormDismissed() {
        Log.d("ConsentStandIn", "privacy options form dismissed");
    }
}
