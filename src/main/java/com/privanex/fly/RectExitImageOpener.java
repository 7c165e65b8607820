/*
 * Stream opener shared by two textures: kind 0 opens gfx/rectangle.png and every other kind opens
 * gfx/exit.png, each as a new stream from the activity's assets.
 */
package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class RectExitImageOpener implements IInputStreamOpener {
    public final int kind;
    final MainActivity activity;

    public RectExitImageOpener(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
    }

    @Override
    public final InputStream open() throws IOException {
      if (this.kind == 0) {
        return this.activity.getAssets().open("gfx/rectangle.png");
      }
      return this.activity.getAssets().open("gfx/exit.png");
    }
  }
