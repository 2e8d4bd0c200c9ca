// Stand-in for the AdTiming shell SDK's native ad type: the native ad the ad core gives back for an ad id.
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;

public interface INativeEvent {
    void load();

    NativeAdView getNativeAdview(Context context);

    void destroy();
}
