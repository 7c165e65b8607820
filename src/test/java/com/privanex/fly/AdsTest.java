/*
 * Drives the launched game through scene changes and checks which ad is visible or shown, which
 * network takes over when another fails, and how the stored consent mode shapes every request.
 * Each test launches through start, then moves between the start and options scenes with toOptions
 * and onBackPressed; each scene change is where a banner is chosen again. The failLoads switches
 * on the AdMob, Unity and Yandex classes make that network's later loads fail, and pump or
 * pumpUntil advance the main looper until callbacks have landed. Mode 1 grants consent, mode 2
 * refuses it, and mode 3 asks for child-directed treatment.
 */
package com.privanex.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.ads.metadata.MetaData;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Banners, full-screen ads, their fallbacks and the consent mode in the ad requests. */
public class AdsTest extends GameTestBase {

    /** Launches with a stored mode; a stored countdown keeps the rate prompt away. */
    void start(int mode) {
        // commit writes synchronously, so the value is stored before launchToStartScene creates
        // the activity.
        prefs().edit().putInt("alertShowen", 3).commit();
        launchToStartScene(mode);
    }

    /** The play button with the gate passing straight to the options scene. */
    void toOptions() {
        // A counter of 0 is what lets the gate skip the full-screen ad, so the tap lands on
        // options at once.
        activity.interstitialCounter = 0;
        tapEntity(activity.startButton, 262.5f, 131.25f);
        assertEquals("optionsScene", activity.currentSceneName);
    }

    /** Asks for a full-screen ad as the gate does, from the in-game loading scene. */
    void showAd() {
        // The in-game loading scene name and a counter of 5 match the state the start button's
        // gate leaves before it asks for an ad.
        activity.currentSceneName = "loadingInGameScene";
        activity.interstitialCounter = 5;
        activity.showInterstitial();
    }

    void assertOptionsAfterAd() {
        // Waits up to 3000 ms for the dismiss callback to switch scenes, then checks that the
        // engine really shows the options scene and that the ad reset the counter.
        pumpUntil(() -> "optionsScene".equals(activity.currentSceneName), 3000);
        assertSame(activity.optionsScene, activity.mEngine.getScene());
        assertEquals(0, activity.interstitialCounter);
    }

    /** Of the three banner views, only the given one is visible. */
    void assertBanner(View expected) {
        // A null here would turn the check into "no banner at all", which is what
        // assertBanners(null) is for.
        assertTrue("no such banner", expected != null);
        assertBanners(expected);
    }

    void assertBanners(View expected) {
        // A view that was never created counts as hidden; only the expected view may be visible,
        // and with null expected all three must be hidden.
        for (View view : new View[] {activity.adView, activity.unityBannerView, activity.yandexBannerView}) {
            boolean shown = view != null && view.getVisibility() == View.VISIBLE;
            // The message is the view's string, so a failure names the view that was wrong.
            assertEquals(String.valueOf(view), view == expected && expected != null, shown);
        }
    }

    @Test
    public void bannerShowsOnStartAndOptionsScenesOnly() {
        start(1);
        // Mode 1 lists exactly the start and options scenes as scenes that carry a banner.
        assertEquals(Arrays.asList("startScene", "optionsScene"), activity.scenesWithAds);
        assertBanner(activity.adView);
        toOptions();
        assertBanner(activity.adView);
        // Tapping the options play button with its own width and height lands on the game scene,
        // where no banner may show.
        tapEntity(activity.optionsScene.playButton, activity.optionsScene.playButton.getWidth(), activity.optionsScene.playButton.getHeight());
        assertEquals("gameScene", activity.currentSceneName);
        assertBanners(null);
        // A banner loading again during the game stays hidden.
        activity.adView.loadAd(activity.bannerAdRequest);
        pump(100);
        assertTrue(activity.adViewLoaded);
        assertBanners(null);
    }

    @Test
    public void bannerPriorityAndConsentMode3() {
        // While AdMob, Unity and Yandex banners are all loaded, AdMob wins.
        start(1);
        activity.showUnityBanner();
        activity.showYandexBanner();
        pumpUntil(() -> activity.unityBannerReady && activity.yandexBannerLoaded, 3000);
        assertBanner(activity.adView);
        // The AdMob banner fails on its next load: the next scene shows Unity.
        com.google.android.gms.ads.MobileAds.failLoads = true;
        activity.adView.loadAd(activity.bannerAdRequest);
        // The failed AdMob reload takes effect only at the next scene change, which toOptions
        // supplies.
        pump(100);
        toOptions();
        assertBanner(activity.unityBannerView);
        // Mode 3 never shows Unity; Yandex needs adsAllowed there.
        activity.consentMode = 3;
        // onBackPressed returns to the start scene, so the next toOptions is a fresh scene change
        // that chooses the banner again.
        activity.onBackPressed();
        toOptions();
        assertBanner(activity.yandexBannerView);
        activity.adsAllowed = false;
        activity.onBackPressed();
        toOptions();
        assertBanners(null);
        // In mode 3 with ads not allowed, the in-house promo is not loaded either.
        assertFalse(activity.adManager.isLoaded());
    }

