// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): a consent form; showing it reports back at once.
package i1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.StepCallback;

public abstract class d_2 {
    protected d_2() {
    }

    /** Shows the form: the callback hears onStepReady() (dismissed) on the main looper; the status stays as it is. */
    public void a(Activity activity, StepCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onStepReady);
        }
    }
}
