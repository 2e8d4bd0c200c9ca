// Stand-in for the AdTiming shell SDK's app wall listener, which the app hands to the ad core.
package com.aiming.mdt.sdk.ad.appwallad;

public interface AppwallAdListener {
    void onADFail(String error);
}
