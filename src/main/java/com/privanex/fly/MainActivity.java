/*
 * Runs the game's single activity on AndEngine. It sets up a fixed 480 by 800 portrait camera,
 * loads textures, fonts, sounds and music, and builds the scenes. It drives one animated creature
 * that moves by a physics velocity, stops, and is set moving again when the device is shaken.
 * setupCreature swaps that creature's textures, animation frames and movement tuning by name, and
 * startMoving and stopMoving switch it between its moving and caught states. Around the game it
 * manages consent and ads across AdMob, Unity Ads, Yandex and its own promo manager, taking
 * whichever source has something loaded, while consentMode decides how personalised each request
 * is. The current scene is tracked by the string in currentSceneName, which back handling, sensor
 * input and banner refreshes read, and the callback and thread objects it creates report back
 * through the static helpers that set its flags.
 */
package com.privanex.fly;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

import base.AdsGameActivity;
import base.AdsLauncher;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.BuildableTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseCubicIn;

import promo.PromoAdManager;
import tasks.AdsInitTask;
import tasks.StartupTask;

public class MainActivity extends AdsGameActivity implements SensorEventListener {
    private BuildableBitmapTextureAtlas lockAtlas;
    TiledTextureRegion lockTiles;
    private BuildableBitmapTextureAtlas sleepAtlas;
    TiledTextureRegion sleepTiles;
    private BuildableBitmapTextureAtlas soundAtlas;
    TiledTextureRegion soundTiles;
    Sound keySound;
    Sound unlockSound;
    PromoAdManager adManager;
    ConsentInformation consentInformation;
    ConsentForm consentForm;
    /**
     * Content rating placed in the extras of every AdMob request built here. configureAds replaces
     * it with "T" for consent modes 0 to 2 or "G" for mode 3. A request built before configureAds
     * runs therefore carries this "G" default.
     */
    String maxAdContentRating = "G";
    AdRequest bannerAdRequest;
    AdRequest interstitialAdRequest;
    com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;

    Sprite baseSprite;
    Sprite frameSprite;
    Sprite extraSprite;
    Sprite keySprite;
    Sprite lockSprite;
    Sprite logoSprite;
    Sprite infoSprite;
    Sprite shareSprite;
    Sprite startButton, facebookButton, instagramButton, rateButton, barSprite, board;

    GameScene startScene;
    MainMenuScene mainMenuScene;
    ProgressScene loadingInGameScene;
    LevelSelectScene optionsScene;
    GameScene2 gameScene;
    LoadingScene loadingScene;

    /**
     * Stage values that createScenes copies into the loading scene's progress and the promo
     * manager. In this class they are read only at that point, so they must be set before
     * createScenes to take effect.
     */
    int startupStage = 0;
    int startupSubStage = 0;
    int initialStage = 1;
    SharedPreferences preferences;
    boolean musicOn = true;
    boolean sleepOn = true;
    /**
     * Consent level loaded from preferences. 0 and 1 give personalised requests, 2 adds the
     * non-personalised and restricted-processing extras, and 3 adds the under-age tag, a "G"
     * rating and child-directed treatment. onPopulateScene treats 0 differently from 1: it does
     * not launch ads early for 0.
     */
    int consentMode = 0;
    boolean sceneLoaded = false;
    boolean adViewLoaded = false;
    boolean adsInitialized = false;
    boolean unityInitRequested = false;
    boolean unityInitStarted = false;
    /**
     * Set by enableExitAd. It makes createScenes start the loading scene's progress, and it makes
     * onBackPressed on the start scene show an exit promo instead of finishing right away.
     */
    boolean exitAdEnabled = false;
    /**
     * Under consent mode 3, the AdMob and Yandex banners and the promo manager are shown only
     * while this is true; disableBannerForChildren clears it.
     */
    boolean adsAllowed = true;
    /**
     * When set before createScenes runs, the freshly built promo manager is asked to show its
     * intro.
     */
    boolean introPending = false;
    boolean unityBannerReady = false;
    boolean interstitialShown = false;
    boolean rewardEarned = false;
    boolean bannerShown = false;
    boolean bannerClicked = false;
    int rewardAmount = 4;
    boolean firstLaunch = true;
    long lastTouchTime = 0L;
    long touchDelay = 100L;

    MainActivity instance;
    FrameLayout adContainer;
    BannerView unityBannerView;
    BannerAdView yandexBannerView;
    Camera camera;
    EngineOptions engineOptions;
    VertexBufferObjectManager vertexBufferManager;
    /**
     * Scene names for which updateAdsForScene refreshes the banner; initBannerAd adds the start
     * and options scenes. Entries are compared with String.equals against currentSceneName.
     */
    protected ArrayList scenesWithAds = new ArrayList<>();
    FirebaseAnalytics analytics;
    FirebaseRemoteConfig remoteConfig;
    AdView adView;

    private BuildableBitmapTextureAtlas animatedAtlas;
    TiledTextureRegion animatedRegion;
    boolean musicPrepared = false;
    MediaPlayer musicPlayer;
    String musicTrack = "fly";
    /**
     * Default animation tables, matching the fly's 3 by 3 sheet: two walk tiles, four catch tiles
     * and three death tiles. setupCreature replaces each pair of duration and index arrays per
     * creature, and each pair must have the same length.
     */
    long[] walkFrameDurations = {25L, 25L};
    int[] walkFrameIndices = {0, 1};
    private long[] catchFrameDurations = {100L, 100L, 100L, 100L};
    private int[] catchFrameIndices = {2, 3, 4, 5};
    private long[] deathFrameDurations = {250L, 250L, 250L};
    private int[] deathFrameIndices = {6, 7, 8};
    /**
     * Per-creature tuning overwritten by setupCreature. rotationOffset is added to the heading
     * angle in degrees, and speedMultiplier scales speedRange in loadPreferences.
     */
    float rotationOffset = 0.0F;
    float bounceRestitution = 0.5F;
    float bounceForce = 140.0F;
    float speedMultiplier = 10.0F;
    float frictionFactor = 0.5F;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private boolean sensorInitialized;
    private float lastSensorX;
    private float lastSensorY;
    private float lastSensorZ;
    String petsUnlocked = "100000000000000000";
    int keys = 0;
    boolean rewardedRequested = false;
    boolean videoLoaded = false;

    AnimatedSprite player;
    PhysicsHandler physicsHandler;
    /**
     * Display size of the creature sprite and edge length of the square target spot, in camera
     * pixels.
     */
    float spriteWidth = 200.0F;
    float spriteHeight = 200.0F;
    float bodySize = 50.0F;
    Random random = new Random();
    float angle = 0.0F;
    long moveStartTime;
    long stopTime;
    boolean flying = true;
    /**
     * Starting velocity used by setupCreature until startMoving picks a random one. speedRange is
     * the exclusive upper bound of the random part that startMoving adds to four times baseSpeed.
     */
    float velocityX = 400.0F;
    float velocityY = 400.0F;
    int speedRange = 1000;
    boolean deathPlaying = false;
    /**
     * Random pause, in milliseconds, that startMoving and stopMoving draw for the next state
     * change. It is only written in this class.
     */
    long nextMoveDelay = 5000L;
    long baseMoveDelay = 5000L;
    boolean spriteCreated = false;

    /**
     * Incremented by tryStartGame before it checks for a value above 1. Starting at 3 means the
     * first game start already qualifies for the interstitial path, and a reset to 0 in
     * showInterstitial lets the next start go straight to the options scene.
     */
    int interstitialCounter = 3;
    boolean paused = false;
    boolean interstitialReady = false;
    /**
     * Scene key read by onBackPressed, onSensorChanged, onResume and updateAdsForScene. Each
     * setScene call here is paired with an assignment to keep the two in step.
     */
    String currentSceneName = "loadingScene";
    int alertShown = 0;
    boolean feedbackShown = false;
    /**
     * Speed base for startMoving and scale applied to the creature sprite around its centre in
     * setupCreature.
     */
    float baseSpeed = 100.0F;
    float mouseScale = 0.66F;
    float baseSize = 200.0F;
    /**
     * Time of the last interstitial and the minimum gap before tryStartGame may route through the
     * ad scene. With the last time at 0, the elapsed time on the first check is the whole epoch
     * time, so the gap test passes.
     */
    long lastInterstitialTime = 0L;
    long interstitialDelay = 20000L;
    /**
     * Outcome of the consent information update and form load, which LoadWaitThread waits for.
     */
    boolean consentRequired = false;
    boolean consentNotRequired = false;
    boolean consentError = false;
    /**
     * Remote config values; their defaults are sent as the remote config defaults.
     */
    int moreButtonMode = 0;
    int directButtonMode = 0;
    String moreButtonOtherValue = "";
    boolean showMyReviewWindow = false;
    int minimumRatingForReview = 4;
    boolean askForReviewDuringTheGame = false;
    /**
     * Title and text colour of the own review window.
     */
    String dialogTitle = "Do you enjoy the game?";
    int dialogTheme = Color.BLACK;
    float keyIdleAlpha = 0.5F;
    /**
     * Top of the play buttons of the start and options scenes.
     */
    float playButtonY = 200.0F;

    /**
     * Ad unit passed to both the first Yandex interstitial load and every later reload.
     */
    private String interstitialAdUnitId = "YOUR_YANDEX_INTERSTITIAL_AD_UNIT_ID";
    InterstitialAd yandexInterstitial = null;
    private InterstitialAdLoader yandexInterstitialLoader = null;
    private String bannerAdUnitId = "YOUR_YANDEX_BANNER_AD_UNIT_ID";

    BitmapTexture jamTexture;
    TextureRegion jamRegion;
    BitmapTexture extraTexture;
    private TextureRegion extraRegion;

