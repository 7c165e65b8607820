// Stand-in for the in-house promo SDK: the load state of a promo, loaded a moment later on the main looper; nothing is fetched.
package ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.BooleanSupplier;

public final class PromoLoad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loading;
    private boolean loaded;

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Starts a load unless one is running or done; a failing load reports a warning instead. */
    public void load(BooleanSupplier fails, AdEventListener listener, String detail) {
        if (loading || loaded) {
            return;
        }
        loading = true;
        mainHandler.post(() -> {
            loading = false;
            if (fails.getAsBoolean()) {
                listener.onWarning("promo_load_failed", detail);
            } else {
                loaded = true;
            }
        });
    }

    /** Runs on the main looper: at once when called there, else posted. */
    public void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
