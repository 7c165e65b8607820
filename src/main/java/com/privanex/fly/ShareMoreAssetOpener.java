package com.privanex.fly;

import android.content.res.AssetManager;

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
        // Mode 0 opens the share image. Any other value opens the "more" image. A missing asset
        // throws IOException.
        switch (this.id) {
            case 0: {
                AssetManager assets = this.owner.getAssets();
                return assets.open("gfx/share.png");
            }
            default: {
                AssetManager assets2 = this.owner.getAssets();
                return assets2.open("gfx/more.png");
            }
        }
    }
}
