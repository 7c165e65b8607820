// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the ad request builder, under the obfuscated name the project calls.
package m0;

import android.os.Bundle;

public class AdRequest$Builder {
    private final Bundle extras = new Bundle();

    public AdRequest$Builder() {
    }

    /** Adds the mediation extras to the request. */
    public AdRequest$Builder c(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /** Builds the request. */
    public f_2 l() {
        return new f_2(new Bundle(extras));
    }
}
