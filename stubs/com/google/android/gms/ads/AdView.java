// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the banner view.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize size) {
        this.adSize = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Destroys the view: pending and later loads report nothing. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
