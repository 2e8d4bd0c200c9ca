// Stand-in for the AdTiming shell SDK's native ad listener, which the app hands to the ad core.
package com.aiming.mdt.sdk.ad.nativead;

import com.aiming.mdt.sdk.bean.AdInfo;

public interface NativeAdListener {
    void onADReady(AdInfo info);

    void onADClick(AdInfo info);

    void onADFail(String error);
}
