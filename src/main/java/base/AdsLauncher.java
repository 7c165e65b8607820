package base;

/**
 * Starts the AdMob set-up when the consent information allows ad requests. Used once consent is
 * settled at start-up and again when the background tasks start; configureAds itself runs once.
 */
public final class AdsLauncher {
    private final AdsGameActivity activity;

    public AdsLauncher(AdsGameActivity activity) {
        this.activity = activity;
    }

    public void launch() {
        if (activity.canRequestAds()) {
            activity.configureAds();
        }
    }
}
