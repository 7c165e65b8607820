// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the status initialization reports; it holds nothing here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
