// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the AdMob adapter, which names the network extras of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
