// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): told when initialization has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
