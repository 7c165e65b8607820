// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the consent information; the info update reports on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    /** Consent status, set only by a test's own call; NOT_REQUIRED by default. */
    public static volatile int status = ConsentStatus.NOT_REQUIRED;

    /** Whether a consent form is available; set only by a test's own call. */
    public static volatile boolean formAvailable = false;

    /** Set only by a test's own call: the info update then fails. */
    public static volatile boolean failUpdate = false;

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    ConsentInformation() {
    }

    /** Requests the consent info update: the success or the failure listener hears back. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        boolean fail = failUpdate;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                if (onFailure != null) {
                    onFailure.onConsentInfoUpdateFailure(new FormError(2, "consent info update failed (stand-in switched to fail)"));
                }
            } else if (onSuccess != null) {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    /** Whether ads may be requested: when consent is not required or has been obtained. */
    public boolean canRequestAds() {
        int current = status;
        return current == ConsentStatus.NOT_REQUIRED || current == ConsentStatus.OBTAINED;
    }

    public int getConsentStatus() {
        return status;
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }
}
