// Stand-in for AndEngine: logging helper, writes to android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
    public static final String TAG = "AndEngine";

    private Debug() {
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
