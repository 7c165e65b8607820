// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the banner view (AdView) under the obfuscated names the project calls.
package m0;

import android.content.Context;

public class i extends k_2 {
    public i(Context context) {
        super(context);
    }

    /** Sets the ad unit id. */
    public void i(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the ad size. */
    public void h(g_2 size) {
        this.adSize = size;
    }

    /** Sets the ad listener. */
    public void g(B4.e_2 listener) {
        this.listener = listener;
    }

    /** Destroys the view: pending and later loads report nothing. */
    public void a() {
        destroyed = true;
        listener = null;
    }

    /** Pauses the view. */
    public void e() {
        paused = true;
    }

    /** Resumes the view. */
    public void f() {
        paused = false;
    }
}
