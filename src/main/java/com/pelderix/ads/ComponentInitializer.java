/*
 * Creates the DeviceInfo singleton ahead of use, then logs success.
 */
package com.pelderix.ads;

import android.content.Context;

/**
 * Sets up the core's shared components once the config is in: the device info its requests carry.
 */
public class ComponentInitializer {

    public void init(Context context) {
        // The result is dropped; only the cached instance matters.
        DeviceInfo.getInstance(context);
        Logger.d("component init success");
    }
}
