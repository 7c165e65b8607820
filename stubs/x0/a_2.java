// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the interstitial ad; load and show report on the main looper, no ad is fetched.
package x0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import callback.LoadCallback;
import callbacks.ContentCallback;
import errors.ErrorInfo;
import m0.f_2;
import result.LoadResult;

public class a_2 {
    private ContentCallback listener;
    private boolean shown;

    a_2() {
    }

    /** Loads an interstitial: the callback hears onLoaded(new a_2) or onFailedToLoad(LoadResult). */
    public static void c(Context context, String adUnitId, f_2 request, LoadCallback callback) {
        boolean fail = MobileAds.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                callback.onFailedToLoad(new LoadResult(3,
                        "interstitial " + adUnitId + " failed to load (stand-in switched to fail)"));
            } else {
                callback.onLoaded(new a_2());
            }
        });
    }

    public void setListener(ContentCallback listener) {
        this.listener = listener;
    }

    /** Shows the ad: the listener hears onShown() then onDismissed(); a second show fails. */
    public void save(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (shown) {
            handler.post(() -> {
                ContentCallback current = listener;
                if (current != null) {
                    current.onFailedToShow(new ErrorInfo(1, "this ad has already been shown"));
                }
            });
            return;
        }
        shown = true;
        handler.post(() -> {
            ContentCallback current = listener;
            if (current != null) {
                current.onShown();
            }
        });
        handler.post(() -> {
            ContentCallback current = listener;
            if (current != null) {
                current.onDismissed();
            }
        });
    }
}
