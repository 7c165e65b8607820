/*
 * Opens gfx/share.png for mode 0 and gfx/more.png for any other mode; the mode is fixed at
 * construction. The stream comes from the activity's AssetManager, and a missing file surfaces as
 * IOException.
 */
package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class ShareMoreAssetOpener implements IInputStreamOpener {
    public final int id;
    final MainActivity owner;

    public ShareMoreAssetOpener(MainActivity ownerActivity, int mode) {
        this.id = mode;
        this.owner = ownerActivity;
    }

    @Override
    public final InputStream open() throws IOException {
        switch (this.id) {
            case 0: {
                return this.owner.getAssets().open("gfx/share.png");
            }
            default: {
                return this.owner.getAssets().open("gfx/more.png");
            }
        }
    }
}
