package com.privanex.fly;

import dialogs.AlertDialogScene;

final class StartupTimerCallback implements org.andengine.engine.handler.timer.ITimerCallback
{
    final MainActivity activity;

    StartupTimerCallback( MainActivity mainActivity )
    {
        activity = mainActivity;
    }

    @Override
    public void onTimePassed(final org.andengine.engine.handler.timer.TimerHandler pTimerHandler)
    {
        // The handler is unregistered first so this startup sequence runs only once.
        activity.mEngine.unregisterUpdateHandler(pTimerHandler);

        activity.loadPreferences();

        // vertexManager is assigned before loadTextures and createScenes are called.
        activity.vertexManager = activity.getVertexBufferObjectManager();

        activity.loadTextures();

        activity.createScenes();

        activity.registerSensor();

        long currentTime = System.currentTimeMillis();
        // The start scene is shown only if a consent choice exists (non-zero), no scene is
        // loading, and ads are either allowed or there is no consent information yet; otherwise
        // the retry thread runs.
        if ( (activity.consentChoice != 0) && (activity.sceneLoading == false) && ((activity.consentInformation == null) || (activity.consentInformation.canRequestAds())) )
        {
            activity.mEngine.setScene(activity.startScene);
            activity.currentSceneName = "startScene";
            activity.refreshState();

            if ( activity.paused == false )
            {
                // While offline, the countdown is decremented on every run, even once it is at or
                // below zero.
                if ((activity.adCountdown > 0) || (activity.isNetworkAvailable()==false) )
                {
                    activity.adCountdown--;
                    activity.showAdsIfAvailable();
                }
                else
                {
                    if ( activity.consentRequired == true )
                    {
                        // The consent dialog resets the countdown to 2 before it is shown.
                        activity.adCountdown = 2;
                        activity.dismissAdView();
                        activity.currentSceneName = "alertDialogScene";
                        AlertDialogScene alertScene = new AlertDialogScene(activity.activityContext, activity.dialogTitle, activity.dialogFont, activity.mEngine.getScene(), activity.dialogTheme, new StartupDialogCallback(this));
                        activity.mEngine.getScene().attachChild( alertScene );
                    }
                    else
                    {
                        new StartupAdThread(this).start();
                    }
                }
            }
            else
            {
                activity.showAdsIfAvailable();
            }
        }
        else
        {
            new StartupRetryThread(this).start();
        }
    }
}
