// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the interstitial load callback, under the renamed name the project calls.
package callback;

import result.LoadResult;

public abstract class LoadCallback {
    public LoadCallback() {
    }

    /** The ad loaded; the argument is the x0.a_2 interstitial. */
    public void onLoaded(Object ad) {
    }

    public void onFailedToLoad(LoadResult result) {
    }
}