    @Test
    public void promoBannerLoadsWhenOnlineAndShowsWhenNothingElse() {
        com.google.android.gms.ads.MobileAds.failLoads = true;
        com.unity3d.ads.UnityAds.failLoads = true;
        com.yandex.mobile.ads.common.MobileAds.failLoads = true;
        // The active network is kept so it can be restored after the offline phase.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Offline nothing loads the promo; online the next scene loads it and the one after shows it.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(1);
        toOptions();
        pump(200);
        // Offline, a scene change leaves the promo unloaded even after 200 ms.
        assertFalse(activity.adManager.isLoaded());
        shadowOf(cm).setActiveNetworkInfo(network);
        activity.onBackPressed();
        toOptions();
        pumpUntil(() -> activity.adManager.isLoaded(), 3000);
        assertFalse(activity.adManager.isShowing());
        activity.onBackPressed();
        toOptions();
        // The promo is attached to the options scene as an entity, so none of the three banner
        // views is visible.
        assertBanners(null);
        assertSame(activity.optionsScene, activity.adManager.getBanner().getParent());
    }

    @Test
    public void interstitialOnTheGateOpensOptionsAndLoadsTheNext() {
        start(1);
        // Kept to prove that the interstitial object was replaced after showing.
        InterstitialAd first = activity.adMobInterstitial;
        assertTrue(activity.interstitialReady);
        // The same tap point is used for the start button throughout this file; with the counter
        // left by launch, the gate goes through the in-game loading scene.
        tapEntity(activity.startButton, 262.5f, 131.25f);
        assertEquals("loadingInGameScene", activity.currentSceneName);
        assertSame(activity.loadingInGameScene, activity.mEngine.getScene());
        // 6000 ms covers showing, dismissing, opening options and loading the next AdMob
        // interstitial.
        pumpUntil(() -> "optionsScene".equals(activity.currentSceneName) && activity.interstitialReady, 6000);
        assertNotSame(first, activity.adMobInterstitial);
        assertEquals(0, activity.interstitialCounter);
    }

    @Test
    public void fullScreenPriorityAdMobUnityYandexHomePromo() {
        com.google.android.gms.ads.MobileAds.failLoads = true;
        start(2);
        // AdMob is allowed for exactly one load and then fails again, so its reload after being
        // shown fails and leaves it null.
        com.google.android.gms.ads.MobileAds.failLoads = false;
        activity.loadInterstitialAd();
        activity.loadYandexInterstitial();
        com.google.android.gms.ads.MobileAds.failLoads = true;
        // All three full-screen sources are ready and the loading scene is complete before the
        // first request.
        pumpUntil(() -> activity.interstitialReady && activity.videoLoaded && activity.yandexInterstitialLoaded
                && activity.loadingScene.isComplete(), 3000);
        // Kept to show that the second ad came from Unity: the same Yandex object is still there
        // afterwards.
        Object yandex = activity.yandexInterstitial;
        showAd();
        assertOptionsAfterAd();
        // The first show was AdMob; its failed reload leaves the field null, making the Unity
        // video next.
        pumpUntil(() -> activity.adMobInterstitial == null, 3000);
        assertTrue(activity.videoLoaded);
        showAd();
        assertOptionsAfterAd();
        assertSame(yandex, activity.yandexInterstitial);
        // Mode 3 skips the (reloaded) video; the Yandex reload then fails.
        pumpUntil(() -> activity.videoLoaded, 3000);
        // The video has reloaded, but mode 3 passes over it, so Yandex is shown and its reload
        // fails.
        activity.consentMode = 3;
        com.yandex.mobile.ads.common.MobileAds.failLoads = true;
        showAd();
        assertOptionsAfterAd();
        assertNull(activity.yandexInterstitial);
        // Last comes the home promo; closing it opens the options scene.
        showAd();
        // The promo is shown on the loading scene under the name homeAdsScene, the counter already
        // reset and the progress display up.
        assertEquals("homeAdsScene", activity.currentSceneName);
        assertSame(activity.loadingScene, activity.mEngine.getScene());
        assertEquals(0, activity.interstitialCounter);
        assertTrue(activity.loadingScene.progress.isShowing());
        // A tap at the middle of the 480x800 layout closes the promo.
        tap(240, 400);
        assertOptionsAfterAd();
    }

