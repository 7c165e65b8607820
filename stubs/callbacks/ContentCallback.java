// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the full-screen content callback, under the renamed name the project calls.
package callbacks;

import errors.ErrorInfo;

public abstract class ContentCallback {
    public ContentCallback() {
    }

    public void onShown() {
    }

    public void onDismissed() {
    }

    public void onFailedToShow(ErrorInfo error) {
    }
}
