/*
 * Builds the settings and level-select screen in the constructor. It holds a play button, two
 * sliders with their icons, sound and sleep toggles, a board covered by 18 lock tiles driven by
 * the unlocked-state string, a back button and a hidden overlay. The play button, sliders,
 * toggles, board and back button are registered as touch areas. Z-indices from 3 to 10 set the
 * layering, and sortChildren at the end applies them. The board sprite is stored on the activity,
 * and the toggles' starting tiles follow the activity's musicOn and sleepOn flags.
 */
package com.privanex.fly;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

import scene.BaseScene;

public final class LevelSelectScene extends BaseScene {
    final MainActivity activity;

    /**
     * The base card size: the play button uses it times 1.75, the back button and overlay times
     * 0.7, and the toggles times 0.8.
     */
    float cardWidth       = 150.0F;
    float cardHeight      = 75.0F;
    /**
     * The base height for the sliders and icons; with 70, sliders are 70*4-10 = 270 wide.
     */
    float buttonSize      = 70.0F;

    Sprite playButton;
    VolumeSlider sizeSlider;
    VolumeSlider speedSlider;
    Sprite sizeIcon;
    Sprite speedIcon;
    AnimatedSprite soundToggle;
    AnimatedSprite sleepToggle;
    Sprite badge;
    AnimatedSprite[][] levelTiles;
    Sprite backButton;
    Sprite hiddenOverlay;

