package base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Engine activity with the ad state shared by the game: which ad sources were started, loaded or
 * requested. The AtomicBooleans let each source be set up only once, whatever thread asks first.
 */
public abstract class AdsGameActivity extends BaseGameActivity {
    /**
     * Request code of the store page; onActivityResult restores the start scene for it.
     */
    public static final int MARKET_REQUEST_CODE = 672491;

    public boolean adMobInitialized = false;
    public boolean consentGathered = false;
    public boolean yandexInitialized = false;
    public boolean yandexInterstitialLoaded = false;
    public boolean yandexBannerLoaded = false;
    public boolean adsLoadFailed = false;
    public boolean useYandex = false;
    public boolean videoLoading = false;
    public boolean yandexBannerRequested = false;
    public boolean yandexInterstitialRequested = false;

    public final AtomicBoolean adMobInitCalled = new AtomicBoolean(false);
    public final AtomicBoolean unityInitCalled = new AtomicBoolean(false);
    public final AtomicBoolean yandexInitCalled = new AtomicBoolean(false);
    public final AtomicBoolean adMobBannerCreated = new AtomicBoolean(false);
    public final AtomicBoolean unityBannerCreated = new AtomicBoolean(false);
    public final AtomicBoolean yandexBannerCreated = new AtomicBoolean(false);
    public final AtomicBoolean yandexInterstitialCreated = new AtomicBoolean(false);

    protected AdsLauncher adsLauncher;

    /**
     * Whether the consent information allows ad requests (or is not known yet).
     */
    protected abstract boolean canRequestAds();

    public abstract void configureAds();

    /**
     * The launcher exists before the engine runs onPopulateScene, which uses it.
     */
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        adsLauncher = new AdsLauncher(this);
        super.onCreate(pSavedInstanceState);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    /**
     * An empty scene; the real scenes are built once the start-up timer has run.
     */
    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        pOnCreateSceneCallback.onCreateSceneFinished(new Scene());
    }

    /**
     * Opens the store page of a package in the market app, or in the browser when no market app
     * is there. Returns 1 for the market app, 2 for the browser and -4 when neither could open.
     */
    public int openMarketPage(String packageName, String source) {
        String query = "details?id=" + packageName + "&referrer=utm_source%3D" + source;
        try {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)), MARKET_REQUEST_CODE);
            return 1;
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/" + query)), MARKET_REQUEST_CODE);
                return 2;
            } catch (ActivityNotFoundException e2) {
                return -4;
            }
        }
    }
}
