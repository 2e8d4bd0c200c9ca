// Stand-in for the AdTiming shell SDK's entry point (the host that loads the ad core): keeps the app key and
// starts the core's config, and runs callbacks on the main thread.
package com.aiming.mdt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelderix.ads.ConfigLoader;

public class AdtAds {
    private static String appKey;

    public static void init(Context context, String key, Callback callback) {
        appKey = key;
        ConfigLoader.getInstance().init(context, key, callback);
    }

    public static String getAppKey(Context context) {
        return appKey;
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
