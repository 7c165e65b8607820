/*
 * Plays the game scene with scripted randomness, injected touches and accelerometer readings,
 * checking the creature's runs, pauses and sleep, its turns at the edges, the jam spot, and the
 * key-and-lock path to the continue scene. Script replaces the activity's Random, so each nextInt
 * call takes the next queued value, or bound - 1 once the queue is empty. toOptions sets up music
 * and an accelerometer before launch, passes the gate, and only then swaps the script in, so draws
 * during start-up do not use up queued values. endRun and endPause move the stored start times
 * back 20 s, so the next tick finds the delay over.
 */
package com.privanex.fly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import java.util.ArrayDeque;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** The game scene (run, bounce, stop, sleep, tap, shake, jam spot, key) and the continue/menu scene. */
public class GameSceneTest extends GameTestBase {
    /** nextInt(bound) returns the queued values in order, then bound - 1. */
    static final class Script extends Random {
        final ArrayDeque<Integer> values = new ArrayDeque<>();

        void then(int... next) {
            for (int v : next) {
                values.add(v);
            }
        }

        @Override
        public int nextInt(int bound) {
            // poll removes the head; with an empty queue bound 2 yields 1 and bound 100 yields 99.
            return values.isEmpty() ? bound - 1 : values.poll();
        }
    }

    final Script random = new Script();
    Sensor accelerometer;

    /** A device with an accelerometer and playable music: launch, start button, gate, options. */
    void toOptions() {
        // Every media source reports a length of 60000 ms, so the music player can prepare and
        // play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The sensor is registered before launch so the game finds an accelerometer and attaches
        // its listener, which the shake test checks.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager()).addSensor(accelerometer);
        launchToStartScene(1);
        tapEntity(activity.startButton, activity.startButton.getWidth(), activity.startButton.getHeight());
        pumpUntil(() -> activity.mEngine.getScene() == activity.optionsScene, 8000);
        // Installed after the gate so the launch and the ad path do not take queued values.
        activity.random = random;
    }

    /** Options play button; its release lands on the game scene. */
    void play() {
        RectangularShape playButton = activity.optionsScene.playButton;
        tapEntity(playButton, playButton.getWidth(), playButton.getHeight());
        assertSame(activity.gameScene, activity.mEngine.getScene());
        assertEquals("gameScene", activity.currentSceneName);
    }

    /**
     * The run values are queued before play because the press on the play button starts the first
     * run.
     */
    void toGame(int... run) {
        toOptions();
        random.then(run);
        play();
    }

    /** Drags the key from its rest onto the lock and lets go there. */
    void unlockWithKey() {
        // The key rests near the bottom left; 330 is over the lock.
        touch(MotionEvent.ACTION_DOWN, 40, 770);
        touch(MotionEvent.ACTION_MOVE, 40, 330);
        touch(MotionEvent.ACTION_UP, 40, 330);
    }

    static SensorManager sensorManager() {
        return RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
    }

