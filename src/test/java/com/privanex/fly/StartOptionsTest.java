/*
 * Checks the start scene's controls, the options scene's sliders, toggles and creature board, the
 * unlocking of locked cells, and which music asset is loaded, by tapping camera coordinates
 * through GameTestBase. Each test starts with startScene, which also waits for an interstitial to
 * be ready, and most then call toOptions; later taps hit fixed positions of the options layout.
 * Music is tracked through Robolectric's data-source transform: each file descriptor handed to a
 * MediaPlayer records its asset offset in trackOffsets. trackOffset looks up the offset of a named
 * asset, so tests compare tracks by offset. Link targets are read back from the activities the app
 * started.
 */
package com.privanex.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Start scene controls, the options scene and the creature music. */
public class StartOptionsTest extends GameTestBase {
    /** Asset offsets of the music the app handed to its players, oldest first. */
    private final List<Long> trackOffsets = new CopyOnWriteArrayList<>();

    /**
     * Runs before each test, so the transform is in place before launch loads the first track, and
     * the list starts empty for every test.
     */
    @Before
    public void mediaInfo() {
        // Robolectric's players need media info for a data source, or prepare() is never reached.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            // Offsets may be added on a thread other than the one that reads them, which is why
            // the list is copy-on-write.
            trackOffsets.add(offset);
            // Assets in one apk have distinct offsets, so each track gets its own data-source key.
            return fd + "@" + offset;
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /** Launches with consent mode 1 and the rate prompt not yet due, up to the start scene. */
    private void startScene() {
        prefs().edit().putInt("alertShowen", 1).commit();
        launchToStartScene(1);
        assertEquals("startScene", activity.currentSceneName);
        // A ready interstitial makes the first start press show the ad, which the loading-scene
        // test relies on.
        pumpUntil(() -> activity.interstitialReady, 5000);
    }

    private void tapStart() {
        // 262.5 by 131.25 is the start button's size, so the tap lands on its centre.
        tapEntity(activity.startButton, 262.5f, 131.25f);
    }

    private void toOptions() {
        tapStart();
        pumpUntil(() -> activity.mEngine.getScene() == activity.optionsScene, 6000);
    }

    private void tapBack() {
        // (60, 769) is the options scene's back button; the assertion shows that the tap returned
        // to the start scene at once.
        tap(60, 769);
        assertSame(activity.startScene, activity.mEngine.getScene());
    }

    /** Taps the board cell of a creature (6 x 3 cells of 75 px from (15, 500)). */
    private void tapCell(int row, int col) {
        // Adding 37 lands in the middle of a cell: row 1, column 2 gives (15 + 150 + 37, 500 + 75
        // + 37) = (202, 612).
        tap(15 + 75 * col + 37, 500 + 75 * row + 37);
    }

    /** Offset of a music asset in the resource apk. */
    private long trackOffset(String asset) throws IOException {
        // openFd works only for assets stored uncompressed; the start offset identifies the asset
        // inside the apk.
        try (AssetFileDescriptor afd = activity.getAssets().openFd("mfx/" + asset)) {
            return afd.getStartOffset();
        }
    }

    private long lastTrack() {
        // Throws if no track has been handed to a player yet.
        return trackOffsets.get(trackOffsets.size() - 1);
    }

    private ShadowMediaPlayer music() {
        return shadowOf(activity.musicPlayer);
    }

    /** Data of the latest started activity (Robolectric hands them out newest first), or null. */
    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void startButtonShowsLoadingAndInterstitialThenOptions() {
        startScene();
        tapStart();
        // The loading scene is set on the tap itself, before any pumping.
        assertSame(activity.loadingInGameScene, activity.mEngine.getScene());
        assertEquals("loadingInGameScene", activity.currentSceneName);
        pump(300);
        // After 300 ms the bar has grown past 0.8 of its width but is not yet full.
        float bar = activity.loadingInGameScene.fillBar.getScaleX();
        assertTrue("bar runs: " + bar, bar > 0.8f && bar < 1f);
        pumpUntil(() -> activity.mEngine.getScene() == activity.optionsScene, 5000);
        assertEquals("optionsScene", activity.currentSceneName);
        // The AdMob interstitial reported shown.
        assertEquals(0, activity.interstitialCounter);
    }

    @Test
    public void startGateCountsWaitsForDelayAndNetwork() {
        startScene();
        toOptions();
        // lastInterstitialTime is set once the ad has been shown; it is the base for the 20 s
        // check below.
        pumpUntil(() -> activity.lastInterstitialTime != 0, 2000);
        tapBack();
        // Counter 0 after the ad: one start goes straight through.
        tapStart();
        assertSame(activity.optionsScene, activity.mEngine.getScene());
        tapBack();
        // Counter 2, but the last ad was less than 20 s ago.
        tapStart();
        assertSame(activity.optionsScene, activity.mEngine.getScene());
        tapBack();
        // Moving the last ad time 20 s back meets the delay, so only the missing network now lets
        // the start go straight through.
        activity.lastInterstitialTime -= 20000;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tapStart();
        assertSame(activity.optionsScene, activity.mEngine.getScene());
        tapBack();
        // Restores the network so the next start is due again.
        shadowOf(cm).setActiveNetworkInfo(network);
        // Due again, but nothing is shown while paused: the loading scene gives way by itself.
        activity.paused = true;
        tapStart();
        assertSame(activity.loadingInGameScene, activity.mEngine.getScene());
        pumpUntil(() -> activity.mEngine.getScene() == activity.optionsScene, 6000);
        // The counter keeps rising over the four starts since the ad because nothing was shown,
        // and the ad stays ready.
        assertEquals(4, activity.interstitialCounter);
        assertTrue(activity.interstitialReady);
    }

    @Test
    public void startSceneLinksOpenPagesAndLogEvent() {
        startScene();
        // The social and rate buttons are 50 by 50, so each tap hits the button's centre.
        tapEntity(activity.facebookButton, 50, 50);
        assertEquals("https://www.facebook.com/pages/ExampleStudio/1000000000000000", nextStarted());
        tapEntity(activity.instagramButton, 50, 50);
        assertEquals("http://instagram.com/examplestudio", nextStarted());
        // Removing mouseScale first shows that the rate tap saves the preferences, since the key
        // is there again afterwards.
        prefs().edit().remove("mouseScale").commit();
        tapEntity(activity.rateButton, 50, 50);
        ShadowActivity.IntentForResult rate = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("market://details?id=com.privanex.fly&referrer=utm_source%3Dfly", rate.intent.getDataString());
        assertEquals(672491, rate.requestCode);
        // Opening the store for a result marks the activity paused.
        assertTrue(activity.paused);
        assertTrue(prefs().contains("mouseScale"));
        FirebaseAnalytics.events.clear();
        // Apps grid: row 0, column 2.
        tap(66 + 150, 662 + 30);
        assertEquals("market://details?id=com.privanex.airhorn&referrer=utm_source%3Dfly", nextStarted());
        // One grid tap logs exactly one event, and its value carries the current button mode.
        assertEquals(1, FirebaseAnalytics.events.size());
        FirebaseAnalytics.Event event = FirebaseAnalytics.events.get(0);
        assertEquals("direct_button_clicked", event.name());
        assertEquals("directbuttonmode_=_1", event.params().getString("value"));
    }

    @Test
    public void linkFallbacksAndSecondGridRow() {
        startScene();
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        facebook.versionCode = 3002850;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        tapEntity(activity.facebookButton, 50, 50);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/pages/ExampleStudio/1000000000000000", nextStarted());
        // One version code lower gets the profile link instead of the web-modal one.
        facebook.versionCode = 3002849;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        tapEntity(activity.facebookButton, 50, 50);
        assertEquals("fb://profile/1000000000000000", nextStarted());

        // No store app: the store page opens in the browser; row 1, column 5.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.privanex.lasersaber&referrer=utm_source%3Dfly";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        FirebaseAnalytics.events.clear();
        // The point (421, 751) lies inside row 1, column 5 of the apps grid.
        tap(66 + 5 * 69 + 10, 662 + 69 + 20);
        assertEquals(web, nextStarted());
        assertEquals("directbuttonmode_=_2", FirebaseAnalytics.events.get(0).params().getString("value"));
        // Neither store nor browser: nothing opens and no event is logged; the other links fail quietly.
        tap(66 + 10, 662 + 10);
        tapEntity(activity.instagramButton, 50, 50);
        // Neither tap started an activity, so nothing is left to read.
        assertNull(nextStarted());
        assertEquals(1, FirebaseAnalytics.events.size());
    }

    @Test
    public void startSceneMusicToggleAndExit() {
        startScene();
        AnimatedSprite soundButton = (AnimatedSprite) activity.startScene.soundButton;
        // Tile 0 shows music on and tile 1 shows it off.
        assertEquals(0, soundButton.getCurrentTileIndex());
        // The sound button is 390 by 97.5, so the tap lands on its centre.
        tapEntity(soundButton, 390, 97.5f);
        assertFalse(activity.musicOn);
        assertEquals(1, soundButton.getCurrentTileIndex());
        // The options toggle mirrors the change at once; the music is muted by volume 0 rather
        // than stopped, and the setting is saved.
        assertEquals(1, activity.optionsScene.soundToggle.getCurrentTileIndex());
        assertEquals(0f, music().getLeftVolume(), 0f);
        assertFalse(prefs().getBoolean("musicOn", true));
        // The exit button is 150 by 75; finishing may need some pumping, hence the wait.
        tapEntity(activity.startScene.exitButton, 150, 75);
        pumpUntil(activity::isFinishing, 2000);
    }

    @Test
    public void optionsControlsChangeSettings() {
        startScene();
        toOptions();
        // Size slider (180, 285), 270 wide: half way gives 0.65.
        tap(180 + 135, 320);
        assertEquals(0.65f, activity.mouseScale, 1e-4f);
        assertEquals(0.65f, activity.player.getScaleX(), 1e-4f);
        // Speed slider (180, 360): three quarters gives the fly 140 * (0.75 * 0.5 + 0.5).
        tap(180 + 202.5f, 395);
        assertEquals(122.5f, activity.baseSpeed, 1e-3f);
        // speedRange reads ten times the base speed here: 122.5 gives 1225.
        assertEquals(1225, activity.speedRange);
        LevelSelectScene options = activity.optionsScene;
        // (360, 460) is the music toggle and (120, 460) the sleep toggle.
        tap(360, 460);
        assertFalse(activity.musicOn);
        assertEquals(1, options.soundToggle.getCurrentTileIndex());
        assertEquals(0f, music().getLeftVolume(), 0f);
        assertFalse(prefs().getBoolean("musicOn", true));
        tap(120, 460);
        assertFalse(activity.sleepOn);
        assertEquals(1, options.sleepToggle.getCurrentTileIndex());
        assertFalse(prefs().getBoolean("sleepOn", true));
        tapBack();
        assertEquals("startScene", activity.currentSceneName);
        // The start scene's music toggle shows the same setting from its next frame.
        pump(60);
        assertEquals(1, ((AnimatedSprite) activity.startScene.soundButton).getCurrentTileIndex());
        toOptions();
        // (240, 215) is the play button: the run starts with a horizontal speed of at least four
        // times baseSpeed.
        tap(240, 215);
        assertSame(activity.gameScene, activity.mEngine.getScene());
        assertEquals("gameScene", activity.currentSceneName);
        assertTrue(activity.flying);
        assertTrue(Math.abs(activity.physicsHandler.getVelocityX()) >= 4 * activity.baseSpeed);
    }

    @Test
    public void boardSelectsCreature() throws IOException {
        startScene();
        toOptions();
        LevelSelectScene options = activity.optionsScene;
        // The count before the tap, so the single key click can be checked.
        int clicks = activity.keySound.getPlayCount();
        tapCell(1, 2);
        assertEquals("ant", activity.musicTrack);
        assertEquals(trackOffset("music_ant.mp3"), lastTrack());
        assertTrue(activity.player instanceof BouncingSprite);
        assertSame(activity.gameScene, activity.player.getParent());
        assertEquals(16, ((AnimatedSprite) activity.player).getTileCount());
        assertEquals(200f, activity.player.getWidth(), 0f);
        assertEquals(activity.mouseScale, activity.player.getScaleX(), 0f);
        // Speeds from the knob as it stands (baseSpeed 100 for the fly: 3/7 of the bar).
        assertEquals(320f * (3f / 7f * 0.6875f + 0.3125f), activity.baseSpeed, 1e-3f);
        // 320 * (3/7 * 0.6875 + 0.3125) is about 194.29, and speedRange holds 194, that speed
        // truncated.
        assertEquals(194, activity.speedRange);
        assertTrue(activity.gameScene.spotSprite instanceof TargetCollisionSprite);
        assertTrue(activity.gameScene.spotSprite.isVisible());
        assertEquals(60f, activity.gameScene.spotSprite.getWidth(), 0f);
        assertTrue(activity.spriteCreated);
        assertSame(activity.gameScene, activity.extraSprite.getParent());
        assertEquals(800f, activity.extraSprite.getHeight(), 0f);
        // The badge sits at (column * 75, row * 75) of the chosen cell: (150, 75) for row 1,
        // column 2, and (150, 0) for the bat at row 0.
        assertEquals(150f, options.badge.getX(), 0f);
        assertEquals(75f, options.badge.getY(), 0f);
        assertEquals(clicks + 1, activity.keySound.getPlayCount());
        // The bat has no background: the crab's is removed.
        Sprite crabBackground = activity.extraSprite;
        tapCell(0, 2);
        assertEquals(trackOffset("music_bat.mp3"), lastTrack());
        // The bat's cell leaves extraSprite null and detaches the crab's background sprite from
        // the scene.
        assertNull(activity.extraSprite);
        assertNull(crabBackground.getParent());
        assertEquals(150f, options.badge.getX(), 0f);
        assertEquals(0f, options.badge.getY(), 0f);
    }

    @Test
    public void lockedCellsSpendKeyOrPlayFailSound() throws IOException {
        startScene();
        // As stored before loadPreferences unlocks every creature: squirrel and worm locked.
        activity.petsUnlocked = "111111111111111100";
        activity.keys = 1;
        LevelSelectScene options = activity.optionsScene;
        // Makes the lock tiles over both locked cells visible to match the locked string.
        options.levelTiles[2][4].setVisible(true);
        options.levelTiles[2][5].setVisible(true);
        toOptions();
        int unlocks = activity.unlockSound.getPlayCount();
        // Row 2, column 5 is index 2 * 6 + 5 = 17: the one key is spent, digit 17 turns to 1, both
        // values are saved, and the lock tile hides.
        tapCell(2, 5);
        assertEquals(0, activity.keys);
        assertEquals("111111111111111101", activity.petsUnlocked);
        assertEquals("111111111111111101", prefs().getString("petsUnlocked", null));
        assertEquals(0, prefs().getInt("keys", -1));
        assertFalse(options.levelTiles[2][5].isVisible());
        assertEquals(unlocks + 1, activity.unlockSound.getPlayCount());
        assertEquals(trackOffset("music_butterfly.mp3"), lastTrack());
        // The badge moves to column 5: 5 * 75 = 375.
        assertEquals(375f, options.badge.getX(), 0f);
        // No key left: the fail sound, and nothing else changes.
        AnimatedSprite worm = activity.player;
        int clicks = activity.keySound.getPlayCount();
        // Cell (2, 4), index 16, stays locked with no keys left: only the click plays, and the
        // player, string, lock tile and badge stay as they were.
        tapCell(2, 4);
        assertEquals(clicks + 1, activity.keySound.getPlayCount());
        assertEquals("111111111111111101", activity.petsUnlocked);
        assertTrue(options.levelTiles[2][4].isVisible());
        assertSame(worm, activity.player);
        assertEquals(375f, options.badge.getX(), 0f);
    }

    @Test
    public void musicFollowsCreatureGameAndToggle() throws IOException {
        startScene();
        // The fly's track is loaded at start, prepared and looping at full volume, but it does not
        // play until the game begins.
        assertEquals(trackOffset("music_fly.mp3"), lastTrack());
        assertTrue(activity.musicPrepared);
        assertTrue(activity.musicPlayer.isLooping());
        assertEquals(1f, music().getLeftVolume(), 0f);
        assertFalse(activity.musicPlayer.isPlaying());
        toOptions();
        // Mutes the music before switching creatures, so the new player must keep the setting.
        tap(360, 460);
        assertEquals(0f, music().getLeftVolume(), 0f);
        MediaPlayer fly = activity.musicPlayer;
        tapCell(2, 4);
        // The squirrel's own track on a new player, prepared silent; the old one is released.
        assertEquals(trackOffset("music_squirrel.ogg"), lastTrack());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(fly).getState());
        assertTrue(activity.musicPrepared);
        assertEquals(0f, music().getLeftVolume(), 0f);
        tap(360, 460);
        assertEquals(1f, music().getLeftVolume(), 0f);
        // Play starts the game and with it the music, now unmuted.
        tap(240, 215);
        assertTrue(activity.musicPlayer.isPlaying());
        controller.pause();
        assertFalse(activity.musicPlayer.isPlaying());
        controller.resume();
        assertTrue(activity.musicPlayer.isPlaying());
        // The run ends: the music pauses with the creature.
        activity.moveStartTime -= 20000;
        pumpUntil(() -> !activity.flying, 2000);
        assertFalse(activity.musicPlayer.isPlaying());
    }
}
