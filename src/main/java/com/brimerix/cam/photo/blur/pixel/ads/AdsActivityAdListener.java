/*
 * Drives the AdsActivity interstitial. A finished load shows the tappable container, and closing
 * the ad hides it and starts a new load with the same request. A failed load retries once, guarded
 * by the activity's retried flag.
 */
package com.brimerix.cam.photo.blur.pixel.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdsActivityAdListener extends AdListener {
    final AdsActivity activity;
    final AdRequest adRequest;

    AdsActivityAdListener(AdsActivity adsActivity, AdRequest request) {
        this.activity = adsActivity;
        this.adRequest = request;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.activity.adContainer.setVisibility(View.GONE);
        // The container stays hidden until the next onAdLoaded shows it again.
        this.activity.interstitialAd.loadAd(this.adRequest);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (!this.activity.retried) {
            this.activity.retried = true;
            this.activity.interstitialAd.loadAd(this.adRequest);
        }
    }
}
