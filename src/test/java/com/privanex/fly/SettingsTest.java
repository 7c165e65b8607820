/*
 * Drives MainActivity through GameTestBase to check that remote config values land in activity
 * fields, that analytics events are recorded with normalised names, that preferences survive a
 * destroy and relaunch, and how the back button and pause/resume behave. Tests reach the start
 * scene through start or restart, which preset the stored alertShowen count. They rerun
 * RemoteConfigThread mid-test through fetch, which waits for direct_button_mode to take a marker
 * value, so each call needs a marker different from the mode already set. Event checks read
 * FirebaseAnalytics.events under its own lock, since the list can change while it is read.
 */
package com.privanex.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Remote config, analytics, preferences, the back button and pause/resume. */
public class SettingsTest extends GameTestBase {

    /**
     * Stores alertShowen as 3 before launch so every test here begins with the same stored prompt
     * counter, then runs to the start scene with the given consent mode.
     */
    void start(int mode) {
        prefs().edit().putInt("alertShowen", 3).commit();
        launchToStartScene(mode);
    }

    /**
     * Destroys the running activity first, so the relaunch reads the preferences and remote values
     * set since then; tearDown later destroys only the new controller, because launch replaces the
     * field.
     */
    void restart(int mode) {
        controller.pause().stop().destroy();
        start(mode);
    }

    /** Fetches remote config again with these values; direct_button_mode marks the fetch as applied. */
    void fetch(Map<String, Object> values, int marker) {
        // Clearing first stops keys from the setup or an earlier fetch from being served again;
        // only the given values plus the marker reach the activity.
        FirebaseRemoteConfig.remoteValues.clear();
        FirebaseRemoteConfig.remoteValues.putAll(values);
        FirebaseRemoteConfig.remoteValues.put("direct_button_mode", marker);
        // The activity is not relaunched, so this shows that a later fetch overwrites fields that
        // are already in use.
        new RemoteConfigThread(activity).start();
        // Waits on the marker as the sign that the fetch was applied; if the marker equalled the
        // mode already set, the wait would end at once, before the fetch had landed.
        pumpUntil(() -> activity.directButtonMode == marker, 3000);
    }

    /**
     * Matches by event name and value parameter and also requires content_type to be the empty
     * string; the lock keeps the stream from running while the app appends.
     */
    boolean hasEvent(String name, String value) {
        synchronized (FirebaseAnalytics.events) {
            return FirebaseAnalytics.events.stream().anyMatch(e -> e.name().equals(name)
                    && value.equals(e.params().getString("value")) && "".equals(e.params().getString("content_type")));
        }
    }

    @Test
    public void remoteConfigIsApplied() {
        // Values are put before start so that the first fetch after launch applies them all.
        FirebaseRemoteConfig.remoteValues.putAll(Map.of("max_ad_content_rating", "PG",
                "interstitial_period", 60000L, "show_ad_on_exit", true, "show_banner_for_children", false,
                "more_button_mode", 2, "direct_button_mode", 1, "more_button_other_value", "other",
                "show_my_review_window", true, "minimum_rating_for_review", 3, "ask_for_review_during_the_game", true));
        // Map.of takes at most ten pairs, so the remaining keys go in a second call.
        FirebaseRemoteConfig.remoteValues.putAll(Map.of("home_interstitial_button_mode", 1,
                "home_interstitial_offline_mode", 2, "home_banner_offline_mode", 0));
        start(1);
        pumpUntil(() -> activity.loadingScene.isComplete(), 3000);
        assertEquals("PG", activity.maxAdContentRating);
        assertEquals(60000L, activity.interstitialDelay);
        assertTrue(activity.exitAdEnabled);
        // With show_banner_for_children false, adsAllowed is false, yet under consent mode 1 the
        // banner stays visible; under mode 3 in the next test the same setting hides it.
        assertFalse(activity.adsAllowed);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertEquals(2, activity.moreButtonMode);
        assertEquals(1, activity.directButtonMode);
        assertEquals("other", activity.moreButtonOtherValue);
        assertTrue(activity.showMyReviewWindow);
        assertEquals(3, activity.minimumRatingForReview);
        assertTrue(activity.askForReviewDuringTheGame);
        // With these home modes the loading progress is expected at stage 1, sub-stage 2, and the
        // ad manager at initial stage 0.
        assertEquals(1, activity.loadingScene.progress.getStage());
        assertEquals(2, activity.loadingScene.progress.getSubStage());
        assertEquals(0, activity.adManager.getInitialStage());
    }

