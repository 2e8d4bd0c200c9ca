// Stand-in for the AdTiming shell SDK's video ad listener, which the app hands to the ad core.
package com.aiming.mdt.sdk.ad.videoad;

public interface VideoAdListener {
    void onADReady();

    void onADClick();

    void onADFail(String error);

    void onAdFinish();
}
