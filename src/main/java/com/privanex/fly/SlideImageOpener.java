package com.privanex.fly;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

import loading.SceneLoadListener;
import loading.SceneLoadResult;

// Load bitmap for a resource
final class SlideImageOpener implements IInputStreamOpener, SceneLoadListener {
    final MainActivity activity;

    public SlideImageOpener(MainActivity activity) {
      super();
      this.activity = activity;
    }

    @Override
    public void onSceneLoaded(SceneLoadResult result) {
      // Scene load completion is handed to MainActivity.handleConsentFailure.
      MainActivity.handleConsentFailure(this.activity);
    }

    @Override
    public InputStream open() throws IOException {
      // The same object also serves gfx/slide.png as a texture stream; an IOException reaches the
      // caller.
      return this.activity.getAssets().open("gfx/slide.png");
    }
  }