    @Test
    public void remoteConfigKeepsDefaultsAndRejectsBadValues() {
        start(1);
        // The defaults are the activity's own values, so keys the server lacks change nothing.
        activity.moreButtonMode = 7;
        activity.minimumRatingForReview = 5;
        activity.showMyReviewWindow = true;
        // Neither value is taken: X is no accepted rating and 300001 ms is past the top of the
        // period range, so the fields read T and 20000 afterwards, while the keys the server lacks
        // leave exitAdEnabled false and adsAllowed true.
        fetch(Map.of("max_ad_content_rating", "X", "interstitial_period", 300001L), 9);
        assertEquals(7, activity.moreButtonMode);
        assertEquals(5, activity.minimumRatingForReview);
        assertTrue(activity.showMyReviewWindow);
        assertFalse(activity.exitAdEnabled);
        assertTrue(activity.adsAllowed);
        assertEquals("T", activity.maxAdContentRating);
        assertEquals(20000L, activity.interstitialDelay);
        // 300000 ms is the largest period accepted, the upper edge of the range.
        fetch(Map.of("max_ad_content_rating", "MA", "interstitial_period", 300000L), 10);
        assertEquals("MA", activity.maxAdContentRating);
        assertEquals(300000L, activity.interstitialDelay);
        // A negative period is refused and the previous 300000 stays, while the valid rating in
        // the same fetch is still taken, so each key is checked on its own.
        fetch(Map.of("max_ad_content_rating", "PG", "interstitial_period", -1L), 11);
        assertEquals("PG", activity.maxAdContentRating);
        assertEquals(300000L, activity.interstitialDelay);
        // Mode 3 keeps its rating; banners off for children hide the banner at once.
        activity.consentMode = 3;
        fetch(Map.of("max_ad_content_rating", "G", "show_banner_for_children", false), 12);
        assertEquals("PG", activity.maxAdContentRating);
        assertFalse(activity.adsAllowed);
        assertEquals(View.GONE, activity.adView.getVisibility());
    }

    @Test
    public void analyticsLogsPromoWarningsAndNormalisesEvents() {
        // Every ad network and both panels fail, so the promo loading reaches its failure events
        // for stages stage_0_0 and stage_1.
        com.google.android.gms.ads.MobileAds.failLoads = true;
        com.unity3d.ads.UnityAds.failLoads = true;
        com.yandex.mobile.ads.common.MobileAds.failLoads = true;
        ads.AdPanel.failLoads = true;
        promo.PromoAdManager.failLoads = true;
        start(2);
        pumpUntil(() -> hasEvent("promo_load_failed", "stage_0_0") && hasEvent("promo_load_failed", "stage_1"), 3000);
        // Name and value are lower-cased with spaces turned into underscores: "Level Start"
        // becomes level_start and "Big Fly" becomes big_fly.
        activity.logAnalyticsEvent("Level Start", "Big Fly");
        assertTrue(hasEvent("level_start", "big_fly"));
    }

    @Test
    public void preferencesRoundTrip() {
        start(1);
        // With nothing stored, a first launch starts with 5 keys.
        assertEquals(5, activity.keys);
        activity.alertShown = 5;
        activity.feedbackShown = true;
        activity.sleepOn = false;
        activity.musicOn = false;
        activity.consentMode = 2;
        activity.keys = 7;
        activity.petsUnlocked = "110000000000000000";
        // Destroying the activity must write its fields: the stored alertShowen is then 5, the
        // value just set.
        controller.pause().stop().destroy();
        SharedPreferences saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
        assertEquals(5, saved.getInt("alertShowen", 0));
        assertEquals("110000000000000000", saved.getString("petsUnlocked", ""));
        // launch(null) writes no consent mode, so the mode saved by the destroy is the one read
        // back.
        launch(null);
        pumpUntil(() -> "startScene".equals(activity.currentSceneName), 5000);
        // alertShown comes back one below what was saved: 5 stored, 4 loaded.
        assertEquals(4, activity.alertShown);
        assertTrue(activity.feedbackShown);
        assertFalse(activity.sleepOn);
        assertFalse(activity.musicOn);
        assertEquals(2, activity.consentMode);
        assertEquals(7, activity.keys);
        // loadPreferences sets these whatever was stored.
        assertEquals("111111111111111111", activity.petsUnlocked);
        assertEquals(0.6F, activity.mouseScale, 0F);
        assertEquals(100F, activity.baseSpeed, 0F);
    }

