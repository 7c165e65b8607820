// Stand-in for the Yandex Mobile Ads SDK (not available here): the initialization listener.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
