package com.brimerix.cam.photo.blur.pixel.ads;

import android.view.View;

class AdsActivityClickListener implements View.OnClickListener {
    final AdsActivity activity;

    AdsActivityClickListener(AdsActivity adsActivity) {
        activity = adsActivity;
    }

    @Override
    public void onClick(View view) {
        // Acts only when the interstitial exists and is loaded. Otherwise the click does
        // nothing.
        if (this.activity.interstitialAd != null && this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        }
    }
}
