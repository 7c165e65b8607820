// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): an ad request holding its extras.
package m0;

import android.os.Bundle;

public class f_2 {
    /** The extras the request was built with. */
    public final Bundle extras;

    f_2(Bundle extras) {
        this.extras = extras;
    }
}