    TextureRegion exitRegion;
    TextureRegion moreRegion;
    TextureRegion facebookRegion;
    TextureRegion instagramRegion;
    TextureRegion rateRegion;
    TextureRegion promoRegion;
    TextureRegion shareRegion;
    TextureRegion sizeIconRegion;
    TextureRegion speedIconRegion;
    TextureRegion sizeScaleRegion;
    TextureRegion speedScaleRegion;
    TextureRegion pointerRegion;
    TextureRegion playRegion;
    TextureRegion loadingImageRegion;
    TextureRegion appsAdsRegion;
    TextureRegion keyRegion;
    TextureRegion slideRegion;
    TextureRegion backRegion;
    TextureRegion rectangleRegion;
    TextureRegion infoRegion;
    TextureRegion insectsRegion;
    TextureRegion frameRegion;

    StrokeFont strokeFont;
    Font font;

    /**
     * Requests the cubic ease-in singleton when the activity is constructed, before createScenes
     * builds any scene.
     */
    public MainActivity() {
        EaseCubicIn.getInstance();
    }

    /**
     * Refreshes the banner only when the current scene is listed in scenesWithAds: it hides the
     * current ad view, then picks the best available source again. The loop stops at the first
     * match, so a name listed twice does not cause a second refresh.
     */
    static void updateAdsForScene(MainActivity activity) {
        for (int index = 0; index < activity.scenesWithAds.size(); index++) {
            if (activity.currentSceneName.equals(activity.scenesWithAds.get(index))) {
                activity.dismissAdView();
                activity.showAdsIfAvailable();
                break;
            }
        }
    }

    /**
     * Both store helpers pass "fly" as the second argument to openMarketPage; openGameStorePage
     * opens this game's own package.
     */
    static void openStorePage(MainActivity activity, String packageName) {
        activity.openMarketPage(packageName, "fly");
    }

    /**
     * Static setters like this one let the callback, listener and thread objects this class
     * creates set its flags.
     */
    static void setRewardEarned(MainActivity activity) {
        activity.rewardEarned = true;
    }

    /**
     * Applies the same immersive flags as onCreate and onResume so the navigation and status bars
     * stay hidden; any exception from the window or decor view is swallowed.
     */
    static void hideSystemUi(MainActivity activity) {
        try {
            // Скрываем нижнюю панель
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // скрывает навигационную панель
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // скрывает строку состояния
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception ignored) {

        }
    }

    static void setAdMobInitialized(MainActivity activity) {
        activity.adMobInitialized = true;
    }

    static void setIntroPending(MainActivity activity) {
        activity.introPending = true;
    }

    static void setUnityBannerReady(MainActivity activity) {
        activity.unityBannerReady = true;
    }

    public static void logMessage(String message) {
        Log.d("MYLOG", message);
    }

    static void setBannerShown(MainActivity activity) {
        activity.bannerShown = true;
    }

    static ITextureRegion getJamRegion(MainActivity activity) {
        return activity.jamRegion;
    }

    /**
     * Shows the consent form that must already have been loaded into consentForm; AcceptCallback
     * receives the result.
     */
    static void showConsentForm(MainActivity activity) {
        activity.consentForm.show(activity, new AcceptCallback(activity));
    }

    static void setConsentRequired(MainActivity activity) {
        activity.consentRequired = true;
    }

    static void setConsentNotRequired(MainActivity activity) {
        activity.consentNotRequired = true;
    }

    static void setConsentError(MainActivity activity) {
        activity.consentError = true;
    }

    static void enableExitAd(MainActivity activity) {
        activity.exitAdEnabled = true;
    }

    /**
     * Clears adsAllowed, which shuts off banners and the promo manager for consent mode 3 in
     * showAdsIfAvailable.
     */
    static void disableBannerForChildren(MainActivity activity) {
        activity.adsAllowed = false;
    }

    static void openGameStorePage(MainActivity activity) {
        activity.openMarketPage("com.privanex.fly", "fly");
    }

