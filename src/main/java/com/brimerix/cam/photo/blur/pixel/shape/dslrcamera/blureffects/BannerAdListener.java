package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.blureffects;

import android.widget.FrameLayout;

import com.google.android.gms.ads.c_2;

class BannerAdListener extends com.google.android.gms.ads.a_2 {

    final EffectsActivity activity;
    final c_2 request;

    BannerAdListener(EffectsActivity act, c_2 req) {
        activity = act;
        request = req;
    }

    /**
     * Hides the banner container and calls interstitialAd.a with the stored request.
     */
    @Override
    public void c() {
        super.c();

        activity.adContainer.setVisibility(FrameLayout.GONE);
        activity.interstitialAd.a(request);
    }

    @Override
    public void a() {
        super.a();
        activity.adContainer.setVisibility(FrameLayout.VISIBLE);
    }

    @Override
    public void a(int i) {
        super.a(i);

        // adRetried latches, so only the first a(int) call reaches interstitialAd.a(request).
        if (!activity.adRetried) {
            activity.adRetried = true;
            activity.interstitialAd.a(request);
        }
    }
}
