// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): a consent form; showing it reports back at once.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    ConsentForm() {
    }

    /** Shows the form: the listener hears it dismissed, without an error, on the main looper; the status stays as it is. */
    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        if (onDismissed != null) {
            new Handler(Looper.getMainLooper()).post(() -> onDismissed.onConsentFormDismissed(null));
        }
    }
}
