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

        // vertexBufferManager is assigned before loadTextures and createScenes are called.
        activity.vertexBufferManager = activity.getVertexBufferObjectManager();

        activity.loadTextures();

        activity.createScenes();

        activity.initSensor();

        // The start scene is shown only if a consent choice exists (non-zero), no consent form is
        // pending, and ads are either allowed or there is no consent information yet; otherwise
        // the retry thread runs.
        if ( (activity.consentMode != 0) && (activity.consentGathered == false) && ((activity.consentInformation == null) || (activity.consentInformation.canRequestAds())) )
        {
            activity.mEngine.setScene(activity.startScene);
            activity.currentSceneName = "startScene";
            MainActivity.setSceneLoaded(activity);

            if ( activity.paused == false )
            {
                // While offline, the countdown is decremented on every run, even once it is at or
                // below zero.
                if ((activity.alertShown > 0) || (activity.isNetworkAvailable()==false) )
                {
                    activity.alertShown--;
                    activity.showAdsIfAvailable();
                }
                else
                {
                    if ( activity.showMyReviewWindow == true )
                    {
                        // The own review window resets the countdown to 2 before it is shown.
                        activity.alertShown = 2;
                        activity.dismissAdView();
                        activity.currentSceneName = "alertDialogScene";
                        AlertDialogScene alertScene = new AlertDialogScene(activity.instance, activity.dialogTitle, activity.font, activity.mEngine.getScene(), activity.dialogTheme, new ChoiceListener(this));
                        activity.mEngine.getScene().attachChild( alertScene );
                    }
                    else
                    {
                        new DialogThread(this).start();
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
            new LoadWaitThread(this).start();
        }
    }
}
