package com.privanex.fly;

final class DataSaveTask implements Runnable
{
    final MainActivity activity;

    DataSaveTask(MainActivity mainActivity )
    {
        activity = mainActivity;
    }

    @Override
    public void run()
    {
        activity.adMobInterstitial.show(activity.instance);
        // The flag is cleared only after show returns; if show throws, it stays true.
        activity.interstitialReady = false;
    }
}
