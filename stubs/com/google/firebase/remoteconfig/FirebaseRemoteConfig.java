// Stand-in for Firebase Remote Config (not available here): the entry point; nothing is fetched from a server.
package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig extends a_2 {
    /** The "server" values, set only by a test's own call; fetch-and-activate makes them active over the defaults. */
    public static final Map<String, Object> remoteValues = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return new FirebaseRemoteConfig();
    }
}
