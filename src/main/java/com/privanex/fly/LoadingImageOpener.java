/*
 * Opens an asset for AndEngine texture loading, chosen by the mode fixed at construction: 0 gives
 * gfx/loading.png, 1 gives gfx/jam_fly.png, and any other value gives gfx/insta.png. Each call
 * opens a new stream from the activity's AssetManager.
 */
package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class LoadingImageOpener implements IInputStreamOpener {
    public final int id;
    final MainActivity owner;

    public LoadingImageOpener(MainActivity ownerActivity, int mode) {
        this.id = mode;
        this.owner = ownerActivity;
    }

    @Override
    public final InputStream open() throws IOException {
        switch (this.id) {
            case 0: {
                return this.owner.getAssets().open("gfx/loading.png");
            }
            case 1: {
                return this.owner.getAssets().open("gfx/jam_fly.png");
            }
            default: {
                return this.owner.getAssets().open("gfx/insta.png");
            }
        }
    }
}
