/*
 * Gets the AppLovin SDK instance for the key in the ad config and starts its initialization.
 */
package com.pelderix.ads;

import android.content.Context;

import com.applovin.impl.sdk.AppLovinInternalSdkSettings;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInitializer {

    public static void init(Context context, AdConfig adConfig) {
        Logger.debug("init Applovin");
        // The SDK key is the value under "7" in the config keys.
        AppLovinSdk sdk = AppLovinSdk.getInstance(adConfig.getKeys().get("7"), new AppLovinInternalSdkSettings(context), context);
        // If no instance comes back, it only logs and skips initialization.
        if (sdk == null) {
            Logger.debug("empty lovin");
        } else {
            sdk.initializeSdk();
        }
    }

}
