// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the banner ad listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public AdListener() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
