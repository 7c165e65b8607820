// Stand-in for the Unity Ads SDK (not available here): metadata whose committed values are kept where a test can read them.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MetaData {
    /** Every value committed so far in this process, by key (e.g. "gdpr.consent"). */
    public static final Map<String, Object> committed = new ConcurrentHashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public MetaData set(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public void commit() {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() == null) {
                committed.remove(entry.getKey());
            } else {
                committed.put(entry.getKey(), entry.getValue());
            }
        }
        Log.d("UnityAdsStandIn", "metadata commit " + values);
    }
}
