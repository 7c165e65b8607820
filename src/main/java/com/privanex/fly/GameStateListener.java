package com.privanex.fly;

import callbacks.ContentCallback;
import errors.ErrorInfo;

final class GameStateListener extends ContentCallback
{
    final GameLoadCallback holder;

    GameStateListener(GameLoadCallback gameLoadCallback)
    {
        super();
        holder = gameLoadCallback;
    }

    @Override
    public void onDismissed()
    {
        // adMobInterstitial is cleared on both dismiss and failure, but interstitialCounter is reset only on
        // dismiss and on shown.
        holder.activity.adMobInterstitial = null;
        holder.activity.loadInterstitialAd();
        // currentSceneName must not be null here, or equals throws.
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
    public void onFailedToShow(ErrorInfo error)
    {
        holder.activity.adMobInterstitial = null;
    }

    @Override
    public void onShown()
    {
        holder.activity.interstitialCounter = 0;
    }
}
