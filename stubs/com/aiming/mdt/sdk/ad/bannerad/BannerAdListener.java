// Stand-in for the AdTiming shell SDK's banner listener, which the app hands to the ad core.
package com.aiming.mdt.sdk.ad.bannerad;

public interface BannerAdListener {
    void onADReady();

    void onADClick();

    void onADFail(String error);
}
