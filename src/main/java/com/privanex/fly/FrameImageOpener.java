/*
 * Gives AndEngine a stream over the frame image asset; every call to open opens a new stream from
 * the activity's AssetManager.
 */
package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class FrameImageOpener implements IInputStreamOpener {
    final MainActivity activity;

    FrameImageOpener(MainActivity activity) {
      super();
      this.activity = activity;
    }

    @Override
    public final InputStream open() throws IOException {
      return this.activity.getAssets().open("gfx/frame.png");
    }
  }
