// Stand-in for the remote config SDK: getLong(key) is the value set for the key (by setValue), 0 otherwise.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, Long> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public long getLong(String key) {
        Long value = values.get(key);
        return value == null ? 0 : value;
    }

    /**
     * Not part of the real SDK, whose values come from fetched or default config.
     */
    public void setValue(String key, long value) {
        values.put(key, value);
    }
}
