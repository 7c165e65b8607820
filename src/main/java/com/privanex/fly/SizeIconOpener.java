/*
 * Opens gfx/size.png from the assets of the activity passed in at construction, for AndEngine
 * texture loading.
 */
package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class SizeIconOpener implements IInputStreamOpener {
    SizeIconOpener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final InputStream open() throws IOException {
        return this.activity.getAssets().open("gfx/size.png");
    }

    final MainActivity activity;
}
