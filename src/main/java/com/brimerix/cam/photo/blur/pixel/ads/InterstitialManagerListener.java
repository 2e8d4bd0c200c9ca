/*
 * Relays interstitial events to InterstitialManager. A close runs the stored callback, then loads
 * the next ad. A failed load retries once, until the next show() clears the manager's retried
 * flag.
 */
package com.brimerix.cam.photo.blur.pixel.ads;

import com.google.android.gms.ads.AdListener;

class InterstitialManagerListener extends AdListener {
    final InterstitialManager manager;

    InterstitialManagerListener(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (this.manager.callback != null) {
            this.manager.callback.onDismissed();
        }
        this.manager.loadAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (!this.manager.retried) {
            this.manager.retried = true;
            this.manager.loadAd();
        }
    }
}
