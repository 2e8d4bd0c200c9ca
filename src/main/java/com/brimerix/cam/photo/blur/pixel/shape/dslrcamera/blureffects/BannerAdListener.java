/*
 * Listener that EffectsActivity attaches to its interstitialAd. It shows the activity's
 * adContainer when an ad loads, and hides it and loads the stored request again when the ad is
 * closed. On the first failed load it retries once, latched through the activity's adRetried flag.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.blureffects;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class BannerAdListener extends AdListener {

    final EffectsActivity activity;
    /**
     * The single AdRequest built in setupAds, reused for every reload from this listener.
     */
    final AdRequest request;

    BannerAdListener(EffectsActivity act, AdRequest req) {
        activity = act;
        request = req;
    }

    /**
     * Hides the banner container and calls interstitialAd.loadAd with the stored request.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();

        activity.adContainer.setVisibility(FrameLayout.GONE);
        activity.interstitialAd.loadAd(request);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adContainer.setVisibility(FrameLayout.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        // adRetried latches, so only the first failed load reaches interstitialAd.loadAd(request).
        if (!activity.adRetried) {
            activity.adRetried = true;
            activity.interstitialAd.loadAd(request);
        }
    }
}
