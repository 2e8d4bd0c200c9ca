// Stand-in for the AdTiming shell SDK's video ad type: the video ad the ad core gives back for an ad id.
package com.aiming.mdt.sdk.ad.videoad.event;

import android.app.Activity;
import android.content.Context;

public interface IVideoEvent {
    void load(Activity activity, String adId);

    void show(Activity activity);

    boolean isReady();

    void destroy(Context context);
}
