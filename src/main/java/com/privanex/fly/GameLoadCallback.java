package com.privanex.fly;

import callback.LoadCallback;
import result.LoadResult;

final class GameLoadCallback extends LoadCallback {
    final MainActivity activity;

    GameLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailedToLoad(LoadResult result) {
        // Drops the task reference first, so nothing keeps using a task that failed to load.
        MainActivity a = activity;
        a.adMobInterstitial = null;
        MainActivity.access$23200(a);
        a.loadRewardedVideo();
        // Starts the progress only when the loading scene exists, is not finished and is not
        // already running, so load is never called twice.
        if (a.loadingScene != null && !a.loadingScene.isComplete() && !a.loadingScene.progress.isLoading()) {
            a.loadingScene.progress.load();
        }
    }

    @Override
    public final void onLoaded(Object loadTask) {
        MainActivity a = activity;
        a.interstitialReady = true;
        MainActivity.access$15100(a);
        // The task is stored before its listener is set, so the listener finds it on the activity.
        a.adMobInterstitial = (x0.a_2) loadTask;
        a.adMobInterstitial.setListener(new GameStateListener(this));
    }
}
