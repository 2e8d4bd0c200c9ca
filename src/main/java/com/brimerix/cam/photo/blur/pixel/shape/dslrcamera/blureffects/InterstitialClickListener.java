package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.blureffects;

import android.view.View;

class InterstitialClickListener implements View.OnClickListener {

    final EffectsActivity activity;

    InterstitialClickListener(EffectsActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // Shows interstitialAd only when it is non-null and loaded; otherwise the
        // click does nothing.
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
