// Stand-in for Firebase Remote Config (not available here): keeps the defaults it is given; fetch-and-activate completes at once with the values a test set; nothing is fetched from a server.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    /** The "server" values, set only by a test's own call; fetch-and-activate makes them active over the defaults. */
    public static final Map<String, Object> remoteValues = new ConcurrentHashMap<>();

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return new FirebaseRemoteConfig();
    }

    /** Sets the in-app defaults. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        if (values != null) {
            defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    /** Fetches and activates: the values a test set in remoteValues become active. */
    public Task<Boolean> fetchAndActivate() {
        synchronized (this) {
            activated.clear();
            activated.putAll(remoteValues);
        }
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        Object value = value(key);
        return value == null ? "" : String.valueOf(value);
    }

    public long getLong(String key) {
        Object value = value(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                Log.w("RemoteConfig", "value of " + key + " is not a long: " + value);
            }
        }
        return 0L;
    }

    public boolean getBoolean(String key) {
        Object value = value(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue() != 0L;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            return text.equalsIgnoreCase("true") || text.equals("1");
        }
        return false;
    }

    /** The activated value, else the default, else null. */
    private synchronized Object value(String key) {
        if (activated.containsKey(key)) {
            return activated.get(key);
        }
        return defaults.get(key);
    }
}
