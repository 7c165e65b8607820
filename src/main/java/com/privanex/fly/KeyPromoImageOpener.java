/*
 * Stream opener shared by two textures: kind 0 opens gfx/key.png, and any other kind, not only 1,
 * opens gfx/animatedpromo2.png, each from the activity's assets.
 */
package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class KeyPromoImageOpener implements IInputStreamOpener {
    public final int kind;
    final MainActivity activity;

    public KeyPromoImageOpener(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
    }

    @Override
    public final InputStream open() throws IOException {
      if (this.kind == 0) {
        return this.activity.getAssets().open("gfx/key.png");
      }
      return this.activity.getAssets().open("gfx/animatedpromo2.png");
    }
  }
