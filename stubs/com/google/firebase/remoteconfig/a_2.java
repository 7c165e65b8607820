// Stand-in for Firebase Remote Config (not available here): keeps the defaults it is given; fetch-and-activate completes at once with the values a test set.
package com.google.firebase.remoteconfig;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import h1.Task;

public class a_2 {
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> activated = new HashMap<>();

    protected a_2() {
    }

    /** Sets the in-app defaults. */
    public synchronized void j(Map<String, Object> values) {
        defaults.clear();
        if (values != null) {
            defaults.putAll(values);
        }
    }

    /** Fetches and activates: the values a test set in FirebaseRemoteConfig.remoteValues become active. */
    public Task d() {
        synchronized (this) {
            activated.clear();
            activated.putAll(FirebaseRemoteConfig.remoteValues);
        }
        return new Task(true);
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
