/*
 * Opens a new stream on the activity's info image asset each time AndEngine calls open; a missing
 * asset surfaces as the IOException from AssetManager.
 */
package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

// Load bitmap for info image
final class InfoImageOpener implements IInputStreamOpener {
    final MainActivity activity;

    InfoImageOpener(MainActivity activity) {
      super();
      this.activity = activity;
    }

    @Override
    public final InputStream open() throws IOException {
      return this.activity.getAssets().open("gfx/info.png");
    }
  }