    @Test
    public void backButtonInEachScene() {
        // AdMob fails, so the Unity video plays on the gate and the promo panel loads,
        // but the exit ad is off.
        com.google.android.gms.ads.MobileAds.failLoads = true;
        start(1);
        pumpUntil(() -> activity.loadingScene.isComplete(), 3000);
        // 262.5 by 131.25 is the start button's size in scene units, so the tap lands on its
        // centre.
        tapEntity(activity.startButton, 262.5f, 131.25f);
        // Back during the in-game loading scene leaves that scene in place.
        activity.onBackPressed();
        assertEquals("loadingInGameScene", activity.currentSceneName);
        // Once the gate passes, the options scene shows. Back from there returns to the start
        // scene, and back on the start scene finishes the activity because the exit ad is off.
        pumpUntil(() -> "optionsScene".equals(activity.currentSceneName), 6000);
        activity.onBackPressed();
        assertEquals("startScene", activity.currentSceneName);
        assertSame(activity.startScene, activity.mEngine.getScene());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // With show_ad_on_exit on, back on the start screen shows the exit promo inside the
        // loading scene and hides the banner instead of finishing; a second back finishes anyway.
        FirebaseRemoteConfig.remoteValues.put("show_ad_on_exit", true);
        restart(1);
        pumpUntil(() -> activity.loadingScene.isComplete(), 3000);
        activity.onBackPressed();
        assertEquals("promoScene", activity.currentSceneName);
        assertSame(activity.loadingScene, activity.mEngine.getScene());
        assertTrue(activity.loadingScene.progress.isShowing());
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Closing the exit promo finishes too.
        shadowOf(activity).resetIsFinishing();
        // A tap at the centre of the 480x800 camera closes the exit promo.
        tap(240, 400);
        pumpUntil(activity::isFinishing, 3000);
    }

    @Test
    public void pauseAndResumeInTheGame() {
        // A 60 s track gives the music player media info, so it can be prepared and report
        // playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        start(1);
        // With the counter at 0, the start press goes straight to options without showing an
        // interstitial.
        activity.interstitialCounter = 0;
        tapEntity(activity.startButton, 262.5f, 131.25f);
        tapEntity(activity.optionsScene.playButton, activity.optionsScene.playButton.getWidth(), activity.optionsScene.playButton.getHeight());
        assertEquals("gameScene", activity.currentSceneName);
        // On a device the prepared event of the synchronous prepare reaches the listener set after it.
        shadowOf(activity.musicPlayer).invokePreparedListener();
        // Back in the game scene is ignored: the scene stays and the activity does not finish.
        activity.onBackPressed();
        assertEquals("gameScene", activity.currentSceneName);
        assertFalse(activity.isFinishing());
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        InterstitialAd interstitial = activity.adMobInterstitial;
        // Two rounds check that pause and resume repeat cleanly: the sensor listener is removed
        // and the music stopped on each pause, and both come back on each resume.
        for (int round = 0; round < 2; round++) {
            controller.pause();
            assertTrue(activity.paused);
            assertFalse(shadowOf(sensors).hasListener(activity));
            assertFalse(activity.musicPlayer.isPlaying());
            // No full-screen ad while paused.
            activity.showInterstitial();
            pump(200);
            // The same interstitial object and the ready flag after 200 ms show that
            // showInterstitial did nothing while paused.
            assertSame(interstitial, activity.adMobInterstitial);
            assertTrue(activity.interstitialReady);
            controller.resume();
            assertTrue(shadowOf(sensors).hasListener(activity));
            assertTrue(activity.musicPlayer.isPlaying());
        }
    }
}
