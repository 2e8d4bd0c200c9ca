// Stand-in for the AdTiming shell SDK's app wall type: the full-screen app list the ad core gives back for an ad id.
package com.aiming.mdt.sdk.ad.appwallad;

public interface IAppwallEvent {
}
