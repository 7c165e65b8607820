// Stand-in for the Yandex Mobile Ads SDK (not available here): a banner ad request (the project sets nothing on it).
package com.yandex.mobile.ads.common;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
