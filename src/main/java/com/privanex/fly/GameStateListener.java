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
        // dataSaver is cleared on both dismiss and failure, but adRetryCount is reset only on
        // dismiss and on shown.
        holder.activity.dataSaver = null;
        holder.activity.loadBannerAd();
        // currentSceneName must not be null here, or equals throws.
        if ( holder.activity.currentSceneName.equals("loadingInGameScene") )
        {
            if ( holder.activity.mEngine != null )
            {
                holder.activity.openOptionsScene();
            }
        }
        holder.activity.adRetryCount = 0;
    }

    @Override
    public void onFailedToShow(ErrorInfo error)
    {
        holder.activity.dataSaver = null;
    }

    @Override
    public void onShown()
    {
        holder.activity.adRetryCount = 0;
    }
}
