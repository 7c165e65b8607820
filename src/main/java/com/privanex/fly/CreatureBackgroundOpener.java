package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Opens the full-screen background of a creature, gfx/background_<name>.png. A missing asset
 * throws IOException.
 */
final class CreatureBackgroundOpener implements IInputStreamOpener {
    final MainActivity activity;
    final String name;

    CreatureBackgroundOpener(MainActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final InputStream open() throws IOException {
        return this.activity.getAssets().open("gfx/background_" + this.name + ".png");
    }
}
