// Stand-in for the Yandex Mobile Ads SDK (not available here): a show error.
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "AdError(" + description + ")";
    }
}
