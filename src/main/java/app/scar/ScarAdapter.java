/*
 * Loads ads of three kinds: each load method pulls the cached AdInfo for the request's id, builds
 * a wrapper from it with the context, metadata, inherited d and the handler, then hands a load
 * task to ThreadUtil.execute. The constructor gives the inherited collector a the same AdInfoCache
 * that the load methods read from.
 */
package app.scar;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.i;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import adinfo.AdInfo;
import cache.AdInfoCache;
import collector.AdInfoCollector;
import metadata.AdMetadata;
import util.ThreadUtil;
import wrappers.BannerAdWrapper;
import wrappers.InterstitialAdWrapper;
import wrappers.RewardedAdWrapper;

/** Builds the ad wrappers and hands their loading to {@link ThreadUtil}. */
public final class ScarAdapter extends i {
  /** Cached ad info, looked up by the id of each request. */
  private AdInfoCache cacheFactory;

  public ScarAdapter(
      d_2 scarAdapterParentFactory) {
    super(scarAdapterParentFactory);
    // Created before the collector below because the collector is constructed with this instance.
    cacheFactory = new AdInfoCache();
    a = new AdInfoCollector(cacheFactory);
  }

  @Override
  public final void a(Context context, AdMetadata scarAdapterWrapper, ScarInterstitialAdHandler scarAdHandler) {
    // The cast assumes the cache holds an AdInfo under this id; a stored value of another type
    // throws ClassCastException here.
    InterstitialAdWrapper gmaScarInterstitialAdWrapper =
        new InterstitialAdWrapper(
            context,
            (AdInfo) cacheFactory.get(scarAdapterWrapper.getId()),
            scarAdapterWrapper,
            d,
            scarAdHandler);
    ThreadUtil.execute(new InterstitialLoadTask(this, gmaScarInterstitialAdWrapper, scarAdapterWrapper));
  }

  @Override
  public final void b(Context context, RelativeLayout container, AdMetadata scarAdapterWrapper, int width, int height,
      ScarBannerAdHandler scarAdHandler) {
    BannerAdWrapper gmaScarBannerAdWrapper =
        new BannerAdWrapper(
            context,
            (AdInfo) cacheFactory.get(scarAdapterWrapper.getId()),
            container,
            scarAdapterWrapper,
            width,
            height,
            d,
            scarAdHandler);
    // Unlike the interstitial and rewarded tasks, the banner task is given only the wrapper, not
    // the adapter or the metadata.
    ThreadUtil.execute(new BannerLoadTask(gmaScarBannerAdWrapper));
  }

  @Override
  public final void c(Context context, AdMetadata scarAdapterWrapper, ScarRewardedAdHandler scarAdHandler) {
    RewardedAdWrapper gmaScarRewardedAdWrapper =
        new RewardedAdWrapper(context, (AdInfo) cacheFactory.get(scarAdapterWrapper.getId()), scarAdapterWrapper, d, scarAdHandler);
    ThreadUtil.execute(new RewardedLoadTask(this, gmaScarRewardedAdWrapper, scarAdapterWrapper));
  }
}
