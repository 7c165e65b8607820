/*
 * Once fetchAndActivate completes, copies values from the activated remote config onto the
 * activity. Some of them are forwarded to the loading scene's progress and to the promo ad manager
 * when those exist. Each integer and string read sits in its own try block, so one failing key
 * leaves the others applied. The outer catch silently ends the whole pass at any failure outside
 * those blocks, such as a boolean read.
 */
package com.privanex.fly;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import promo.PromoAdManager;

/**
 * Applies fetched remote config values, only when the fetch succeeded
 */
final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    final RemoteConfigThread owner;

    RemoteConfigCompleteListener(RemoteConfigThread remoteConfigThread) {
        this.owner = remoteConfigThread;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        RemoteConfigThread remoteConfigThread = this.owner;
        if (task.isSuccessful()) {
            try {
                MainActivity mainActivity = remoteConfigThread.activity;
                String rating = mainActivity.remoteConfig.getString("max_ad_content_rating");
                // The rating is taken only while consentMode is below 3, and only as G, PG, T or MA;
                // any other value keeps the previous one
                if (mainActivity.consentMode < 3) {
                    switch (rating) {
                        case "G":
                            mainActivity.maxAdContentRating = "G";
                            break;
                        case "PG":
                            mainActivity.maxAdContentRating = "PG";
                            break;
                        case "T":
                            mainActivity.maxAdContentRating = "T";
                            break;
                        case "MA":
                            mainActivity.maxAdContentRating = "MA";
                            break;
                        default:
                            break;
                    }
                }
                try {
                    // Read under the key whose default is the current period
                    long period = mainActivity.remoteConfig.getLong("interstitial_period");
                    // Only periods up to five minutes are taken over
                    if (period > 0L && period <= 300000L) {
                        // For example, 60000 is taken, while 0, a negative value or 300001 keeps
                        // the current delay.
                        mainActivity.interstitialDelay = period;
                    }
                } catch (Exception ignored) {
                }
                // When exit ads are turned on and the loading scene exists, isn't complete and
                // isn't already loading, its progress starts loading here.
                if (mainActivity.remoteConfig.getBoolean("show_ad_on_exit")) {
                    MainActivity.enableExitAd(mainActivity);
                    LoadingScene loadingScene = mainActivity.loadingScene;
                    if (loadingScene != null && !loadingScene.isComplete() && !mainActivity.loadingScene.progress.isLoading()) {
                        mainActivity.loadingScene.progress.load();
                    }
                }
                if (!mainActivity.remoteConfig.getBoolean("show_banner_for_children")) {
                    MainActivity.disableBannerForChildren(mainActivity);
                    // Under mode 3 the banner is removed at once, not only on the next scene
                    if (mainActivity.consentMode == 3) {
                        mainActivity.dismissAdView();
                    }
                }
                try {
                    // The long is narrowed by an int cast, so a value outside int range wraps
                    // instead of failing.
                    mainActivity.moreButtonMode = (int) mainActivity.remoteConfig.getLong("more_button_mode");
                } catch (Exception ignored) {
                }
                try {
                    // The value is stored on the activity first and then forwarded to the loading
                    // scene's progress, so it stays stored even when there is no scene.
                    mainActivity.startupStage = (int) mainActivity.remoteConfig.getLong("home_interstitial_button_mode");
                    LoadingScene loadingScene = mainActivity.loadingScene;
                    if (loadingScene != null) {
                        int buttonMode = mainActivity.startupStage;
                        loadingScene.progress.setStage(buttonMode);
                    }
                } catch (Exception ignored) {
                }
                try {
                    mainActivity.startupSubStage = (int) mainActivity.remoteConfig.getLong("home_interstitial_offline_mode");
                    LoadingScene loadingScene = mainActivity.loadingScene;
                    if (loadingScene != null) {
                        int offlineMode = mainActivity.startupSubStage;
                        loadingScene.progress.setSubStage(offlineMode);
                    }
                } catch (Exception ignored) {
                }
                try {
                    // Same pattern as above, but forwarded to the promo ad manager when one
                    // exists.
                    mainActivity.initialStage = (int) mainActivity.remoteConfig.getLong("home_banner_offline_mode");
                    PromoAdManager homeBanner = mainActivity.adManager;
                    if (homeBanner != null) {
                        homeBanner.setInitialStage(mainActivity.initialStage);
                    }
                } catch (Exception ignored) {
                }
                try {
                    mainActivity.directButtonMode = (int) mainActivity.remoteConfig.getLong("direct_button_mode");
                } catch (Exception ignored) {
                }
                try {
                    mainActivity.moreButtonOtherValue = mainActivity.remoteConfig.getString("more_button_other_value");
                } catch (Exception ignored) {
                }
                // Boolean reads have no try block of their own, so a failure here skips the
                // remaining keys through the outer catch.
                mainActivity.showMyReviewWindow = mainActivity.remoteConfig.getBoolean("show_my_review_window");
                try {
                    mainActivity.minimumRatingForReview = (int) mainActivity.remoteConfig.getLong("minimum_rating_for_review");
                } catch (Exception ignored) {
                }
                mainActivity.askForReviewDuringTheGame = mainActivity.remoteConfig.getBoolean("ask_for_review_during_the_game");
            } catch (Exception ignored) {
            }
        }
    }
}
