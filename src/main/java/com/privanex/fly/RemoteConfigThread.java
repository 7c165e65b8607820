/*
 * On a background thread, gets the remote config instance and registers defaults for each of the
 * 13 keys that RemoteConfigCompleteListener reads. It then starts fetchAndActivate with that
 * listener attached. Most defaults are the activity's current fields, so a key missing remotely
 * reads back as the value already in use; the rating, exit-ad and children-banner keys have fixed
 * defaults. Any exception is caught and its trace printed, and one thrown before fetchAndActivate
 * means no fetch starts.
 */
package com.privanex.fly;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

final class RemoteConfigThread extends Thread {
    final MainActivity activity;

    RemoteConfigThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        try {
            this.activity.remoteConfig = FirebaseRemoteConfig.getInstance();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("max_ad_content_rating", "T");
            hashMap.put("interstitial_period", this.activity.interstitialDelay);
            // These flags are given as the strings "false" and "true", which getBoolean reads as
            // booleans.
            hashMap.put("show_ad_on_exit", "false");
            hashMap.put("show_banner_for_children", "true");
            hashMap.put("more_button_mode", this.activity.moreButtonMode);
            hashMap.put("home_interstitial_button_mode", this.activity.startupStage);
            hashMap.put("home_interstitial_offline_mode", this.activity.startupSubStage);
            hashMap.put("home_banner_offline_mode", this.activity.initialStage);
            hashMap.put("direct_button_mode", this.activity.directButtonMode);
            hashMap.put("more_button_other_value", this.activity.moreButtonOtherValue);
            hashMap.put("show_my_review_window", Boolean.valueOf(this.activity.showMyReviewWindow));
            hashMap.put("minimum_rating_for_review", this.activity.minimumRatingForReview);
            hashMap.put("ask_for_review_during_the_game", this.activity.askForReviewDuringTheGame);
            this.activity.remoteConfig.setDefaultsAsync(hashMap);
            this.activity.remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigCompleteListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
