// Stand-in for AndEngine: requested screen orientation.
package org.andengine.engine.options;

public enum ScreenOrientation {
    LANDSCAPE_FIXED,
    PORTRAIT_FIXED
}