    /**
     * Starts an interstitial load, then builds the banner request from consentMode and loads it
     * into the AdMob banner if one exists. The banner is loaded only when both the view and the
     * request are non-null.
     */
    public static void loadAds(MainActivity activity) {
        activity.loadInterstitialAd();
        Bundle mediationExtras = new Bundle();

        // The rating set by configureAds travels with the request, so configureAds should run
        // first.
        mediationExtras.putString("max_ad_content_rating", activity.maxAdContentRating);
        int mode = activity.consentMode;
        // Modes 0 and 1 send only the rating. A consentMode outside 0 to 3 leaves bannerAdRequest
        // as it was, which can be null.
        if (mode == 1 || mode == 0) {
            activity.bannerAdRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, mediationExtras)
                    .build();
        } else if (mode == 2) {
            // Mode 2 asks for non-personalised ads ("npa") and restricted data processing ("rdp").
            mediationExtras.putString("npa", "1");
            mediationExtras.putInt("rdp", 1);
            activity.bannerAdRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, mediationExtras)
                    .build();
        } else if (mode == 3) {//дети
            // Mode 3 sends the same two extras plus the under-age-of-consent tag.
            mediationExtras.putString("npa", "1");
            mediationExtras.putInt("rdp", 1);
            mediationExtras.putBoolean("tag_for_under_age_of_consent", true);
            activity.bannerAdRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, mediationExtras)
                    .build();
        }

        AdView view = activity.adView;
        if (view != null) {
            AdRequest request = activity.bannerAdRequest;
            if (request != null) {
                view.loadAd(request);
            }
        }
    }

    /**
     * Returns openMarketPage's result unchanged to the caller.
     */
    static int openDirectApp(MainActivity activity, String packageName) {
        return activity.openMarketPage(packageName, "fly");
    }

    static void setConsentGathered(MainActivity activity) {
        activity.consentGathered = true;
    }

    static void setInterstitialShown(MainActivity activity) {
        activity.interstitialShown = true;
    }

    static void setYandexInitialized(MainActivity activity) {
        activity.yandexInitialized = true;
    }

    static void setYandexInterstitialLoaded(MainActivity activity) {
        activity.yandexInterstitialLoaded = true;
    }

    /**
     * The event listener is attached before show so the show and dismiss events of this ad reach
     * InterstitialEventListener; with no loaded ad nothing happens.
     */
    static void showYandexInterstitial(MainActivity activity) {
        InterstitialAd ad = activity.yandexInterstitial;
        if (ad != null) {
            ad.setAdEventListener(new InterstitialEventListener(activity));
            activity.yandexInterstitial.show(activity);
        }
    }

    /**
     * Loads again with the same ad unit when the loader exists. yandexInterstitialLoaded is
     * cleared first so showInterstitial skips Yandex until the new ad reports in. Unlike
     * loadYandexInterstitial it has no once-only guard.
     */
    static void reloadYandexInterstitial(MainActivity activity) {
        if (activity.yandexInterstitialLoader != null) {
            activity.yandexInterstitialLoaded = false;
            String adUnitId = activity.interstitialAdUnitId;
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration
                    .Builder(adUnitId).build();
            activity.yandexInterstitialLoader.loadAd(adRequestConfiguration);
        }
    }

    static void setYandexBannerLoaded(MainActivity activity) {
        activity.yandexBannerLoaded = true;
    }

    static void setSceneLoaded(MainActivity activity) {
        activity.sceneLoaded = true;
    }

    static void setAdsLoadFailed(MainActivity activity) {
        activity.adsLoadFailed = true;
    }

    static void switchToYandex(MainActivity activity) {
        activity.useYandex = true;
    }

    static void clearVideoLoading(MainActivity activity) {
        activity.videoLoading = false;
    }

    /**
     * Converts a two-digit hex colour channel to the 0..1 range. For example "FF" gives 255/255 =
     * 1.0 and "80" gives 128/255 ≈ 0.502. Text that is not hex makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static float parseHexChannel(String hex2) {
        int value = Integer.parseInt(hex2, 16);
        return value / 255f;
    }

    public final void showInterstitial() {
        // Nothing is shown while the activity is paused; onPause and onResume keep this flag.
        if (!paused) {
            // Sources are tried in a fixed order: a ready AdMob interstitial, then a loaded Unity
            // video (not for consent mode 3), then a loaded Yandex interstitial, and last the
            // game's own promo in the loading scene. Each ad show is posted to the UI thread.
            if (adMobInterstitial != null && interstitialReady) {
                runOnUiThread(new DataSaveTask(this));
            } else if (videoLoaded && consentMode < 3) {
                runOnUiThread(new ActionRunnable(this, 1));
            } else if (yandexInterstitial != null && yandexInterstitialLoaded) {
                runOnUiThread(new DispatchRunnable(this, 0));
            } else {
                // Own-promo fallback: switches to the loading scene with the first home variant
                // when it is complete, or the second when its progress is ready. Only this branch
                // resets interstitialCounter to 0 and sets the scene key to "homeAdsScene".
                LoadingScene scene = loadingScene;
                if (scene != null && scene.isComplete()) {
                    scene.progress.showHomeFirst();
                    scene.restartAnimation();
                    MainActivity activity = scene.activity;
                    activity.mEngine.setScene(activity.loadingScene);
                    activity.currentSceneName = "homeAdsScene";
                    activity.interstitialCounter = 0;
                } else if (scene != null && scene.progress.isReady()) {
                    scene.progress.showHomeSecond();
                    scene.restartAnimation();
                    MainActivity activity = scene.activity;
                    activity.mEngine.setScene(activity.loadingScene);
                    activity.currentSceneName = "homeAdsScene";
                    activity.interstitialCounter = 0;
                }
            }
        }
    }

    /**
     * Gives the creature a new random velocity, turns it to face its heading, resumes the music
     * and loops the walk frames. physicsHandler and player must already exist, so setupCreature
     * has to run first.
     */
    public final void startMoving() {
        moveStartTime = System.currentTimeMillis();
        // nextInt(2) * 2 - 1 turns 0 or 1 into -1 or +1, picking a direction for each axis.
        float directionX = random.nextInt(2) * 2 - 1;
        // Speed per axis is 4 × baseSpeed plus a random amount below speedRange. For the fly (100
        // and 1000) that is 400 to 1399 per second, with the sign from the direction.
        velocityX = (baseSpeed * 4.0F + random.nextInt(speedRange)) * directionX;
        float directionY = random.nextInt(2) * 2 - 1;
        velocityY = (baseSpeed * 4.0F + random.nextInt(speedRange)) * directionY;
        physicsHandler.setVelocity(velocityX, velocityY);
        // радианы в градусы
        angle = (float) ((float) Math.atan2(velocityY, velocityX) * 57.29577951308232);
        // The heading comes from atan2 in degrees plus the creature's offset. For example a
        // velocity of (400, 400) gives 45°, and with a 90° offset the sprite is set to 135°.
        player.setRotation(angle + rotationOffset);
        resumeMusic();
        player.stopAnimation(0);
        player.animate(walkFrameDurations, walkFrameIndices, true);
        // Draws a new random delay below 15 seconds and marks the creature as moving, which
        // onSensorChanged and onResume check.
        nextMoveDelay = random.nextInt(15000);
        flying = true;
    }

    public final void configureAds() {
        // Инициализация происходит только один раз
        if (adMobInitCalled.getAndSet(true)) {
            return;
        }
        Arrays.asList("YOUR_TEST_DEVICE_ID_1",
                "YOUR_TEST_DEVICE_ID_2",
                "YOUR_TEST_DEVICE_ID_3");
        RequestConfiguration requestConfiguration = null;
        // Consent modes 0 to 2 raise the ceiling to "T". This value also feeds the extras of later
        // banner and interstitial requests.
        if (consentMode == 0 || consentMode == 1 || consentMode == 2) {
            maxAdContentRating = "T";
            RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
            builder.setMaxAdContentRating(maxAdContentRating);
            requestConfiguration = builder.build();
        } else if (consentMode == 3) {
            maxAdContentRating = "G";
            RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
            builder.setMaxAdContentRating(maxAdContentRating);
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
            requestConfiguration = builder.build();
        }
        if (requestConfiguration != null) {
            MobileAds.setRequestConfiguration(requestConfiguration);
        }
        // SDK start-up runs on a background thread through AdsInitTask, so configureAds returns
        // before initialisation completes.
        new Thread(new AdsInitTask(this, 0)).start();
    }

    @Override
    protected final boolean canRequestAds() {
        // With no consent information yet, ads are treated as allowed; otherwise the consent SDK
        // decides.
        return consentInformation == null || consentInformation.canRequestAds();
    }

    /**
     * Sets up Unity Ads once, guarded by unityInitCalled. It passes consent metadata according to
     * consentMode before initialising.
     */
    public final void initUnityAds() {
        if (unityInitCalled.getAndSet(true)) {
            return;
        }
        // Set before initialisation finishes so createScenes can already start the loading scene's
        // progress.
        unityInitStarted = true;
        MetaData gdprMetaData = new MetaData(this);
        MetaData prMetaData = new MetaData(this);
        // Modes 0 and 1 write true to both the "gdpr.consent" and "privacy.consent" keys, and mode
        // 2 writes false. Mode 3 and other values write neither, but both objects are still
        // committed.
        if (consentMode == 0 || consentMode == 1) {
            gdprMetaData.set("gdpr.consent", Boolean.TRUE);
            prMetaData.set("privacy.consent", Boolean.TRUE);
        } else if (consentMode == 2) {
            gdprMetaData.set("gdpr.consent", Boolean.FALSE);
            prMetaData.set("privacy.consent", Boolean.FALSE);
        }
        gdprMetaData.commit();
        prMetaData.commit();
        // Initialises with test mode off; AdLoadListener receives completion or failure.
        UnityAds.initialize(getApplicationContext(), "YOUR_UNITY_GAME_ID", false,
                new AdLoadListener(this));
    }

    public final void initYandexAds() {
        // Инициализация происходит только один раз
        if (yandexInitCalled.getAndSet(true)) {
            return;
        }
        // Yandex receives user consent for modes below 3 and is told there is no consent for mode
        // 3 and above.
        if (consentMode < 3) {
            com.yandex.mobile.ads.common.MobileAds.setUserConsent(true);
        } else {//потенциально дети
            com.yandex.mobile.ads.common.MobileAds.setUserConsent(false);
        }
        // Initializing the Mobile Ads SDK
        com.yandex.mobile.ads.common.MobileAds.initialize(this, new SpeedIconInitListener(this));
    }

    /**
     * Reports a network as available only when an active network exists and is connected or
     * connecting; both tryStartGame and showAdsIfAvailable gate work on it.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Builds an interstitial request with the same consent extras as the banner in loadAds and
     * starts an AdMob load. GameLoadCallback receives the result.
     */
    public final void loadInterstitialAd() {
        Bundle mediationExtras = new Bundle();

        mediationExtras.putString("max_ad_content_rating", maxAdContentRating);

        // A consentMode outside 0 to 3 reuses the previous interstitialAdRequest; if that is null,
        // no load starts.
        if (consentMode == 0 || consentMode == 1) {
            interstitialAdRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, mediationExtras)
                    .build();
        } else if (consentMode == 2) {
            mediationExtras.putString("npa", "1");
            mediationExtras.putInt("rdp", 1);
            interstitialAdRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, mediationExtras)
                    .build();
        } else if (consentMode == 3) {
            mediationExtras.putString("npa", "1");
            mediationExtras.putInt("rdp", 1);
            mediationExtras.putBoolean("tag_for_under_age_of_consent", true);
            interstitialAdRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, mediationExtras)
                    .build();
        }
        AdRequest request = interstitialAdRequest;
        if (request != null) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", request, new GameLoadCallback(this));
        }
    }

    public final void loadTextures() {
        // An IOException from any texture or font in this block skips everything after it in the
        // block, leaving the later regions and fonts null. The tiled atlases and sounds below
        // still load.
        try {
            jamTexture = new BitmapTexture(this.getTextureManager(), new LoadingImageOpener(this, 1));
            ITexture exitTexture = new BitmapTexture(this.getTextureManager(), new RectExitImageOpener(this, 1));
            ITexture moreTexture = new BitmapTexture(this.getTextureManager(), new ShareMoreAssetOpener(this, 1));
            ITexture facebookTexture = new BitmapTexture(this.getTextureManager(), new PlayLogoOpener(this, 1));
            ITexture instagramTexture = new BitmapTexture(this.getTextureManager(), new LoadingImageOpener(this, 2));
            ITexture rateTexture = new BitmapTexture(this.getTextureManager(), new AppsAdsRateOpener(this, 1));
            ITexture promoTexture = new BitmapTexture(this.getTextureManager(), new KeyPromoImageOpener(this, 1));
            ITexture shareTexture = new BitmapTexture(this.getTextureManager(), new ShareMoreAssetOpener(this, 0));
            ITexture sizeIconTexture = new BitmapTexture(this.getTextureManager(), new SizeIconOpener(this));
            ITexture speedIconTexture = new BitmapTexture(this.getTextureManager(), new SpeedIconInitListener(this));
            ITexture sizeScaleTexture = new BitmapTexture(this.getTextureManager(), new AdLoadListener(this));
            ITexture speedScaleTexture = new BitmapTexture(this.getTextureManager(), new InterstitialEventListener(this));
            ITexture pointerTexture = new BitmapTexture(this.getTextureManager(), new VideoAdListener(this));
            ITexture playTexture = new BitmapTexture(this.getTextureManager(), new PlayLogoOpener(this, 0));
            ITexture loadingImageTexture = new BitmapTexture(this.getTextureManager(), new LoadingImageOpener(this, 0));
            ITexture appsAdsTexture = new BitmapTexture(this.getTextureManager(), new AppsAdsRateOpener(this, 0));
            ITexture keyTexture = new BitmapTexture(this.getTextureManager(), new KeyPromoImageOpener(this, 0));
            ITexture slideTexture = new BitmapTexture(this.getTextureManager(), new SlideImageOpener(this));
            ITexture backTexture = new BitmapTexture(this.getTextureManager(), new BannerAdListener(this));
            ITexture rectangleTexture = new BitmapTexture(this.getTextureManager(), new RectExitImageOpener(this, 0));
            ITexture infoTexture = new BitmapTexture(this.getTextureManager(), new InfoImageOpener(this));
            ITexture insectsTexture = new BitmapTexture(this.getTextureManager(), new InsectsImageOpener(this));
            ITexture frameTexture = new BitmapTexture(this.getTextureManager(), new FrameImageOpener(this));

            // Each texture is uploaded before its region is extracted. jamTexture is kept in a
            // field because setupCreature unloads and replaces it.
            exitTexture.load();
            moreTexture.load();
            facebookTexture.load();
            instagramTexture.load();
            rateTexture.load();
            jamTexture.load();
            promoTexture.load();
            shareTexture.load();
            sizeIconTexture.load();
            speedIconTexture.load();
            sizeScaleTexture.load();
            speedScaleTexture.load();
            pointerTexture.load();
            playTexture.load();
            loadingImageTexture.load();
            appsAdsTexture.load();
            keyTexture.load();
            slideTexture.load();
            backTexture.load();
            rectangleTexture.load();
            infoTexture.load();
            insectsTexture.load();
            frameTexture.load();

            // Regions span each whole texture; the scenes and the promo manager created in
            // createScenes take them from these fields.
            jamRegion = TextureRegionFactory.extractFromTexture(jamTexture);
            exitRegion = TextureRegionFactory.extractFromTexture(exitTexture);
            moreRegion = TextureRegionFactory.extractFromTexture(moreTexture);
            facebookRegion = TextureRegionFactory.extractFromTexture(facebookTexture);
            instagramRegion = TextureRegionFactory.extractFromTexture(instagramTexture);
            rateRegion = TextureRegionFactory.extractFromTexture(rateTexture);
            promoRegion = TextureRegionFactory.extractFromTexture(promoTexture);
            shareRegion = TextureRegionFactory.extractFromTexture(shareTexture);
            sizeIconRegion = TextureRegionFactory.extractFromTexture(sizeIconTexture);
            speedIconRegion = TextureRegionFactory.extractFromTexture(speedIconTexture);
            sizeScaleRegion = TextureRegionFactory.extractFromTexture(sizeScaleTexture);
            speedScaleRegion = TextureRegionFactory.extractFromTexture(speedScaleTexture);
            pointerRegion = TextureRegionFactory.extractFromTexture(pointerTexture);
            playRegion = TextureRegionFactory.extractFromTexture(playTexture);
            loadingImageRegion = TextureRegionFactory.extractFromTexture(loadingImageTexture);
            appsAdsRegion = TextureRegionFactory.extractFromTexture(appsAdsTexture);
            keyRegion = TextureRegionFactory.extractFromTexture(keyTexture);
            slideRegion = TextureRegionFactory.extractFromTexture(slideTexture);
            backRegion = TextureRegionFactory.extractFromTexture(backTexture);
            rectangleRegion = TextureRegionFactory.extractFromTexture(rectangleTexture);
            infoRegion = TextureRegionFactory.extractFromTexture(infoTexture);
            insectsRegion = TextureRegionFactory.extractFromTexture(insectsTexture);
            frameRegion = TextureRegionFactory.extractFromTexture(frameTexture);

            // Each font gets its own 1024 by 1024 atlas with premultiplied alpha so its glyphs
            // blend smoothly.
            final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            // Stroke font: 50 px white glyphs outlined 2 px in black, antialiased.
            strokeFont = new StrokeFont(this.getFontManager(), fontTexture, Typeface.createFromAsset(getAssets(), "gfx/IMPACT.TTF"), 50f, true, Color.WHITE, 2, Color.BLACK);
            strokeFont.load();

            final BitmapTextureAtlas fontTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            // Plain white 100 px font from the same typeface; createScenes passes it to the promo
            // manager.
            font = FontFactory.createFromAsset(this.getFontManager(), fontTexture2, this.getAssets(), "gfx/IMPACT.TTF", 100f, true, Color.WHITE);
            font.load();
        } catch (IOException e) {
            Debug.e(e);
        }

        // Default creature sheet, cut into 3 columns by 3 rows. This matches the 3 by 3 layout
        // setupCreature uses for "fly" and the default frame tables.
        animatedAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(animatedAtlas, getAssets(), "gfx/animated_fly.png");
        try {
            // The builder packs the added images with 1 px spacing between sources; a packing
            // failure is logged and leaves animatedRegion null.
            animatedAtlas.build(new BlackPawnTextureAtlasBuilder(0, 1, 0));
            animatedAtlas.load();
            animatedRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(animatedAtlas, getAssets(), "gfx/animated_fly.png", 3, 3);
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        // Lock sheet with two tiles side by side in a 256 by 128 atlas.
        lockAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.DEFAULT);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(lockAtlas, getAssets(), "gfx/lock.png");
        try {
            lockAtlas.build(new BlackPawnTextureAtlasBuilder(0, 1, 0));
            lockAtlas.load();
            lockTiles = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(lockAtlas, getAssets(), "gfx/lock.png", 2, 1);
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        // Sleep and sound sheets each hold two tiles stacked vertically, one column by two rows.
        sleepAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 512, TextureOptions.DEFAULT);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(sleepAtlas, getAssets(), "gfx/sleep.png");
        try {
            sleepAtlas.build(new BlackPawnTextureAtlasBuilder(0, 1, 0));
            sleepAtlas.load();
            sleepTiles = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sleepAtlas, getAssets(), "gfx/sleep.png", 1, 2);
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        soundAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024, 512, TextureOptions.DEFAULT);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(soundAtlas, getAssets(), "gfx/sound.png");
        try {
            soundAtlas.build(new BlackPawnTextureAtlasBuilder(0, 1, 0));
            soundAtlas.load();
            soundTiles = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(soundAtlas, getAssets(), "gfx/sound.png", 1, 2);
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        // Failures to load either effect are swallowed; the sound that failed, and the one after
        // it if the first failed, stays null.
        try {
            keySound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this.getApplicationContext(), "mfx/key.ogg");
            unlockSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this.getApplicationContext(), "mfx/unlock.ogg");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ignored) {

        }

        // Prepares the music for the current track, "fly" by default, so resumeMusic can start it
        // later.
        this.loadMusic(musicTrack);
    }

    /**
     * Must run after loadTextures: the promo manager needs font and rectangleRegion. The
     * progress load starts only if it is neither complete nor already loading, so it is never
     * started twice.
     */
    public final void createScenes() {
        startScene = new GameScene(this);
        loadingInGameScene = new ProgressScene(this);
        optionsScene = new LevelSelectScene(this);
        gameScene = new GameScene2(this);
        loadingScene = new LoadingScene(this);
        mainMenuScene = new MainMenuScene(this);
        // Both branches start the loading scene's progress only when it is neither complete nor
        // already loading. The first fires once Unity initialisation has started, and the second
        // when the exit ad is enabled.
        if (unityInitStarted && loadingScene != null && !loadingScene.isComplete() && !loadingScene.progress.isLoading()) {
            loadingScene.progress.load();
        } else if (exitAdEnabled) {
            if (loadingScene != null && !loadingScene.isComplete() && !loadingScene.progress.isLoading()) {
                loadingScene.progress.load();
            }
        }
        // Stage values are pushed after construction so the loading scene starts from whatever
        // start-up has reached so far.
        loadingScene.progress.setStage(startupStage);
        loadingScene.progress.setSubStage(startupSubStage);
        // instance is set in onCreateEngineOptions, which the engine calls before scenes are
        // populated.
        adManager = new PromoAdManager(instance, font, rectangleRegion,
                new PromoAdListener(this));
        adManager.setInitialStage(initialStage);
        // A pending intro is shown as soon as the promo manager exists.
        if (introPending) {
            adManager.showIntro();
        }
    }

    final void loadPreferences() {
        // Reads saved settings from the activity's private preferences. The key "alertShowen" must
        // stay spelled the same as in savePreferences.
        preferences = getPreferences(MODE_PRIVATE);
        alertShown = preferences.getInt("alertShowen", 0);
        feedbackShown = preferences.getBoolean("feedbackShown", false);
        sleepOn = preferences.getBoolean("sleepOn", true);
        musicOn = preferences.getBoolean("musicOn", true);
        consentMode = preferences.getInt("consentMode", 0);
        petsUnlocked = preferences.getString("petsUnlocked", "100000000000000000");
        // A first launch starts with 5 keys, not the field's initial 0.
        keys = preferences.getInt("keys", 5);
        petsUnlocked = "111111111111111111";
        mouseScale = 0.6F;
        baseSpeed = 100.0F;
        // speedRange follows speedMultiplier; the default multiplier of 10 gives 1000, the same as
        // the fly's value in setupCreature.
        speedRange = (int) (100.0F * speedMultiplier);
    }

    public final void initSensor() {
        getApplicationContext();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Listens at the normal sensor rate; onPause unregisters and onResume registers again with
        // the same sensor.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public final void loadMusic(String name) {
        // The running track is paused, and musicPrepared cleared, before the player is swapped.
        // This way pauseMusic and resumeMusic do not start or pause the player while it is being
        // replaced.
        pauseMusic();
        logMessage("load sound");
        try {
            musicPrepared = false;
            try {
                // Releasing the old player frees its native resources; a failure there is ignored
                // so the new player is still created.
                if (musicPlayer != null) {
                    musicPlayer.release();
                }
            } catch (Exception ignored) {

            }
            musicPlayer = new MediaPlayer();
            AssetFileDescriptor afd;
            // Maps a track name to its asset. A name without a branch, such as "bee", falls back
            // to the ant music.
            if (name.equals("ant")) {
                afd = getAssets().openFd("mfx/music_ant.mp3");
            } else if (name.equals("fly")) {
                afd = getAssets().openFd("mfx/music_fly.mp3");
            } else if (name.equals("fish")) {
                afd = getAssets().openFd("mfx/music_fish.mp3");
            } else if (name.equals("bat")) {
                afd = getAssets().openFd("mfx/music_bat.mp3");
            } else if (name.equals("butterfly")) {
                afd = getAssets().openFd("mfx/music_butterfly.mp3");
            } else if (name.equals("caterpillar")) {
                afd = getAssets().openFd("mfx/music_caterpillar.mp3");
            } else if (name.equals("dragonfly")) {
                afd = getAssets().openFd("mfx/music_dragonfly.ogg");
            } else if (name.equals("mosquito")) {
                afd = getAssets().openFd("mfx/music_mosquito.mp3");
            } else if (name.equals("squirrel")) {
                afd = getAssets().openFd("mfx/music_squirrel.ogg");
            } else {
                afd = getAssets().openFd("mfx/music_ant.mp3");
            }
            // The asset is read by descriptor, offset and length because it lives inside the APK;
            // the descriptor is closed once the data source is set.
            musicPlayer.setDataSource(
                    afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getLength()
            );
            afd.close();
            // prepare() blocks until the player is ready. Any exception leaves musicPrepared
            // false, and resumeMusic then tries loadMusic again.
            musicPlayer.prepare();
            musicPlayer.setOnPreparedListener(new MusicPreparedListener(this));
        } catch (IOException e) {
            Debug.e(e);
        } catch (Exception ignored) {

        }
    }

    /**
     * Decides whether starting a game first goes through the in-game loading scene or opens the
     * options scene directly.
     */
    final void tryStartGame() {
        long currentTime = System.currentTimeMillis();
        long timeSinceLastInterstitial = currentTime - lastInterstitialTime;
        // The counter is incremented on every call, so after showInterstitial resets it to 0 the
        // next start goes straight through and the one after is eligible again.
        interstitialCounter++;
        // All three must hold: the counter is above 1, at least interstitialDelay (20 s) has
        // passed since lastInterstitialTime, and a network is available. For example a check 15 s
        // after the last ad opens the options scene directly.
        if (interstitialCounter > 1 && timeSinceLastInterstitial >= interstitialDelay && isNetworkAvailable()) {
            ProgressScene scene = loadingInGameScene;
            // The bar modifier is unregistered, reset to a 3.6 s run and registered again so the
            // bar animation restarts from its beginning on each visit.
            scene.fillBar.unregisterEntityModifier(scene.barScaleModifier);
            scene.barScaleModifier.reset(3.6F, 1.0F, 0.0F, 1.0F, 1.0F);
            scene.fillBar.registerEntityModifier(scene.barScaleModifier);
            mEngine.setScene(loadingInGameScene);
            currentSceneName = "loadingInGameScene";
            // DelayedStartThread gets the time of this decision and continues the flow in the
            // background.
            new DelayedStartThread(this, currentTime).start();
        } else {
            // Открываем сцену сразу, если интервал не выдержан
            openOptionsScene();
        }
    }

    /**
     * Stores a single text record of the consent choice: the dialog texts, the ad providers, the
     * offered options, the chosen option and the local date and time. Any exception is swallowed
     * and nothing is saved.
     */
    public final void saveConsentResult(String chosenOption) {
        try {
            SharedPreferences.Editor editor = (preferences = getPreferences(MODE_PRIVATE)).edit();
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, hence +1. Fields are not zero-padded, so 9:05:03 is
            // written as "9:5:3".
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            editor.putString("consentResult",
                    "Consent_text: " + getResources().getString(R.string.lng_dialog_message) + " " + getResources().getString(R.string.lng_dialog_deny_tracking)
                    + " " + getResources().getString(R.string.lng_dialog_deny_tracking_2) + " " + getResources().getString(R.string.consent_use_of_data)
                    + " Ad_providers: Google, Unity, AppBrain Consent_options: I accept / "
                    + getResources().getString(R.string.lng_dialog_deny_tracking) + " / " + getResources().getString(R.string.lng_dialog_deny_tracking_2)
                    + " Chosen_option: " + chosenOption + " Date_of_choice_dd.mm.yyyy: " + Integer.toString(day) + "."
                    + Integer.toString(month) + "." + Integer.toString(year) + " Time_of_choice: " + Integer.toString(hour)
                    + ":" + Integer.toString(minute) + ":" + Integer.toString(second));
            // commit writes synchronously, so the record is on disk when the method returns.
            editor.commit();
        } catch (Exception ignored) {
        }
    }

    final void savePreferences() {
        // Writes all settings that loadPreferences reads, plus mouseScale and baseSpeed. It is
        // called from onDestroy.
        SharedPreferences.Editor editor = (preferences = getPreferences(MODE_PRIVATE)).edit();
        editor.putInt("alertShowen", alertShown);
        editor.putBoolean("feedbackShown", feedbackShown);
        editor.putFloat("mouseScale", mouseScale);
        editor.putFloat("baseSpeed", baseSpeed);
        editor.putBoolean("sleepOn", sleepOn);
        editor.putBoolean("musicOn", musicOn);
        editor.putInt("consentMode", consentMode);
        editor.putString("petsUnlocked", petsUnlocked);
        editor.putInt("keys", keys);
        // commit is synchronous, which matters because onDestroy calls this just before tearing
        // the activity down.
        editor.commit();
    }

    /**
     * Sends a Firebase event with the name and the value both made lowercase and with spaces
     * turned into underscores. For example ("Level Start", "Pet Fly") becomes event "level_start"
     * with value "pet_fly". It does nothing until analytics is set.
     */
    public final void logAnalyticsEvent(String eventName, String eventId) {
        Bundle params = new Bundle();

        // Указываем тип контента
        params.putString("content_type", "");

        // Указываем значение контента (в нашем случае, ID события)
        params.putString("value", eventId.replace(" ", "_").toLowerCase());

        // Отправляем событие в Firebase Analytics
        if (analytics != null) {
            analytics.logEvent(eventName.replace(" ", "_").toLowerCase(), params);
        }
    }

    public final void dismissAdView() {
        try {
            // Hiding the ad views is posted to the UI thread, while the promo manager is hidden on
            // the calling thread; any exception is swallowed.
            runOnUiThread(new UiUpdateTask(this, 1));
            if (adManager != null) {
                adManager.hide();
            }
        } catch (Exception e) {
        }
    }

    public final void showAdsIfAvailable() {
        try {
            // Sources are tried in order and only the first that applies is used. A loaded AdMob
            // banner comes first; for consent mode 3 it is allowed only while adsAllowed is true.
            if (adView != null && adViewLoaded && (consentMode < 3 || consentMode == 3 && adsAllowed)) {
                instance.runOnUiThread(new ShowFirstViewRunnable(this));
            } else if (unityBannerView != null && unityBannerReady && consentMode < 3) {
                instance.runOnUiThread(new ShowSecondViewRunnable(this));
            } else if (yandexBannerView != null && yandexBannerLoaded && (consentMode < 3 || consentMode == 3 && adsAllowed)) {
                instance.runOnUiThread(new DialogRunnable(this, 1));
            } else if (adManager != null && adManager.isLoaded() && (consentMode < 3 || consentMode == 3 && adsAllowed)) {
                adManager.show();
            } else if (adManager != null && (consentMode < 3 || consentMode == 3 && adsAllowed) && isNetworkAvailable()) {
                adManager.load();
            }
            // A layout pass is requested on the UI thread once the container exists, so a view
            // made visible above gets measured and placed.
            if (adContainer != null) {
                instance.runOnUiThread(new LayoutRequester(this));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the current creature with the one named. It sets per-creature tuning, frames and
     * music, disposes the previous sprites and textures, reloads the creature's image, optional
     * background and animation sheet, and attaches a fresh target spot and player to the game
     * scene. optionsScene and gameScene must already exist.
     */
    public final void setupCreature(String name) {
        optionsScene.playButton.setVisible(true);
        // Sprite sheets default to 8 columns by 4 rows; most creatures switch to 4 columns, and
        // the fly uses 3 by 3. Frame indices in the tables must stay below columns × rows.
        int columns = 8;
        int rows = 4;
        int hasBackground;
        // Each branch sets the same group of fields. hasBackground selects whether a full-screen
        // background image is loaded for the creature.
        if (name.equals("ant")) {
            bodySize = 50.0F;
            spriteWidth = 100.0F;
            spriteHeight = 200.0F;
            musicTrack = "ant";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            catchFrameDurations = new long[]{35L, 35L, 35L, 35L, 35L, 35L, 35L, 35L};
            catchFrameIndices = new int[]{8, 9, 10, 11, 12, 13, 14, 15};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{16, 17, 18};
            bounceRestitution = 0.75F;
            bounceForce = 160.0F;
            speedMultiplier = 4.0F;
            baseSpeed = 100.0F;
            speedRange = 400;
            hasBackground = 0;
        } else if (name.equals("bat")) {
            bodySize = 50.0F;
            spriteWidth = 250.0F;
            spriteHeight = 250.0F;
            musicTrack = "bat";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            catchFrameDurations = new long[]{300L, 300L, 300L, 300L};
            catchFrameIndices = new int[]{8, 9, 10, 11};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{12, 13, 14};
            bounceRestitution = 0.75F;
            bounceForce = 160.0F;
            speedMultiplier = 4.0F;
            baseSpeed = 100.0F;
            speedRange = 400;
            hasBackground = 0;
            columns = 4;
        } else if (name.equals("bee")) {
            bodySize = 40.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "fly";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L};
            walkFrameIndices = new int[]{0, 1};
            catchFrameDurations = new long[]{150L, 150L, 150L, 150L};
            catchFrameIndices = new int[]{2, 3, 4, 5};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{6, 7, 8};
            bounceRestitution = 0.6875F;
            bounceForce = 320.0F;
            speedMultiplier = 4.0F;
            baseSpeed = 200.0F;
            speedRange = 800;
            hasBackground = 0;
            columns = 4;
        } else if (name.equals("beetle")) {
            bodySize = 50.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "ant";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            catchFrameDurations = new long[]{35L, 35L, 35L, 35L};
            catchFrameIndices = new int[]{8, 9, 10, 11};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{12, 13, 14};
            bounceRestitution = 0.75F;
            bounceForce = 160.0F;
            speedMultiplier = 4.0F;
            baseSpeed = 100.0F;
            speedRange = 400;
            hasBackground = 0;
            columns = 4;
        } else if (name.equals("butterfly")) {
            bodySize = 50.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "butterfly";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{35L, 35L, 35L, 35L, 35L, 35L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5};
            catchFrameDurations = new long[]{100L, 100L, 100L, 100L};
            catchFrameIndices = new int[]{6, 7, 8, 9};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{10, 11, 12};
            bounceRestitution = 0.75F;
            bounceForce = 160.0F;
            speedMultiplier = 4.0F;
            baseSpeed = 100.0F;
            speedRange = 400;
            hasBackground = 0;
            columns = 4;
        } else if (name.equals("caterpillar")) {
            bodySize = 50.0F;
            spriteWidth = 128.0F;
            spriteHeight = 128.0F;
            musicTrack = "caterpillar";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{60L, 60L, 60L, 60L, 60L, 60L, 60L, 60L, 60L, 60L, 60L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
            catchFrameDurations = new long[]{1000L, 1000L};
            catchFrameIndices = new int[]{11, 12};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{13, 14, 15};
            bounceRestitution = 0.75F;
            bounceForce = 160.0F;
            speedMultiplier = 1.0F;
            baseSpeed = 100.0F;
            speedRange = 100;
            hasBackground = 1;
            columns = 4;
        } else if (name.equals("cockroach")) {
            bodySize = 50.0F;
            spriteWidth = 100.0F;
            spriteHeight = 200.0F;
            musicTrack = "ant";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            catchFrameDurations = new long[]{35L, 35L, 35L, 35L, 35L, 35L, 35L, 35L};
            catchFrameIndices = new int[]{8, 9, 10, 11, 12, 13, 14, 15};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{16, 17, 18};
            bounceRestitution = 0.75F;
            bounceForce = 160.0F;
            speedMultiplier = 4.0F;
            baseSpeed = 100.0F;
            speedRange = 400;
            hasBackground = 0;
        } else if (name.equals("crab")) {
            bodySize = 60.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "ant";
            // The crab and the fly use a rotation offset of 0 instead of 90, so their sprites are
            // turned by the heading angle alone.
            rotationOffset = 0.0F;
            walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            catchFrameDurations = new long[]{150L, 150L, 150L, 150L};
            catchFrameIndices = new int[]{8, 9, 10, 11};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{12, 13, 14};
            bounceRestitution = 0.6875F;
            bounceForce = 320.0F;
            speedMultiplier = 1.0F;
            baseSpeed = 200.0F;
            speedRange = 200;
            hasBackground = 1;
            columns = 4;
        } else if (name.equals("crawfish")) {
            bodySize = 60.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "ant";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            catchFrameDurations = new long[]{150L, 150L, 150L, 150L};
            catchFrameIndices = new int[]{8, 9, 10, 11};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{12, 13, 14};
            bounceRestitution = 0.6875F;
            bounceForce = 320.0F;
            speedMultiplier = 1.0F;
            baseSpeed = 200.0F;
            speedRange = 200;
            hasBackground = 0;
            columns = 4;
        } else if (name.equals("dragonfly")) {
            bodySize = 30.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "dragonfly";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L};
            walkFrameIndices = new int[]{0, 1};
            catchFrameDurations = new long[]{100L, 100L, 100L, 100L};
            catchFrameIndices = new int[]{2, 3, 4, 5};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{6, 7, 8};
            bounceRestitution = 0.6875F;
            bounceForce = 320.0F;
            speedMultiplier = 2.0F;
            baseSpeed = 200.0F;
            speedRange = 400;
            hasBackground = 0;
            columns = 4;
        } else if (name.equals("fly")) {
            bodySize = 50.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "fly";
            rotationOffset = 0.0F;
            walkFrameDurations = new long[]{25L, 25L};
            walkFrameIndices = new int[]{0, 1};
            catchFrameDurations = new long[]{100L, 100L, 100L, 100L};
            catchFrameIndices = new int[]{2, 3, 4, 5};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{6, 7, 8};
            bounceRestitution = 0.5F;
            bounceForce = 140.0F;
            speedMultiplier = 10.0F;
            baseSpeed = 100.0F;
            speedRange = 1000;
            hasBackground = 0;
            // The fly's 3 by 3 sheet holds the nine frames 0 to 8 used by its tables.
            rows = 3;
            columns = 3;
        } else if (name.equals("fish")) {
            bodySize = 50.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "fish";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            catchFrameDurations = new long[]{100L, 100L, 100L, 100L};
            catchFrameIndices = new int[]{8, 9, 10, 11};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{12, 13, 14};
            bounceRestitution = 0.75F;
            bounceForce = 160.0F;
            speedMultiplier = 4.0F;
            baseSpeed = 100.0F;
            speedRange = 400;
            hasBackground = 1;
            columns = 4;
        } else if (name.equals("lizard")) {
            bodySize = 50.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "ant";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            catchFrameDurations = new long[]{150L, 150L, 150L, 150L};
            catchFrameIndices = new int[]{8, 9, 10, 11};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{12, 13, 14};
            bounceRestitution = 0.6875F;
            bounceForce = 320.0F;
            speedMultiplier = 1.0F;
            baseSpeed = 200.0F;
            speedRange = 200;
            hasBackground = 0;
            columns = 4;
        } else if (name.equals("mosquito")) {
            bodySize = 40.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "mosquito";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L};
            walkFrameIndices = new int[]{0, 1};
            catchFrameDurations = new long[]{150L, 150L, 150L, 150L};
            catchFrameIndices = new int[]{2, 3, 4, 5};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{6, 7, 8};
            bounceRestitution = 0.6875F;
            bounceForce = 320.0F;
            speedMultiplier = 2.0F;
            baseSpeed = 200.0F;
            speedRange = 400;
            hasBackground = 0;
            columns = 4;
        } else if (name.equals("scorpion")) {
            bodySize = 50.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "ant";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            catchFrameDurations = new long[]{35L, 35L, 35L, 35L};
            catchFrameIndices = new int[]{8, 9, 10, 11};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{12, 13, 14};
            bounceRestitution = 0.75F;
            bounceForce = 160.0F;
            speedMultiplier = 4.0F;
            baseSpeed = 100.0F;
            speedRange = 400;
            hasBackground = 0;
            columns = 4;
        } else if (name.equals("snail")) {
            bodySize = 60.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "butterfly";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            catchFrameDurations = new long[]{150L, 150L, 150L, 150L};
            catchFrameIndices = new int[]{8, 9, 10, 11};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{12, 13, 14};
            bounceRestitution = 0.6875F;
            bounceForce = 160.0F;
            speedMultiplier = 1.0F;
            baseSpeed = 50.0F;
            speedRange = 50;
            hasBackground = 0;
            columns = 4;
        } else if (name.equals("spider")) {
            bodySize = 50.0F;
            spriteWidth = 200.0F;
            spriteHeight = 200.0F;
            musicTrack = "ant";
            rotationOffset = 90.0F;
            walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
            walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            catchFrameDurations = new long[]{35L, 35L, 35L};
            catchFrameIndices = new int[]{8, 9, 10};
            deathFrameDurations = new long[]{250L, 250L, 250L};
            deathFrameIndices = new int[]{11, 12, 13};
            bounceRestitution = 0.75F;
            bounceForce = 160.0F;
            speedMultiplier = 4.0F;
            baseSpeed = 100.0F;
            speedRange = 400;
            hasBackground = 1;
            columns = 4;
        } else {
            if (name.equals("squirrel")) {
                bodySize = 40.0F;
                spriteWidth = 200.0F;
                spriteHeight = 200.0F;
                musicTrack = "squirrel";
                rotationOffset = 90.0F;
                walkFrameDurations = new long[]{25L, 25L, 25L, 25L, 25L, 25L, 25L, 25L};
                walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
                catchFrameDurations = new long[]{150L, 150L, 150L, 150L};
                catchFrameIndices = new int[]{8, 9, 10, 11};
                deathFrameDurations = new long[]{250L, 250L, 250L};
                deathFrameIndices = new int[]{12, 13, 14};
                bounceRestitution = 0.6875F;
                bounceForce = 320.0F;
                speedMultiplier = 0.5F;
                baseSpeed = 200.0F;
                speedRange = 100;
            } else if (name.equals("worm")) {
                bodySize = 40.0F;
                spriteWidth = 200.0F;
                spriteHeight = 200.0F;
                musicTrack = "butterfly";
                rotationOffset = 90.0F;
                walkFrameDurations = new long[]{50L, 50L, 50L, 50L, 50L, 50L, 50L, 50L};
                walkFrameIndices = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
                catchFrameDurations = new long[]{150L, 150L, 150L, 150L};
                catchFrameIndices = new int[]{8, 9, 10, 11};
                deathFrameDurations = new long[]{250L, 250L, 250L};
                deathFrameIndices = new int[]{12, 13, 14};
                bounceRestitution = 0.6875F;
                bounceForce = 160.0F;
                speedMultiplier = 1.0F;
                baseSpeed = 200.0F;
                speedRange = 200;
            }
            hasBackground = 0;
            columns = 4;
        }

        // Удаляем объекты предыдущего питомца
        if (gameScene.spotSprite != null) {
            // The old target spot, player and background sprite are detached and disposed before
            // the textures beneath them are unloaded, so no attached sprite points at an unloaded
            // texture.
            gameScene.spotSprite.detachSelf();
            gameScene.spotSprite.dispose();
            gameScene.spotSprite = null;
        }
        AnimatedSprite oldPlayer = player;
        if (oldPlayer != null) {
            // The old player's touch area is removed first, so touches no longer reach the
            // disposed sprite.
            gameScene.unregisterTouchArea(oldPlayer);
            player.detachSelf();
            player.dispose();
            player = null;
        }
        if (extraSprite != null) {
            extraSprite.detachSelf();
            extraSprite.dispose();
            extraSprite = null;
        }
        // The creature's still image replaces jamTexture. If loading fails, jamRegion stays null
        // and the new target spot is built from null.
        ITexture oldJamTexture = jamTexture;
        if (oldJamTexture != null) {
            oldJamTexture.unload();
            jamTexture = null;
        }
        if (jamRegion != null) {
            jamRegion = null;
        }
        // CreatureImageOpener is given the name, so each creature needs its own image asset.
        try {
            (jamTexture = new BitmapTexture(getTextureManager(), new CreatureImageOpener(this, name))).load();
            jamRegion = null;
            jamRegion = TextureRegionFactory.extractFromTexture(jamTexture);
        } catch (IOException e) {
            Debug.e(e);
        }
        ITexture oldExtraTexture = extraTexture;
        if (oldExtraTexture != null) {
            oldExtraTexture.unload();
            extraTexture = null;
        }
        if (extraRegion != null) {
            extraRegion = null;
        }
        // The background texture is loaded only for creatures with a background; other failures
        // than IOException are swallowed here.
        if (hasBackground != 0) {
            try {
                (extraTexture = new BitmapTexture(getTextureManager(), new CreatureBackgroundOpener(this, name))).load();
                extraRegion = null;
                extraRegion = TextureRegionFactory.extractFromTexture(extraTexture);
            } catch (IOException e) {
                Debug.e(e);
            } catch (Exception ignored) {
            }
        }
        // The previous animation atlas is unloaded and its region dropped before the new sheet
        // "gfx/animated_<name>.png" is built and cut into columns × rows tiles.
        BuildableTextureAtlas oldAtlas = animatedAtlas;
        if (oldAtlas != null) {
            oldAtlas.unload();
            animatedAtlas = null;
            animatedRegion = null;
        }
        animatedAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(animatedAtlas, getAssets(), "gfx/animated_" + name + ".png");
        try {
            animatedAtlas.build(new BlackPawnTextureAtlasBuilder(0, 1, 0));
            animatedAtlas.load();
            animatedRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(animatedAtlas, getAssets(),
                    "gfx/animated_" + name + ".png", columns, rows);
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }

        // The new target spot uses the freshly loaded jamRegion and is square, bodySize on each
        // side.
        gameScene.spotSprite = new TargetCollisionSprite(this, jamRegion, vertexBufferManager);
        gameScene.spotSprite.setSize(bodySize, bodySize);
        gameScene.spotSprite.setVisible(false);
        // Rotation is around the spot's centre, so its random turn does not shift it.
        float halfBodySize = bodySize / 2.0F;
        gameScene.spotSprite.setRotationCenter(halfBodySize, halfBodySize);
        gameScene.attachChild(gameScene.spotSprite);
        gameScene.spotSprite.setZIndex(2);
        // Each coordinate is 50 plus a random offset minus half the body. For a 50 px body,
        // nextInt 0 gives x = 25, and the ranges run 25..404 across and 25..724 down inside the
        // 480 by 800 camera.
        gameScene.spotSprite.setPosition(random.nextInt(380) + 50 - bodySize / 2.0F, random.nextInt(700) + 50 - bodySize / 2.0F);
        gameScene.spotSprite.setVisible(true);
        spriteCreated = true;
        gameScene.spotSprite.setRotation(random.nextInt(360));

        // The player is attached, animated and registered for touch before its physics handler
        // exists, so no physics update can run on a half-built player.
        player = new BouncingSprite(this, animatedRegion, vertexBufferManager);
        gameScene.attachChild(player);
        player.animate(walkFrameDurations, walkFrameIndices, true);
        player.setSize(spriteWidth, spriteHeight);
        gameScene.registerTouchArea(player);
        player.setRotationCenter(spriteWidth / 2.0F, spriteHeight / 2.0F);
        // A new PhysicsHandler is bound to the new sprite. It keeps the velocity left by the last
        // startMoving, or the initial 400 and 400.
        physicsHandler = null;
        physicsHandler = new PhysicsHandler(player);
        player.registerUpdateHandler(physicsHandler);
        physicsHandler.setVelocity(velocityX, velocityY);
        // радианы в градусы
        angle = (float) ((float) Math.atan2(velocityY, velocityX) * 57.29577951308232);
        player.setRotation(angle + rotationOffset);
        player.setScaleCenter(spriteWidth / 2.0F, spriteHeight / 2.0F);
        // Scaling is around the sprite centre so resizing does not shift the creature; mouseScale
        // applies to every creature.
        player.setScale(mouseScale);
        player.setZIndex(3);
        // Z indices order the layers background 1, spot 2 and player 3; sortChildren applies them
        // once everything is attached.
        if (hasBackground != 0) {
            extraSprite = new Sprite(0.0F, 0.0F, 480, 800, extraRegion, vertexBufferManager);
            extraSprite.setZIndex(1);
            gameScene.attachChild(extraSprite);
        }
        // The speed slider is resynced from its knob; this runs after the creature's speed fields
        // have been replaced.
        optionsScene.speedSlider.syncFromKnob();
        gameScene.sortChildren();
        // The music changes to the new creature's track.
        loadMusic(musicTrack);
    }

    /**
     * Switches to the options scene and refreshes its ads. It does nothing if the engine does not
     * exist yet.
     */
    public final void openOptionsScene() {
        Engine engine = this.mEngine;
        if (engine != null) {
            engine.setScene(optionsScene);
            currentSceneName = "optionsScene";
            showAdsIfAvailable();
        }
    }

    /**
     * Loops the death frames and marks them as playing; stopMoving clears that mark again.
     */
    public final void startDeathAnimation() {
        player.stopAnimation(0);
        player.animate(deathFrameDurations, deathFrameIndices, true);
        deathPlaying = true;
    }

    /**
     * Starts a prepared, idle player. If no track is prepared, it reloads the current track
     * instead, and playback then waits for a later resume.
     */
    public final void resumeMusic() {
        MediaPlayer player = this.musicPlayer;
        if (player != null && musicPrepared && !player.isPlaying()) {
            this.musicPlayer.start();
        } else if (!musicPrepared) {
            loadMusic(musicTrack);
        }
    }

    /**
     * Pauses only a prepared player that is playing, so it is harmless before any music has
     * loaded.
     */
    public final void pauseMusic() {
        MediaPlayer player = this.musicPlayer;
        if (player != null && musicPrepared && player.isPlaying()) {
            this.musicPlayer.pause();
        }
    }

    /**
     * Stops the creature in place, pauses the music and loops the catch frames. It records when it
     * stopped and draws a new random delay below 10 seconds. physicsHandler and player must exist.
     */
    public final void stopMoving() {
        flying = false;
        physicsHandler.setVelocity(0.0F, 0.0F);
        pauseMusic();
        player.stopAnimation(0);
        player.animate(catchFrameDurations, catchFrameIndices, true);
        stopTime = System.currentTimeMillis();
        deathPlaying = false;
        nextMoveDelay = random.nextInt(10000);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the store page refreshes the ads and sets the scene key to the start
        // scene. The engine's active scene is not changed here.
        if (requestCode == MARKET_REQUEST_CODE) {
            showAdsIfAvailable();
            currentSceneName = "startScene";
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored during play and on the in-game loading scene. Scene keys not matched
        // below, such as "homeAdsScene", also ignore it, and the default back handling is never
        // invoked.
        if (!currentSceneName.equals("gameScene") && !currentSceneName.equals("loadingInGameScene")) {
            // Back on the exit promo closes the activity, and back on options returns to the start
            // scene.
            if (currentSceneName.equals("promoScene")) {
                finish();
            } else if (currentSceneName.equals("optionsScene")) {
                mEngine.setScene(startScene);
                currentSceneName = "startScene";
            } else if (currentSceneName.equals("startScene")) {
                // On the start scene with the exit ad enabled, the banner is hidden and the promo
                // is shown with the first exit variant when complete, or the second when its
                // progress is ready. The scene key becomes "promoScene", so the next back press
                // finishes.
                if (exitAdEnabled && loadingScene != null) {
                    dismissAdView();

                    if (loadingScene.isComplete()) {
                        LoadingScene scene = loadingScene;
                        scene.progress.showExitFirst();
                        MainActivity activity = scene.activity;
                        activity.mEngine.setScene(activity.loadingScene);
                        activity.currentSceneName = "promoScene";
                    } else if (loadingScene.progress.isReady()) {
                        LoadingScene scene = loadingScene;
                        scene.progress.showExitSecond();
                        MainActivity activity = scene.activity;
                        activity.mEngine.setScene(activity.loadingScene);
                        activity.currentSceneName = "promoScene";
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        // StartupTask starts on its own thread right after the base setup, so onCreate does not
        // wait for it.
        new Thread(new StartupTask(this, 0)).start();

        try {
            // Скрываем нижнюю панель
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // скрывает навигационную панель
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // скрывает строку состояния
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception ignored) {

        }
    }

    @Override
    public final EngineOptions onCreateEngineOptions() {
        // Stores this activity for code that posts to the UI thread and for the promo manager. The
        // engine asks for options before it populates scenes, so createScenes sees it set.
        instance = this;
        camera = new Camera(0, 0, 480, 800);
        // A fixed 480 by 800 camera in locked portrait; FillResolutionPolicy stretches it over the
        // whole screen, so scene coordinates stay 480 by 800 on every device.
        engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
        // Music and sound support must be enabled here for the sound and music managers that
        // loadTextures uses.
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);

        return engineOptions;
    }

    @Override
    public final void onDestroy() {
        // The AdMob banner is destroyed before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        // Settings are saved before super.onDestroy, while the activity is still fully usable.
        savePreferences();
        super.onDestroy();
        // The Yandex listeners are detached and their references dropped, so neither object keeps
        // calling back into this destroyed activity.
        if (yandexInterstitialLoader != null) {
            yandexInterstitialLoader.setAdLoadListener(null);
            yandexInterstitialLoader = null;
        }
        if (yandexInterstitial != null) {
            yandexInterstitial.setAdEventListener(null);
            yandexInterstitial = null;
        }
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        // The paused flag blocks showInterstitial until onResume clears it.
        paused = true;
        // The accelerometer is released while in the background; onResume registers it again.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        pauseMusic();
    }

    @Override
    public final void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
        // consentMode is re-read here because this runs before other start-up code may have loaded
        // the preferences.
        preferences = getPreferences(MODE_PRIVATE);
        consentMode = preferences.getInt("consentMode", 0);

        ConsentDebugSettings.Builder debugSettingsBuilder = new ConsentDebugSettings.Builder(this);
        debugSettingsBuilder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA);
        debugSettingsBuilder.addTestDeviceHashedId("TEST-DEVICE-HASHED-ID");
        debugSettingsBuilder.build();

        // The consent request does not tag the user as under the age of consent.
        ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
        parametersBuilder.setTagForUnderAgeOfConsent(false);
        ConsentRequestParameters parameters = parametersBuilder.build();

        // Requests a consent status update. StartupFlowCallback handles success and ActionCallback
        // handles failure, both asynchronously.
        consentInformation = UserMessagingPlatform.getConsentInformation(instance);
        consentInformation.requestConsentInfoUpdate(
                instance,
                parameters,
                new StartupFlowCallback(this),
                new ActionCallback(this));

        // DelayedUiThread runs in the background beside the consent request.
        new DelayedUiThread(this).start();
        float firstDelay;
        // When a consent choice was saved before (mode not 0) and consent has not yet been
        // gathered in this run, ads are launched right away if allowed and the first timer waits 3
        // s. Every other case waits 1 s.
        if (consentMode != 0 && !consentGathered) {
            if (consentInformation == null || consentInformation.canRequestAds()) {
                adsLauncher.launch();
                firstDelay = 3.0F;
            } else {
                firstDelay = 1.0F;
            }
        } else {
            firstDelay = 1.0F;
        }

        // StartupTimerCallback fires once the chosen delay has passed on the engine's update
        // thread.
        this.mEngine.registerUpdateHandler(new TimerHandler(firstDelay, new StartupTimerCallback(this)));
        // The engine must be told the scene is populated, otherwise its start-up does not
        // continue.
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public final void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // Clears the paused flag so showInterstitial can show ads again.
        paused = false;
        if (sensorManager != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Music resumes only if the creature was moving in the game scene; a stopped creature
        // stays silent.
        if (flying && currentSceneName.equals("gameScene")) {
            resumeMusic();
        }

        try {
            // Скрываем нижнюю панель
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // скрывает навигационную панель
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // скрывает строку состояния
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception ignored) {

        }
    }

    /**
     * Skips the engine's resume while no engine exists yet.
     */
    @Override
    public final synchronized void onResumeGame() {
        if (mEngine == null) {
            return;
        }
        super.onResumeGame();
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Shake input counts only in the game scene. The baseline is kept across scene changes and
        // pauses.
        if (currentSceneName.equals("gameScene")) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // The first reading only sets the baseline, so the activity does not react to the jump
            // from no previous value.
            if (!sensorInitialized) {
                lastSensorX = x;
                lastSensorY = y;
                lastSensorZ = z;
                sensorInitialized = true;
            } else {
                // A change of more than 0.5 on any axis since the last reading counts as a shake.
                // For example x going from 0.1 to 0.7 differs by 0.6 and starts the creature if it
                // was stopped; the baseline then moves to the new reading.
                float deltaX = Math.abs(lastSensorX - x);
                float deltaY = Math.abs(lastSensorY - y);
                float deltaZ = Math.abs(lastSensorZ - z);
                // Встряхивание будит остановившегося питомца
                if (!flying && (deltaX > 0.5F || deltaY > 0.5F || deltaZ > 0.5F)) {
                    startMoving();
                }
                lastSensorX = x;
                lastSensorY = y;
                lastSensorZ = z;
            }
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
    }

    @Override
    protected final void onStop() {
        super.onStop();
    }

    /**
     * Starts analytics setup and the scene start-up on their own threads. The ads launcher runs on
     * the calling thread, and only once the engine exists.
     */
    public final void startBackgroundTasks() {
        new AnalyticsInitThread(this).start();

        if (mEngine != null) {
            AdsLauncher launcher = this.adsLauncher;
            if (launcher != null) {
                launcher.launch();
            }
        }
        new SceneStartThread(this).start();
    }

    public final void initBannerAd() {
        if (adMobBannerCreated.getAndSet(true)) {
            return;
        }
        // These scene names make updateAdsForScene refresh the banner when the start or options
        // scene is current.
        scenesWithAds.add("startScene");
        scenesWithAds.add("optionsScene");

        // The banner goes into the FrameLayout that holds the render surface, so the surface must
        // already be attached to a FrameLayout. The same container is used later for the Unity and
        // Yandex banners.
        adContainer = (FrameLayout) mRenderSurfaceView.getParent();

        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");

        // The banner starts hidden; showAdsIfAvailable makes it visible once it has loaded.
        adView.setVisibility(View.GONE);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float adWidthPixels = outMetrics.widthPixels;
        float deviceHeight = outMetrics.heightPixels;

        // The adaptive width is in dp: screen pixels divided by density, cut to 80 % in landscape.
        // For example 1080 px at density 2.75 gives 392 dp, and 2340 px in landscape gives 680 dp.
        int adWidth = (int) (adWidthPixels / outMetrics.density * (adWidthPixels > deviceHeight ? 0.8F : 1.0F));

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        adView.setAdListener(new AdCallback(this));

        // The banner hugs its content and is centred at the top of the game view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        adContainer.addView(adView, layoutParams);

        // Отключаем возможность фокусировки на баннере
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public final void showUnityBanner() {
        // Before Unity is initialised, the request is recorded and initialisation started instead
        // of creating the banner.
        if (!adsInitialized) {
            unityInitRequested = true;
            initUnityAds();
            return;
        }

        // When ads have been switched to Yandex, the Yandex banner is requested instead and
        // initialisation of that SDK is started.
        if (useYandex) {
            yandexBannerRequested = true;
            initYandexAds();
            return;
        }
        // The Unity banner is created by the first call that passes the checks above; later calls
        // return here.
        if (unityBannerCreated.getAndSet(true)) {
            return;
        }
        // A fixed 320 by 50 banner for the "banner" placement; BannerAdListener reports loads and
        // failures.
        unityBannerView = new BannerView(instance, "banner",
                new UnityBannerSize(320, 50));

        unityBannerView.setListener(new BannerAdListener(this));
        // It loads while hidden, and showAdsIfAvailable reveals it once it is ready.
        unityBannerView.setVisibility(View.GONE);
        unityBannerView.load();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP
        );

        // Any existing parent is removed first, because Android rejects adding a view that already
        // has a parent.
        if (unityBannerView.getParent() != null) {
            ((ViewGroup) unityBannerView.getParent()).removeView(unityBannerView);
        }
        adContainer.addView(unityBannerView, layoutParams);
    }

    public final void loadRewardedVideo() {
        // Like the banner, a request made before Unity is initialised is recorded and
        // initialisation started. When ads have been switched to Yandex, a Yandex interstitial is
        // requested instead.
        if (!adsInitialized) {
            rewardedRequested = true;
            initUnityAds();
            return;
        }
        if (useYandex) {
            yandexInterstitialRequested = true;
            initYandexAds();
            return;
        }
        // videoLoading prevents a second load while one is in progress; videoLoaded is cleared so
        // showInterstitial skips the video until the new one reports in.
        if (videoLoading) {
            return;
        }
        videoLoading = true;
        videoLoaded = false;
        // Loads the "video" placement; AdsLoadListener receives the result.
        UnityAds.load("video", new AdsLoadListener(this));
    }

    public final void showYandexBanner() {
        // The banner waits for Yandex initialisation: the request is recorded and initialisation
        // started.
        if (!yandexInitialized) {
            yandexBannerRequested = true;
            initYandexAds();
            return;
        }
        if (yandexBannerCreated.getAndSet(true)) {
            return;
        }
        yandexBannerView = new BannerAdView(this);
        yandexBannerView.setAdUnitId(bannerAdUnitId);
        yandexBannerView.setVisibility(View.GONE);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float adWidthPixels = outMetrics.widthPixels;
        float deviceHeight = outMetrics.heightPixels;

        // Uses the same dp width rule as the AdMob banner, 80 % in landscape.
        int adWidth = (int) (adWidthPixels / outMetrics.density * (adWidthPixels > deviceHeight ? 0.8F : 1.0F));

        // The sticky size picks a banner height for the given width.
        yandexBannerView.setAdSize(BannerAdSize.stickySize(instance, adWidth));

        com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

        yandexBannerView.setBannerAdEventListener(new VideoAdListener(this));
        yandexBannerView.loadAd(adRequest);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        // Added to the shared ad container at the top centre, hidden until showAdsIfAvailable
        // reveals it.
        adContainer.addView(yandexBannerView, layoutParams);
    }

    public final void loadYandexInterstitial() {
        // Before Yandex is initialised, the request is recorded and initialisation started.
        if (!yandexInitialized) {
            yandexInterstitialRequested = true;
            initYandexAds();
            return;
        }
        // The loader is created only by the first call that passes the initialisation check;
        // reloadYandexInterstitial handles later loads with the same loader.
        if (yandexInterstitialCreated.getAndSet(true)) {
            return;
        }
        yandexInterstitialLoader = new InterstitialAdLoader(this);
        yandexInterstitialLoader.setAdLoadListener(new AdLoadListener(this));

        if (yandexInterstitialLoader != null) {
            // The loaded flag is cleared before the request; AdLoadListener sets the state when
            // the ad arrives.
            yandexInterstitialLoaded = false;
            String adUnitId = interstitialAdUnitId;
            AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration
                    .Builder(adUnitId).build();
            yandexInterstitialLoader.loadAd(adRequestConfiguration);
        }
    }
}
