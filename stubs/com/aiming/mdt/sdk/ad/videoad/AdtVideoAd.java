// Stand-in for the AdTiming shell SDK's own video ad (network "6"): a video for a unit that "loads" at once and,
// shown, plays to its end at once (the listener hears ready, then finish); an empty unit id fails. init keeps the
// network's app key.
package com.aiming.mdt.sdk.ad.videoad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdtVideoAd {
    private static String appKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private VideoAdListener listener;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public AdtVideoAd(Context context, String unitId, VideoAdListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(unitId)) {
                    listener.onADFail("no unit id");
                } else {
                    listener.onADReady();
                }
            }
        });
    }

    public void show(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFinish();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
