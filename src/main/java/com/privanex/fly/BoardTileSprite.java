/*
 * Turns a touch on a grid of 75-pixel level tiles, six columns wide, into a level choice. The
 * touched cell's index is looked up in the activity's petsUnlocked string, where '1' means
 * unlocked. A locked cell spends one key to change its character to '1', saves preferences, hides
 * the matching lock tile in the options scene and selects the level. An unlocked cell is selected
 * directly. Selecting calls setupCreature with the cell's creature name and moves the owner's
 * badge over the cell.
 */
package com.privanex.fly;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class BoardTileSprite extends Sprite {
    final LevelSelectScene owner;

    BoardTileSprite(LevelSelectScene owner, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(0, 0, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            // Local coordinates are divided by the 75-pixel tile size. A touch at (160, 80) gives
            // col 2 and row 1.
            int col = (int) (pTouchAreaLocalX / 75);
            int row = (int) (pTouchAreaLocalY / 75);
            // Row-major index into petsUnlocked with six cells per row, so (160, 80) gives 1 * 6 +
            // 2 = 8.
            int idx = row * 6 + col;
            LevelSelectScene o = owner;
            MainActivity a = o.activity;

            String grid;
            boolean unlocked;
            try {
                grid = a.petsUnlocked;
                // An index past the end of the string, or a null string, throws and is caught
                // below, so that cell counts as locked.
                unlocked = Character.toString(grid.charAt(idx)).equals("1");
            } catch (Exception ex) { unlocked = false; }

            String levelSel;
            if (!unlocked) {
                // Try unlock
                if (a.keys > 0) {
                    a.keys--;
                    try {
                        StringBuilder sb = new StringBuilder(a.petsUnlocked);
                        sb.setCharAt(idx, '1');
                        a.petsUnlocked = sb.toString();
                        MainActivity.logMessage(a.petsUnlocked);
                        a.savePreferences();
                        if (a.optionsScene != null) {
                            // Recovers row and column from idx. For idx 8 that is 8 / 6 = 1 and 8
                            // - 6 = 2, the same row and col as above.
                            int r = idx / 6;
                            int c = idx - r * 6;
                            // levelTiles is indexed [row][col] and uses the same six-wide layout
                            // as this board.
                            a.optionsScene.levelTiles[r][c].setVisible(false);
                        }
                    } catch (Exception ignored) {}
                    if (a.unlockSound != null) a.unlockSound.play();
                    // Select the newly unlocked level
                    levelSel = "";
                    // Rows 0 and 1 have their own name tables, and any higher row uses the third.
                    // A column outside 0 to 5 falls back to "fly".
                    if (row == 0) {
                        switch (col) {
                            case 0: levelSel = "fly"; break;
                            case 1: levelSel = "ant"; break;
                            case 2: levelSel = "bat"; break;
                            case 3: levelSel = "bee"; break;
                            case 4: levelSel = "beetle"; break;
                            case 5: levelSel = "butterfly"; break;
                            default: levelSel = "fly"; break;
                        }
                    } else if (row == 1) {
                        switch (col) {
                            case 0: levelSel = "caterpillar"; break;
                            case 1: levelSel = "cockroach"; break;
                            case 2: levelSel = "crab"; break;
                            case 3: levelSel = "dragonfly"; break;
                            case 4: levelSel = "fish"; break;
                            case 5: levelSel = "lizard"; break;
                            default: levelSel = "fly"; break;
                        }
                    } else {
                        switch (col) {
                            case 0: levelSel = "mosquito"; break;
                            case 1: levelSel = "scorpion"; break;
                            case 2: levelSel = "snail"; break;
                            case 3: levelSel = "spider"; break;
                            case 4: levelSel = "squirrel"; break;
                            case 5: levelSel = "worm"; break;
                            default: levelSel = "fly"; break;
                        }
                    }
                    // The level is selected only after the unlock has been saved. The badge is
                    // placed at the cell's top-left corner, col * 75, row * 75.
                    a.setupCreature(levelSel);
                    o.badge.setPosition(col * 75, row * 75);
                } else {
                    // With no keys, the cell stays locked and only keySound plays.
                    if (a.keySound != null) a.keySound.play();
                }
                // Returning here keeps the unlocked-level path below from making a second
                // setupCreature call and playing keySound after unlockSound.
                return true;
            }

            // Already unlocked: select this level
            levelSel = "";
            // This name table matches the one in the unlock branch, and the two have to be changed
            // together.
            if (row == 0) {
                switch (col) {
                    case 0: levelSel = "fly"; break;
                    case 1: levelSel = "ant"; break;
                    case 2: levelSel = "bat"; break;
                    case 3: levelSel = "bee"; break;
                    case 4: levelSel = "beetle"; break;
                    case 5: levelSel = "butterfly"; break;
                    default: levelSel = "fly"; break;
                }
            } else if (row == 1) {
                switch (col) {
                    case 0: levelSel = "caterpillar"; break;
                    case 1: levelSel = "cockroach"; break;
                    case 2: levelSel = "crab"; break;
                    case 3: levelSel = "dragonfly"; break;
                    case 4: levelSel = "fish"; break;
                    case 5: levelSel = "lizard"; break;
                    default: levelSel = "fly"; break;
                }
            } else {
                switch (col) {
                    case 0: levelSel = "mosquito"; break;
                    case 1: levelSel = "scorpion"; break;
                    case 2: levelSel = "snail"; break;
                    case 3: levelSel = "spider"; break;
                    case 4: levelSel = "squirrel"; break;
                    case 5: levelSel = "worm"; break;
                    default: levelSel = "fly"; break;
                }
            }
            a.setupCreature(levelSel);
            o.badge.setPosition(col * 75, row * 75);
            // keySound plays after a plain selection, while a fresh unlock plays unlockSound
            // instead.
            if (a.keySound != null) a.keySound.play();
        }
        return true;
    }
}
