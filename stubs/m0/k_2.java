// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the banner view base, a plain empty view whose load reports on the main looper.
package m0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

public class k_2 extends FrameLayout {
    String adUnitId;
    g_2 adSize;
    B4.e_2 listener;
    boolean destroyed;
    boolean paused;

    public k_2(Context context) {
        super(context);
    }

    /** Loads an ad: the listener hears f1() (loaded) or d1(error). */
    public void d(f_2 request) {
        boolean fail = MobileAds.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            B4.e_2 current = listener;
            if (destroyed || current == null) {
                return;
            }
            if (fail) {
                current.d1(new l_2(3, "banner " + adUnitId + " " + adSize
                        + " failed to load (stand-in switched to fail)"));
            } else {
                current.f1();
            }
        });
    }
}
