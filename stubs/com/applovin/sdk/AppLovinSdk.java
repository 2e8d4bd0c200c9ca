// Stand-in for the AppLovin SDK: one instance per SDK key; initializing it logs the key (no ad network here).
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import com.applovin.impl.sdk.AppLovinInternalSdkSettings;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();
    private final String sdkKey;

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinInternalSdkSettings settings, Context context) {
        AppLovinSdk sdk = instances.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk(sdkKey);
            instances.put(sdkKey, sdk);
        }
        return sdk;
    }

    /**
     * Only logs here; the real SDK starts its ad services.
     */
    public void initializeSdk() {
        Log.i("AppLovinSdk", "initialized with sdk key " + sdkKey);
    }
}
