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
        activity.adMobInterstitial.save(activity.instance);
        // The flag is cleared only after save returns; if save throws, it stays true.
        activity.interstitialReady = false;
    }
}
