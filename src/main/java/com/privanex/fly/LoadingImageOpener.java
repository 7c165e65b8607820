package com.privanex.fly;

import android.content.res.AssetManager;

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
        // Mode 0 opens the loading image and mode 1 opens gfx/jam_fly.png. Any other value opens
        // gfx/insta.png.
        switch (this.id) {
            case 0: {
                AssetManager assets = this.owner.getAssets();
                return assets.open("gfx/loading.png");
            }
            case 1: {
                AssetManager assets2 = this.owner.getAssets();
                return assets2.open("gfx/jam_fly.png");
            }
            default: {
                AssetManager assets3 = this.owner.getAssets();
                return assets3.open("gfx/insta.png");
            }
        }
    }
}
