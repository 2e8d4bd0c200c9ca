// Stand-in for the AdTiming shell SDK's own video network ("6"): starting it keeps the network's app key.
package com.aiming.mdt.sdk.ad.videoad;

import android.content.Context;
import android.util.Log;

public class AdtVideoAd {
    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
        Log.i("AdtVideoAd", "video network started with key " + key);
    }
}
