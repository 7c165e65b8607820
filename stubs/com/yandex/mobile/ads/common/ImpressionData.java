// Stand-in for the Yandex Mobile Ads SDK (not available here): impression data (no impression is reported here).
package com.yandex.mobile.ads.common;

public class ImpressionData {
    public ImpressionData() {
    }
}
