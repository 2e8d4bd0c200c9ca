/*
 * Copies the shell config's key map into static state, which isSupported and hasKey then read.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.AdConfigHelper;

import java.util.Collections;
import java.util.Map;

/**
 * The core's side of the shell config: the app keys by network id and the core version.
 */
public class ConfigUtils {
    // the core version, also sent to the servers as sv / mv
    private static final int VERSION = 127;
    /**
     * Stays empty until load succeeds, so every network counts as unsupported before then.
     */
    private static Map<String, String> keys = Collections.emptyMap();

    public boolean load(Context context) {
        SettingsHolder shellConfig = AdConfigHelper.getShellConfig(context);
        // Without a shell config, the keys from any earlier load stay in place.
        if (shellConfig == null) {
            return false;
        }
        keys = shellConfig.getProperties();
        return true;
    }

    public int getVersion() {
        return VERSION;
    }

    /**
     * A network is supported when the config gives it a key.
     */
    public static boolean isSupported(String name) {
        return hasKey(name);
    }

    public static boolean hasKey(String key) {
        // Only presence counts; a key with an empty value still marks its network as supported.
        return keys.containsKey(key);
    }
}
