// Stand-in for the AdTiming shell SDK's interstitial listener, which the app hands to the ad core.
package com.aiming.mdt.sdk.ad.interstitialAd;

public interface InterstitialAdListener {
    void onADFail(String error);
}
