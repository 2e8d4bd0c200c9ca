// Stand-in for the AdTiming shell SDK's banner type: the banner the ad core gives back for an ad id.
package com.aiming.mdt.sdk.ad.bannerad;

import android.content.Context;

public interface IBannerEvent {
    void loadAndShow(Context context, int width, int height);

    void destroy();
}
