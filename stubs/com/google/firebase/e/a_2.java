// Stand-in for the remote config SDK under its obfuscated name: a() is the instance, a(key) the value
// set for the key (by setValue), 0 otherwise.
package com.google.firebase.e;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final a_2 instance = new a_2();
    private final Map<String, Long> values = new HashMap<>();

    public static a_2 a() {
        return instance;
    }

    public long a(String key) {
        Long value = values.get(key);
        return value == null ? 0 : value;
    }

    public void setValue(String key, long value) {
        values.put(key, value);
    }
}