    void accelerate(float x, float y, float z) {
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, y, z}).build());
    }

    int tile() {
        return ((AnimatedSprite) activity.player).getCurrentTileIndex();
    }

    void assertVelocity(float vx, float vy) {
        assertEquals(vx, activity.physicsHandler.getVelocityX(), 1e-3f);
        assertEquals(vy, activity.physicsHandler.getVelocityY(), 1e-3f);
    }

    /** Ends the current run (one tick). */
    void endRun() {
        // One 20 ms tick is enough because the game compares elapsed time with nextMoveDelay.
        activity.moveStartTime -= 20000;
        pump(20);
    }

    /** Ends the pause after a stop (one tick). */
    void endPause() {
        activity.stopTime -= 20000;
        pump(20);
    }

    @Test
    public void playStartsARunWithRandomSpeedHeadingWalkFramesAndMusic() {
        // Directions +1 and -1, extra speeds 100 and 200, run length 14999 ms.
        toGame(1, 100, 0, 200, 14999);
        MainActivity a = activity;
        // Each axis is its direction times the run speed plus its extra: +(400 + 100) and -(400 +
        // 200).
        assertVelocity(500, -600);
        // The rotation follows the heading.
        assertEquals((float) Math.toDegrees(Math.atan2(-600, 500)), a.player.getRotation(), 1e-3f);
        assertTrue(a.flying);
        assertEquals(14999, a.nextMoveDelay);
        assertTrue(a.musicPlayer.isPlaying());
        float x = a.player.getX();
        float y = a.player.getY();
        // 40 ms at (500, -600) px/s moves the creature 20 right and 24 up.
        pump(40);
        assertEquals(x + 20, a.player.getX(), 1e-2f);
        assertEquals(y - 24, a.player.getY(), 1e-2f);
        Set<Integer> tiles = new TreeSet<>();
        // Four 20 ms samples see only tiles 0 and 1 while it runs.
        for (int i = 0; i < 4; i++) {
            pump(20);
            tiles.add(tile());
        }
        assertEquals(Set.of(0, 1), tiles); // the walk frames
    }

    @Test
    public void runningIntoTheRightEdgeTurnsBackOncePastTheScaledBounds() {
        toGame(1, 100, 1, 200, 14999);
        activity.player.setPosition(300, 300);
        // The turn draws extras 50 and 60, which give speeds 150 and 160.
        random.then(50, 60, 1);
        pump(100);
        // 200 wide at scale 0.6: it turns when x passes 480 - 120 - 40 = 320, at x 330, and
        // does not turn again while it heads back.
        assertVelocity(-150, -160);
        // Three 20 ms ticks at 500 px/s take x from 300 to 330, past 320; the two ticks left at
        // -150 px/s bring it back 6, to 324.
        assertEquals(324, activity.player.getX(), 1e-2f);
        assertEquals((float) Math.toDegrees(Math.atan2(-160, -150)), activity.player.getRotation(), 1e-3f);
    }

    @Test
    public void runEndsInACatchPauseThenSleepUntilWoken() {
        toGame(1, 100, 1, 200, 14999);
        MainActivity a = activity;
        // 5000 is the pause length; the 1 drawn when the pause ends sends it to sleep, and the 0
        // stays queued.
        random.then(5000, 1, 0);
        endRun();
        assertFalse(a.flying);
        assertVelocity(0, 0);
        // Tile 2 is shown through the catch pause, and the music stops with the run.
        assertEquals(2, tile());
        assertEquals(5000, a.nextMoveDelay);
        assertFalse(a.musicPlayer.isPlaying());
        // Inside the 5000 ms pause the sleep animation has not started.
        pump(1000);
        assertFalse(a.deathPlaying);
        endPause();
        assertTrue(a.deathPlaying);
        // Falling asleep shows tile 6 first, then tile 7.
        assertEquals(6, tile());
        // Asleep it is not rolled again (the queued 0 would start a run).
        pump(1000);
        assertFalse(a.flying);
        assertEquals(7, tile());
    }

    @Test
    public void tappingTheCreatureRecentresItUnderTheFingerAndStartsARun() {
        toGame(1, 100, 1, 200, 14999);
        MainActivity a = activity;
        random.then(5000);
        endRun();
        // The tap point is 130 right and 120 below the creature's top-left, inside the 200x200
        // fly.
        float fx = a.player.getX() + 130;
        float fy = a.player.getY() + 120;
        // The fly takes every touch event: down, then up.
        random.then(0, 300, 1, 400, 14000, 1, 300, 0, 400, 14000);
        tap(fx, fy);
        // It is re-centred with the finger at (100, 100) in its own frame.
        assertEquals(fx - 100, a.player.getX(), 1e-2f);
        assertEquals(fy - 100, a.player.getY(), 1e-2f);
        assertTrue(a.flying);
        // The final velocity comes from the up's draws, +(400 + 300) and -(400 + 400), and the
        // queue is used up.
        assertVelocity(700, -800);
        assertTrue(random.values.isEmpty());
    }

    @Test
    public void shakeInTheGameWakesTheSleeperButNotElsewhere() {
        toGame(1, 100, 1, 200, 14999);
        MainActivity a = activity;
        // The game registered its listener for the accelerometer set up in toOptions.
        assertTrue(shadowOf(sensorManager()).hasListener(a, accelerometer));
        random.then(5000, 1);
        endRun();
        endPause();
        assertTrue(a.deathPlaying);
        unlockWithKey();
        assertEquals("continueScene", a.currentSceneName);
        // Readings on the continue scene wake nothing.
        accelerate(0, 0, 9.8f);
        accelerate(3, 3, 5);
        assertFalse(a.flying);
        // (240, 265) is the continue button.
        tap(240, 265);
        assertEquals("gameScene", a.currentSceneName);
        accelerate(3, 3, 5); // the first reading in the game is only the baseline
        accelerate(3.4f, 2.6f, 5.5f); // 0.4, 0.4, 0.5: no shake
        assertFalse(a.flying);
        random.then(0, 10, 1, 20, 9000);
        // The change from the baseline is 0.4, 0.4 and 1.1, enough for a shake; the draws 0, 10,
        // 1, 20 give -(400 + 10) and +(400 + 20).
        accelerate(3.4f, 2.6f, 6.1f);
        assertTrue(a.flying);
        assertVelocity(-410, 420);
        pump(20);
        // The run that follows the shake uses the walk frames.
        assertTrue(tile() < 2);
    }

    @Test
    public void jamSpotSetByTheChoiceIsEatenThenPlacedAtTheFinger() {
        toOptions();
        MainActivity a = activity;
        random.then(100, 150, 45); // spot centre (150, 200), turned 45 degrees
        tap(15 + 75 + 37, 500 + 37); // the ant on the board
        assertTrue(a.player instanceof BouncingSprite);
        RectangularShape spot = a.gameScene.spotSprite;
        assertTrue(spot instanceof TargetCollisionSprite);
        assertTrue(spot.isVisible() && a.spriteCreated);
        // The spot's top-left is 25 less than its centre on each axis, so it is 50 across.
        assertEquals(125, spot.getX(), 0f);
        assertEquals(175, spot.getY(), 0f);
        assertEquals(45, spot.getRotation(), 0f);
        // The ant's run draws 1, 100, 1, 200, 14999; the 5000 is the pause after it eats.
        random.then(1, 100, 1, 200, 14999, 5000);
        play(); // the release on the game does not move the spot that is out
        assertEquals(125, spot.getX(), 0f);
        pump(200); // from (0, 0) at (500, 600) px/s the ant reaches it
        assertFalse(spot.isVisible() || a.spriteCreated || a.flying);
        assertVelocity(0, 0);
        assertTrue(tile() >= 8 && tile() <= 15); // the ant's catch frames
        // Tapping inside the ant restarts a run, which takes bound - 1 values from the empty
        // queue.
        tap(a.player.getX() + 50, a.player.getY() + 100);
        pump(20); // it runs on over the eaten spot
        assertTrue(a.flying);
        // With no spot out, a tap on empty ground places one centred at the finger and turned by
        // the drawn 90 degrees.
        random.then(90);
        tap(400, 700);
        assertTrue(spot.isVisible() && a.spriteCreated);
        assertEquals(375, spot.getX(), 1e-2f);
        assertEquals(675, spot.getY(), 1e-2f);
        assertEquals(90, spot.getRotation(), 0f);
    }

    @Test
    public void keyDraggedOntoTheLockOpensTheContinueScene() {
        toGame(1, 100, 1, 200, 14999);
        MainActivity a = activity;
        GameScene2 g = a.gameScene;
        // Play counts are read first so later checks count only this test's plays.
        int clicks = a.keySound.getPlayCount();
        int unlocks = a.unlockSound.getPlayCount();
        touch(MotionEvent.ACTION_DOWN, 40, 770);
        // The press on the key plays one click and makes the lock, its base and the key fully
        // opaque.
        assertEquals(clicks + 1, a.keySound.getPlayCount());
        assertEquals(1, g.lockSprite.getAlpha(), 0f);
        assertEquals(1, g.baseSprite.getAlpha(), 0f);
        assertEquals(1, g.keySprite.getAlpha(), 0f);
        touch(MotionEvent.ACTION_MOVE, 40, 500);
        // The key follows the finger 30 above it: a finger at 500 puts the key at 470.
        assertEquals(470, g.keySprite.getY(), 0f);
        assertEquals(0, g.lockSprite.getCurrentTileIndex());
        touch(MotionEvent.ACTION_MOVE, 40, 100);
        // Dragged beyond the lock it stops at 300, and the lock shows tile 1.
        assertEquals(300, g.keySprite.getY(), 0f); // held at the lock
        assertEquals(1, g.lockSprite.getCurrentTileIndex());
        touch(MotionEvent.ACTION_MOVE, 40, 500);
        assertEquals(0, g.lockSprite.getCurrentTileIndex());
        touch(MotionEvent.ACTION_MOVE, 40, 330);
        assertEquals(1, g.lockSprite.getCurrentTileIndex());
        // One click on the press and one on each change of lock state, on, off and on again, make
        // four.
        assertEquals(clicks + 4, a.keySound.getPlayCount());
        assertTrue(a.musicPlayer.isPlaying());
        // Letting go over the lock opens the continue scene, plays the unlock sound, stops the
        // music, sends the key back to 740 and fades the lock.
        touch(MotionEvent.ACTION_UP, 40, 330);
        assertSame(a.mainMenuScene, a.mEngine.getScene());
        assertEquals("continueScene", a.currentSceneName);
        assertEquals(unlocks + 1, a.unlockSound.getPlayCount());
        assertFalse(a.musicPlayer.isPlaying());
        assertEquals(740, g.keySprite.getY(), 0f);
        assertEquals(0, g.lockSprite.getCurrentTileIndex());
        assertEquals(0, g.lockSprite.getAlpha(), 0f);
        assertEquals(0, g.baseSprite.getAlpha(), 0f);
        assertEquals(0.5f, g.keySprite.getAlpha(), 0f);
    }

    @Test
    public void continueReturnsToTheGameAndMenuGoesThroughTheGate() {
        toGame(1, 100, 1, 200, 14999);
        MainActivity a = activity;
        unlockWithKey();
        // Continue resumes the same run without drawing again.
        tap(240, 265);
        assertSame(a.gameScene, a.mEngine.getScene());
        assertEquals("gameScene", a.currentSceneName);
        float x = a.player.getX();
        pump(40);
        assertEquals(x + 20, a.player.getX(), 1e-2f); // the run goes on
        unlockWithKey();
        int counter = a.interstitialCounter; // 0 after the gate's ad: the next call goes straight
        // (240, 505) is the menu button; it goes through the gate, which counts the call and, with
        // no ad due, opens options.
        tap(240, 505);
        assertEquals(counter + 1, a.interstitialCounter);
        assertSame(a.optionsScene, a.mEngine.getScene());
        assertEquals("optionsScene", a.currentSceneName);
    }

    @Test
    public void afterThePauseItRunsOnForTheOtherHalfOrWhenSleepIsOff() {
        toGame(1, 100, 1, 200, 14999);
        MainActivity a = activity;
        // Creature 0 is the fly and creature 1 the ant.
        for (int creature = 0; creature < 2; creature++) {
            if (creature == 1) {
                a.setupCreature("ant");
                assertTrue(a.player instanceof BouncingSprite);
            }
            float speed = 4 * a.baseSpeed;
            a.sleepOn = true;
            // After the pause, the 0 chooses a run even with sleep on, followed by directions 1,
            // 1, extras 50, 50 and a length of 9000.
            random.then(5000, 0, 1, 50, 1, 50, 9000);
            endRun();
            endPause();
            assertTrue(a.flying);
            assertFalse(a.deathPlaying);
            assertVelocity(speed + 50, speed + 50);
            a.sleepOn = false;
            // With sleep off no choice is drawn: 0, 60, 0, 60 are direction and extra pairs, so
            // both axes come out negative.
            random.then(5000, 0, 60, 0, 60, 9000);
            endRun();
            endPause();
            assertVelocity(-speed - 60, -speed - 60);
            assertEquals(9000, a.nextMoveDelay);
            if (creature == 1) {
                a.sleepOn = true;
                random.then(5000, 1, 0);
                endRun();
                endPause();
                // Tile 16 is where the ant's sleep begins.
                assertEquals(16, tile());
                pump(100);
                assertFalse(a.flying);
            }
        }
    }

    /** Puts the creature at (x, y) heading (vx, vy) and runs one tick. */
    void tickAt(float x, float y, float vx, float vy) {
        // Both the stored velocity fields and the physics handler are set, so the edge check sees
        // the heading the motion uses.
        activity.player.setPosition(x, y);
        activity.velocityX = vx;
        activity.velocityY = vy;
        activity.physicsHandler.setVelocity(vx, vy);
        pump(20);
    }

    @Test
    public void edgesTurnEitherCreatureInwardOnlyPastItsScaledBoundsAndTapsCountOncePerDelay() {
        toGame(1, 100, 1, 200, 14999);
        MainActivity a = activity;
        // Empty script: each turn gives baseSpeed + speedRange - 1 inward and a negative other axis.
        // Fly: 200x200 at 0.6, limits x -40 / 320, y -40 / 640. Ant: 100x200, x -20 / 400.
        float[][] limits = {{-40, 320, -40, 640}, {-20, 400, -40, 640}};
        for (int creature = 0; creature < 2; creature++) {
            if (creature == 1) {
                a.setupCreature("ant");
            }
            float[] l = limits[creature];
            float turn = a.baseSpeed + a.speedRange - 1;
            float offset = a.rotationOffset;
            // One unit inside a limit keeps the heading, and one unit past it turns the creature
            // inward.
            tickAt(l[0] + 1, 300, -500, 500);
            assertVelocity(-500, 500);
            tickAt(l[0] - 1, 300, -500, 500);
            assertVelocity(turn, -turn);
            // The rotation is the heading angle plus the creature's rotationOffset.
            assertEquals((float) Math.toDegrees(Math.atan2(-turn, turn)) + offset, a.player.getRotation(), 1e-2f);
            tickAt(l[1] - 1, 300, 500, 500);
            assertVelocity(500, 500);
            tickAt(l[1] + 1, 300, 500, 500);
            assertVelocity(-turn, -turn);
            tickAt(l[1] + 1, 300, -500, 500); // already heading back
            assertVelocity(-500, 500);
            tickAt(150, l[2] + 1, 500, -500);
            assertVelocity(500, -500);
            tickAt(150, l[2] - 1, 500, -500);
            assertVelocity(-turn, turn);
            tickAt(150, l[3] - 1, 500, 500);
            assertVelocity(500, 500);
            tickAt(150, l[3] + 1, 500, 500);
            assertVelocity(-turn, -turn);
        }
        // The chosen creature starts a run on the down, not again on the up 100 ms within.
        a.player.setPosition(150, 300);
        a.physicsHandler.setVelocity(0, 0);
        // The down draws 1, 10, 1, 10, 9000; the second set waits for the later tap.
        random.then(1, 10, 1, 10, 9000, 0, 10, 0, 10, 9000);
        tap(200, 400);
        assertVelocity(4 * a.baseSpeed + 10, 4 * a.baseSpeed + 10);
        // Moving the last touch 200 ms back lets the next tap count again.
        a.lastTouchTime -= 200;
        tap(200, 400);
        assertVelocity(-4 * a.baseSpeed - 10, -4 * a.baseSpeed - 10);
    }

    @Test
    public void flySpotIsEatenOnceAndATouchWhileOneIsOutPlacesNone() {
        toGame(1, 100, 1, 200, 14999);
        MainActivity a = activity;
        RectangularShape spot = a.gameScene.spotSprite;
        assertTrue(spot instanceof TargetSprite);
        // The play button's release fell on empty ground at its centre (240, 215.6).
        assertTrue(spot.isVisible() && a.spriteCreated);
        // The spot is 50 across and centred at the release point: 240 - 25 = 215 and 215.6 - 25 =
        // 190.6.
        assertEquals(215, spot.getX(), 1e-2f);
        assertEquals(190.6f, spot.getY(), 1e-1f);
        tap(400, 700);
        assertEquals(215, spot.getX(), 1e-2f);
        random.then(5000);
        a.player.setPosition(100, 100); // its scaled bounds reach (220, 220)
        // One tick with the creature over the spot eats it and ends the run with the queued 5000
        // pause.
        pump(20);
        assertFalse(spot.isVisible() || a.spriteCreated || a.flying);
        tap(a.player.getX() + 100, a.player.getY() + 100);
        pump(20); // still over the eaten spot
        assertTrue(a.flying);
    }

    @Test
    public void keyLetGoAwayFromTheLockSnapsBackAndFadesWhileItKeepsPulsing() {
        toGame(1, 100, 1, 200, 14999);
        GameScene2 g = activity.gameScene;
        touch(MotionEvent.ACTION_DOWN, 40, 770);
        touch(MotionEvent.ACTION_MOVE, 40, 500);
        touch(MotionEvent.ACTION_UP, 40, 500);
        assertEquals(740, g.keySprite.getY(), 0f);
        assertEquals("gameScene", activity.currentSceneName);
        pump(400);
        // At 400 ms the lock is halfway from 1 to 0 and the key halfway from 1 to 0.5.
        assertEquals(0.5f, g.lockSprite.getAlpha(), 0.03f);
        assertEquals(0.75f, g.keySprite.getAlpha(), 0.03f);
        pump(500);
        assertEquals(0, g.lockSprite.getAlpha(), 0f);
        assertEquals(0, g.baseSprite.getAlpha(), 0f);
        assertEquals(0.5f, g.keySprite.getAlpha(), 0f);
        float min = 1;
        float max = 0;
        // Three seconds of ticks sample the key's pulse, whose scale swings between 0.8 and 1.
        for (int i = 0; i < 150; i++) {
            pump(20);
            min = Math.min(min, g.keySprite.getScaleX());
            max = Math.max(max, g.keySprite.getScaleX());
        }
        assertEquals(0.8f, min, 0.02f);
        assertEquals(1f, max, 0.02f);
    }
}
