// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the entry point; forms load and report back on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private UserMessagingPlatform() {
    }

    /** The consent information (a fresh object; its state is the static state of ConsentInformation). */
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    /** Loads the consent form: a form when one is available (ConsentInformation.formAvailable), else an error. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onLoaded,
            OnConsentFormLoadFailureListener onFailure) {
        boolean available = ConsentInformation.formAvailable;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (available) {
                if (onLoaded != null) {
                    onLoaded.onConsentFormLoadSuccess(new ConsentForm());
                }
            } else if (onFailure != null) {
                onFailure.onConsentFormLoadFailure(new FormError(3, "no consent form is available"));
            }
        });
    }

    /** Shows the privacy options form (written to the log), a consent form like the others. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener onDismissed) {
        Log.d("ConsentStandIn", "privacy options form shown");
        new ConsentForm().show(activity, onDismissed);
    }
}
