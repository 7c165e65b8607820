// Stand-in for the Google User Messaging Platform (consent) SDK (not available here): the consent form loader; reports on the main looper.
package consentform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import a1.B0_2;
import consent.ResultData;
import consent.ResultListener;
import loading.SceneLoadListener;
import loading.SceneLoadResult;

public class AdLoader {
    private AdLoader() {
    }

    public static AdLoader getInstance(Context context) {
        return new AdLoader();
    }

    public FormLoader getFormLoader() {
        return new FormLoader();
    }

    public static class FormLoader {
        FormLoader() {
        }

        /** Loads the consent form: onResult(form) when one is available (B0_2.formAvailable), else onSceneLoaded(error). */
        public void load(ResultListener onLoaded, SceneLoadListener onFailure) {
            boolean available = B0_2.formAvailable;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (available) {
                    if (onLoaded != null) {
                        onLoaded.onResult(new ResultData());
                    }
                } else if (onFailure != null) {
                    onFailure.onSceneLoaded(new SceneLoadResult(3, "no consent form is available"));
                }
            });
        }
    }
}
