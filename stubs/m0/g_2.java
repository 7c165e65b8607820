// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): an adaptive banner size (width in dp).
package m0;

import android.content.Context;

public class g_2 {
    public final int width;

    private g_2(int width) {
        this.width = width;
    }

    /** The adaptive banner size for the given width in dp. */
    public static g_2 a(Context context, int width) {
        return new g_2(width);
    }

    @Override
    public String toString() {
        return "g_2(" + width + "dp)";
    }
}
