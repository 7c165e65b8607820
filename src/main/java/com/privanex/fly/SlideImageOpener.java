package com.privanex.fly;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

// Load bitmap for a resource
final class SlideImageOpener implements IInputStreamOpener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    final MainActivity activity;

    public SlideImageOpener(MainActivity activity) {
      super();
      this.activity = activity;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
      // A consent form that fails to load is handed to MainActivity.setConsentError.
      MainActivity.setConsentError(this.activity);
    }

    @Override
    public InputStream open() throws IOException {
      // The same object also serves gfx/slide.png as a texture stream; an IOException reaches the
      // caller.
      return this.activity.getAssets().open("gfx/slide.png");
    }
  }
