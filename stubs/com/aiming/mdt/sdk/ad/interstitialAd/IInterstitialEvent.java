// Stand-in for the AdTiming shell SDK's interstitial type: the full-screen ad the ad core gives back for an ad id.
package com.aiming.mdt.sdk.ad.interstitialAd;

public interface IInterstitialEvent {
}
