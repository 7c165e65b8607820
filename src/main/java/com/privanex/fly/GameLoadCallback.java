package com.privanex.fly;

import callback.LoadCallback;
import result.LoadResult;
import task.LoadTask;

final class GameLoadCallback extends LoadCallback {
    final MainActivity activity;

    GameLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailedToLoad(LoadResult result) {
        // Drops the task reference first, so nothing keeps using a task that failed to load.
        MainActivity a = activity;
        a.loadTask = null;
        a.handleLoadFailure();
        a.loadRewardedVideo();
        // Starts the progress only when the loading scene exists, is not finished and is not
        // already running, so start is never called twice.
        if (a.loadingScene != null && !a.loadingScene.isComplete() && !a.loadingScene.progress.isRunning()) {
            a.loadingScene.progress.start();
        }
    }

    @Override
    public final void onLoaded(Object loadTask) {
        MainActivity a = activity;
        a.loadInProgress = true;
        a.handleLoadSuccess();
        // The task is stored before its listener is set, so the listener finds it on the activity.
        a.loadTask = (LoadTask) loadTask;
        a.loadTask.setListener(new GameStateListener(this));
    }
}
