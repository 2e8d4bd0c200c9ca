// Stand-in for the mobile ads SDK's InterstitialAd: the interstitial g, loaded with an AdRequest.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends g {

    public InterstitialAd(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
