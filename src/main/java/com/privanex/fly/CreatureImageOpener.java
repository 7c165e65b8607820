package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Opens the jam spot image of a creature, gfx/jam_<name>.png. A missing asset throws IOException.
 */
final class CreatureImageOpener implements IInputStreamOpener {
    final MainActivity activity;
    final String name;

    CreatureImageOpener(MainActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final InputStream open() throws IOException {
        return this.activity.getAssets().open("gfx/jam_" + this.name + ".png");
    }
}
