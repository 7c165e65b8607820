/*
 * Serves two separate roles for MainActivity: an AndEngine stream opener for the back image asset,
 * and a Unity Ads banner listener. A banner that fails to load makes the activity show its Yandex
 * banner instead. A loaded banner is flagged ready on the activity before updateAdsForScene runs.
 * Click, leave and shown events do nothing.
 */
package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

// Load bitmap for back image
final class BannerAdListener implements IInputStreamOpener,
    com.unity3d.services.banners.BannerView.IListener {
    final MainActivity activity;

    public BannerAdListener(MainActivity activity) {
      super();
      this.activity = activity;
    }

    @Override
    public void onBannerClick(com.unity3d.services.banners.BannerView view) {}

    @Override
    public void onBannerFailedToLoad(com.unity3d.services.banners.BannerView view,
        com.unity3d.services.banners.BannerErrorInfo errorInfo) {
      this.activity.showYandexBanner();
    }

    @Override
    public void onBannerLeftApplication(com.unity3d.services.banners.BannerView view) {}

    @Override
    public void onBannerLoaded(com.unity3d.services.banners.BannerView view) {
      MainActivity.setUnityBannerReady(this.activity);
      MainActivity.updateAdsForScene(this.activity);
    }

    @Override
    public void onBannerShown(com.unity3d.services.banners.BannerView view) {}

    @Override
    public InputStream open() throws IOException {
      // Each call opens a new stream from the activity's assets, so the opener can be used more
      // than once.
      return this.activity.getAssets().open("gfx/back.png");
    }

  }
