/*
 * Opens a bitmap asset for AndEngine texture loading, chosen by the mode fixed at construction: 0
 * opens gfx/appsads.png and any other value, negatives included, opens gfx/rate.png. A missing
 * asset surfaces as IOException.
 */
package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class AppsAdsRateOpener implements IInputStreamOpener {
    public final int id;
    final MainActivity owner;

    public AppsAdsRateOpener(MainActivity ownerActivity, int mode) {
        this.id = mode;
        this.owner = ownerActivity;
    }

    @Override
    public final InputStream open() throws IOException {
        switch (this.id) {
            case 0: {
                return this.owner.getAssets().open("gfx/appsads.png");
            }
            default: {
                return this.owner.getAssets().open("gfx/rate.png");
            }
        }
    }
}
