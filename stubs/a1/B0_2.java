// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the consent information; the info update reports on the main looper.
package a1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentCallback;
import consent.SimpleCallback;

public class B0_2 {
    /** Consent status, set only by a test's own call: 0 unknown, 1 not required (default), 2 required, 3 obtained. */
    public static volatile int status = 1;

    /** Whether a consent form is available; set only by a test's own call. */
    public static volatile boolean formAvailable = false;

    /** Set only by a test's own call: the info update then fails. */
    public static volatile boolean failUpdate = false;

    B0_2() {
    }

    /** Requests the consent info update: onReady() on success, onAction() on failure. */
    public void e(Activity activity, i1.i parameters, ConsentCallback onSuccess, SimpleCallback onFailure) {
        boolean fail = failUpdate;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                if (onFailure != null) {
                    onFailure.onAction();
                }
            } else if (onSuccess != null) {
                onSuccess.onReady();
            }
        });
    }

    /** Whether ads may be requested: when consent is not required or has been obtained. */
    public boolean a() {
        int current = status;
        return current == 1 || current == 3;
    }

    public int getConsentStatus() {
        return status;
    }

    public boolean isFormAvailable() {
        return formAvailable;
    }
}
