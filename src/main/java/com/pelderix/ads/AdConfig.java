/*
 * Holds a network id together with the key map it was given, so the network can look up its own
 * key.
 */
package com.pelderix.ads;

import java.util.Map;

/**
 * A network's view of the loaded config: the network's id (mid) and the app keys by network id.
 */
public class AdConfig {
    private final int mid;
    private final Map<String, String> keys;

    public AdConfig(int mid, Map<String, String> keys) {
        this.mid = mid;
        this.keys = keys;
    }

    public int getMid() {
        return mid;
    }

    public Map<String, String> getKeys() {
        return keys;
    }

    /**
     * The client key the config gives this network.
     */
    public String getClientSdk() {
        // The id is looked up as its decimal string, e.g. mid 7 reads entry "7"; a missing entry
        // gives null.
        return keys.get(String.valueOf(mid));
    }
}
