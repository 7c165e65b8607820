// Stand-in for the Yandex Mobile Ads SDK (not available here): a banner size (width in dp).
package com.yandex.mobile.ads.banner;

import android.content.Context;

public class BannerAdSize {
    private final int width;

    private BannerAdSize(int width) {
        this.width = width;
    }

    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize(width);
    }

    @Override
    public String toString() {
        return "BannerAdSize(sticky, " + width + "dp)";
    }
}