    @Test
    public void failedAdMobAndUnityFallBackToYandex() {
        com.google.android.gms.ads.MobileAds.failLoads = true;
        com.unity3d.ads.UnityAds.failLoads = true;
        start(1);
        // With AdMob and Unity failing, Yandex supplies both the banner and the interstitial, and
        // no Unity banner view is ever created.
        assertBanner(activity.yandexBannerView);
        assertNull(activity.unityBannerView);
        Object yandex = activity.yandexInterstitial;
        assertTrue(yandex != null);
        tapEntity(activity.startButton, 262.5f, 131.25f);
        // Shown, dismissed and the next one loaded.
        pumpUntil(() -> "optionsScene".equals(activity.currentSceneName) && activity.yandexInterstitial != null
                && activity.yandexInterstitial != yandex, 6000);
        assertBanner(activity.yandexBannerView);
    }

    @Test
    public void unityLoadAndBannerFailuresFallBackToYandex() {
        com.google.android.gms.ads.MobileAds.failLoads = true;
        start(1);
        // With only AdMob failing, Unity supplies the banner and the video.
        assertBanner(activity.unityBannerView);
        assertTrue(activity.videoLoaded);
        com.unity3d.ads.UnityAds.failLoads = true;
        showAd();
        assertOptionsAfterAd();
        pumpUntil(() -> activity.yandexInterstitialLoaded, 3000);
        // The failed Unity reload after the video clears videoLoaded, and Yandex loads in its
        // place.
        assertFalse(activity.videoLoaded);
        // The Unity banner listener's failure report (the stand-in loads a banner only once).
        new BannerAdListener(activity).onBannerFailedToLoad(activity.unityBannerView, null);
        pumpUntil(() -> activity.yandexBannerLoaded, 3000);
        // The Yandex banner has loaded, yet the Unity view stays the visible one while the scene
        // does not change.
        assertBanner(activity.unityBannerView);
    }

    @Test
    public void consentModeShapesEveryAdRequest() {
        for (int mode = 1; mode <= 3; mode++) {
            // Each mode needs a fresh activity, so the previous one is taken through pause, stop
            // and destroy.
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            // The recorded SDK state is cleared so each mode's values come only from its own
            // launch.
            MetaData.committed.clear();
            com.google.android.gms.ads.MobileAds.requestConfiguration = null;
            com.yandex.mobile.ads.common.MobileAds.userConsent = null;
            com.google.android.gms.ads.MobileAds.failLoads = true;
            com.unity3d.ads.UnityAds.failLoads = true;
            start(mode);
            // AdMob and Unity fail, so Yandex's consent call is the step worth waiting for.
            pumpUntil(() -> com.yandex.mobile.ads.common.MobileAds.userConsent != null, 3000);
            RequestConfiguration config = com.google.android.gms.ads.MobileAds.requestConfiguration;
            // Mode 3 gives rating G and the child-directed tag, while modes 1 and 2 give rating T
            // without it.
            assertEquals(mode == 3 ? "G" : "T", config.getMaxAdContentRating());
            assertEquals(mode == 3, config.getTagForChildDirectedTreatment() == TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
            for (AdRequest request : new AdRequest[] {activity.bannerAdRequest, activity.interstitialAdRequest}) {
                Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
                assertEquals(config.getMaxAdContentRating(), extras.getString("max_ad_content_rating"));
                // npa "1" and rdp 1 appear in modes 2 and 3, and the under-age tag only in mode 3;
                // mode 1 sends neither npa nor rdp.
                assertEquals(mode > 1 ? "1" : null, extras.getString("npa"));
                assertEquals(mode > 1 ? 1 : 0, extras.getInt("rdp"));
                assertEquals(mode == 3, extras.getBoolean("tag_for_under_age_of_consent"));
            }
            // Unity's consent metadata is true in mode 1, false in mode 2 and never set in mode 3.
            Boolean consent = mode == 1 ? Boolean.TRUE : mode == 2 ? Boolean.FALSE : null;
            assertEquals(consent, MetaData.committed.get("gdpr.consent"));
            assertEquals(consent, MetaData.committed.get("privacy.consent"));
            assertEquals(mode < 3, com.yandex.mobile.ads.common.MobileAds.userConsent);
            // The analytics object exists only in modes 1 and 2.
            assertEquals(mode < 3, activity.analytics != null);
        }
        // Without analytics (mode 3) events are dropped.
        int logged = com.google.firebase.analytics.FirebaseAnalytics.events.size();
        activity.logAnalyticsEvent("Mode Three", "x");
        assertEquals(logged, com.google.firebase.analytics.FirebaseAnalytics.events.size());
        // The request configuration is set once per activity.
        activity.consentMode = 1;
        // Mode 1 is asked for after the mode 3 launch, yet the child-directed tag from the first
        // call remains.
        activity.configureAds();
        assertEquals(TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                com.google.android.gms.ads.MobileAds.requestConfiguration.getTagForChildDirectedTreatment());
    }
}
