/*
 * Full-screen callbacks for the interstitial stored on holder.activity, keeping its ad reference
 * and interstitialCounter in step with what the ad reports.
 */
package com.privanex.fly;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

final class GameStateListener extends FullScreenContentCallback
{
    final GameLoadCallback holder;

    GameStateListener(GameLoadCallback gameLoadCallback)
    {
        super();
        holder = gameLoadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        // adMobInterstitial is cleared on both dismiss and failure, but interstitialCounter is reset only on
        // dismiss and on shown.
        holder.activity.adMobInterstitial = null;
        // A reload starts only on dismiss; a failure to show clears the reference without calling
        // loadInterstitialAd.
        holder.activity.loadInterstitialAd();
        // When the ad was dismissed during the loading in-game scene, the options scene opens, but
        // only if the engine exists.
        if ( holder.activity.currentSceneName.equals("loadingInGameScene") )
        {
            if ( holder.activity.mEngine != null )
            {
                holder.activity.openOptionsScene();
            }
        }
        holder.activity.interstitialCounter = 0;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        holder.activity.adMobInterstitial = null;
    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        holder.activity.interstitialCounter = 0;
    }
}