    public LevelSelectScene(MainActivity mainActivity) {
        this.activity = mainActivity;
        setBackground(new Background(1.0F, 1.0F, 1.0F));

        // The play button is 262.5 by 131.25 (1.75 times the card) and sits 50 above playButtonY;
        // setPosition then centres it at x = 240 - 262.5/2 = 108.75.
        PlayButton playButton = new PlayButton(this, 960 / 4.0F - this.cardWidth / 2.0F, mainActivity.playButtonY - 50.0F, this.cardWidth * 1.75F, this.cardHeight * 1.75F, mainActivity.playRegion, mainActivity.vertexBufferManager);
        this.playButton = playButton;
        playButton.setPosition(960 / 4.0F - playButton.getWidth() / 2.0F, playButton.getY());
        this.playButton.setZIndex(3);
        attachChild(this.playButton);
        registerTouchArea(this.playButton);

        float firstSize = this.buttonSize;
        // Slider x = (70+10)*2+20 = 180, at y 285, size 270 by 70, after three parseHexChannel
        // values; the last argument is 0 here and 1 for the speed slider.
        sizeSlider = new VolumeSlider(mainActivity, (firstSize + 10.0F) * 2.0F + 20.0F, 285.0F, firstSize * 4.0F - 10.0F, firstSize, mainActivity.sizeScaleRegion, MainActivity.parseHexChannel("24"), MainActivity.parseHexChannel("dc"), MainActivity.parseHexChannel("00"), 0);
        sizeSlider.setZIndex(5);
        attachChild(sizeSlider);

        float secondSize = this.buttonSize;
        speedSlider = new VolumeSlider(mainActivity, (secondSize + 10.0F) * 2.0F + 20.0F, 360.0F, secondSize * 4.0F - 10.0F, secondSize, mainActivity.speedScaleRegion, MainActivity.parseHexChannel("ce"), MainActivity.parseHexChannel("e6"), MainActivity.parseHexChannel("00"), 1);
        speedSlider.setZIndex(5);
        attachChild(speedSlider);

        float leftSize = this.buttonSize;
        // Each icon sits at x = (70+10)*0+10 = 10, is 140 by 70, and shares its slider's y (285 or
        // 360).
        Sprite leftSprite = new Sprite((leftSize + 10.0F) * 0.0F + 10.0F, 285.0F, leftSize * 2.0F, leftSize, mainActivity.sizeIconRegion, mainActivity.vertexBufferManager);
        this.sizeIcon = leftSprite;
        leftSprite.setZIndex(3);
        attachChild(this.sizeIcon);

        float rightSize = this.buttonSize;
        Sprite rightSprite = new Sprite((rightSize + 10.0F) * 0.0F + 10.0F, 360.0F, rightSize * 2.0F, rightSize, mainActivity.speedIconRegion, mainActivity.vertexBufferManager);
        this.speedIcon = rightSprite;
        rightSprite.setZIndex(3);
        attachChild(this.speedIcon);

        registerTouchArea(sizeSlider);
        registerTouchArea(speedSlider);

        float width = this.cardWidth;
        // With cardWidth 150: offset 120, toggle size 60, y 240; sound toggle at 360 - 120 = 240,
        // sleep toggle at 120 - 120 = 0
        float toggleOffset = width * 0.8F;
        float toggleSize = toggleOffset / 2.0F;
        float baseWidth = 480.0F;
        float toggleY = width * 0.8F * 2.0F;
        SoundToggleButton soundToggleButton = new SoundToggleButton(this, (3.0F * baseWidth) / 4.0F - toggleOffset, toggleY, toggleSize, mainActivity.soundTiles, mainActivity.vertexBufferManager);
        this.soundToggle = soundToggleButton;
        soundToggleButton.setZIndex(3);
        attachChild(this.soundToggle);
        registerTouchArea(this.soundToggle);
        // The volume is set only when the player exists and is prepared; tile 1 marks sound off
        // and tile 0 marks it on.
        if (!mainActivity.musicOn) {
            if (mainActivity.musicPlayer != null && mainActivity.musicPrepared) {
                mainActivity.musicPlayer.setVolume(0.0F, 0.0F);
            }
            this.soundToggle.setCurrentTileIndex(1);
        } else {
            if (mainActivity.musicPlayer != null && mainActivity.musicPrepared) {
                mainActivity.musicPlayer.setVolume(1.0F, 1.0F);
            }
            this.soundToggle.setCurrentTileIndex(0);
        }


        MusicToggleButton musicToggleButton = new MusicToggleButton(this, ((1.0F * baseWidth) / 4.0F) - toggleOffset, toggleY, toggleSize, mainActivity.sleepTiles, mainActivity.vertexBufferManager);
        this.sleepToggle = musicToggleButton;
        musicToggleButton.setZIndex(3);
        attachChild(this.sleepToggle);
        registerTouchArea(this.sleepToggle);
        // Tile 1 marks sleep off, 0 on
        if (!mainActivity.sleepOn) {
            this.sleepToggle.setCurrentTileIndex(1);
        } else {
            this.sleepToggle.setCurrentTileIndex(0);
        }

        BoardTileSprite boardSprite = new BoardTileSprite(this, mainActivity.insectsRegion, mainActivity.vertexBufferManager);
        mainActivity.board = boardSprite;
        boardSprite.setSize(450.0F, 225.0F);
        // The board is 450 by 225 and is centred on 480: x = 240 - 225 = 15, y = 800 - 225 - 75 =
        // 500.
        mainActivity.board.setPosition((baseWidth / 2.0F) - (mainActivity.board.getWidth() / 2.0F), 800 - mainActivity.board.getHeight() - 75.0F);
        mainActivity.board.setZIndex(3);
        attachChild(mainActivity.board);
        registerTouchArea(mainActivity.board);

        // The badge is attached to the board, not the scene, so its 0,0 is the board's corner.
        Sprite badgeSprite = new Sprite(0.0F, 0.0F, 75.0F, 75.0F, mainActivity.frameRegion, mainActivity.vertexBufferManager);
        this.badge = badgeSprite;
        badgeSprite.setZIndex(5);
        mainActivity.board.attachChild(this.badge);

        float boardX = mainActivity.board.getX();
        float boardY = mainActivity.board.getY();
        // 3 rows by 6 columns of 75-pixel tiles cover the 450 by 225 board exactly; they are
        // placed in scene coordinates from the board's x and y.
        this.levelTiles = new AnimatedSprite[3][6];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 6; col++) {
                this.levelTiles[row][col] = new AnimatedSprite(boardX + (75.0F * col), boardY + (75.0F * row), 75.0F, 75.0F, mainActivity.lockTiles, mainActivity.vertexBufferManager);
                this.levelTiles[row][col].setCurrentTileIndex(0);
                // Lock tiles start at 30% opacity, above the board (z 4 over 3).
                this.levelTiles[row][col].setAlpha(0.3F);
                this.levelTiles[row][col].setZIndex(4);
                attachChild(this.levelTiles[row][col]);
                // The index runs row by row, so row 1, col 2 gives 8; a '1' at that index of
                // petsUnlocked hides the lock tile.
                int levelNum = (row * 6) + col;
                MainActivity.logMessage(Integer.toString(levelNum));
                boolean unlocked = false;
                // A string that is shorter than the index, or null, throws; the catch leaves the
                // tile locked and visible.
                try {
                    if (Character.toString(mainActivity.petsUnlocked.charAt(levelNum)).equals("1")) {
                        unlocked = true;
                    }
                } catch (Exception ignored) {
                }
                if (unlocked) {
                    this.levelTiles[row][col].setVisible(false);
                }
            }
        }

        // x works out to 120 - 52.5 - 60 = 7.5, and the next two arguments are 105 and 52.5.
        BackButton backButtonSprite = new BackButton(this, (480 / 4.0F) - (this.cardWidth / 2.0F * 0.7F) - 60.0F, this.cardWidth * 0.7F, this.cardHeight * 0.7F, mainActivity.backRegion, mainActivity.vertexBufferManager);
        this.backButton = backButtonSprite;
        backButtonSprite.setZIndex(3);
        attachChild(this.backButton);
        registerTouchArea(this.backButton);

        // Overlay x = 360 - 52.5 - 20 = 287.5 at y 743, 210 by 52.5, hidden, with the highest
        // z-index, 10.
        Sprite overlaySprite = new Sprite((1440 / 4.0F) - (this.cardWidth / 2.0F * 0.7F) - 20.0F, 743.0F, this.cardWidth * 0.7F * 2.0F, this.cardHeight * 0.7F, mainActivity.loadingImageRegion, mainActivity.vertexBufferManager);
        this.hiddenOverlay = overlaySprite;
        overlaySprite.setVisible(false);
        this.hiddenOverlay.setZIndex(10);

        attachChild(this.hiddenOverlay);
        // This applies the z-indices set above; without it, children draw in the order they were
        // attached.
        sortChildren();
    }
}
