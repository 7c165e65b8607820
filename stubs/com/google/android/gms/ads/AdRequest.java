// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): an ad request holding its network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Class<?> adapterClass;
    private final Bundle networkExtras;

    AdRequest(Class<?> adapterClass, Bundle networkExtras) {
        this.adapterClass = adapterClass;
        this.networkExtras = networkExtras;
    }

    /** The extras the request was built with for that adapter, or null. */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return adapterClass == this.adapterClass ? networkExtras : null;
    }

    public static class Builder {
        private Class<?> adapterClass;
        private final Bundle networkExtras = new Bundle();

        public Builder() {
        }

        /** Adds the extras of a mediation adapter to the request. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.adapterClass = adapterClass;
            if (networkExtras != null) {
                this.networkExtras.putAll(networkExtras);
            }
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adapterClass, new Bundle(networkExtras));
        }
    }
}
