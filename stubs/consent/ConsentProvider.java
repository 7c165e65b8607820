// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the privacy options form; showing it reports back at once.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import forms.FormCallback;

public class ConsentProvider {
    private ConsentProvider() {
    }

    public static ConsentProvider of(Activity activity) {
        return new ConsentProvider();
    }

    public Manager getManager() {
        return new Manager();
    }

    public static class Manager {
        Manager() {
        }

        /** Shows the privacy options form: the callback hears onFormDismissed() on the main looper. */
        public void show(Activity activity, FormCallback callback) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(callback::onFormDismissed);
            }
        }
    }
}
