/*
 * Opens gfx/play.png for mode 0 and gfx/fblogo.png for any other mode; the mode is fixed at
 * construction. The stream comes from the activity's AssetManager, and a missing file surfaces as
 * IOException.
 */
package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class PlayLogoOpener implements IInputStreamOpener {
    public final int id;
    final MainActivity owner;

    public PlayLogoOpener(MainActivity ownerActivity, int mode) {
        this.id = mode;
        this.owner = ownerActivity;
    }

    @Override
    public final InputStream open() throws IOException {
        switch (this.id) {
            case 0: {
                return this.owner.getAssets().open("gfx/play.png");
            }
            default: {
                return this.owner.getAssets().open("gfx/fblogo.png");
            }
        }
    }
}
