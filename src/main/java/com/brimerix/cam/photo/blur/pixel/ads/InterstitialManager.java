/*
 * Holds one process-wide interstitial that callers show through show(), which always ends by
 * calling the given listener, either at once or through InterstitialManagerListener when the ad
 * closes. init() must run first; before it, show() just calls the listener. Shows are throttled by
 * a remote-config interval. loadAd() is the single entry point for loading, shared with the
 * listener for reloads and one retry.
 */
package com.brimerix.cam.photo.blur.pixel.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialManager {
    private static InterstitialManager instance;

    private InterstitialAd interstitialAd;
    private long lastShownTime;

    OnAdDismissedListener callback;
    boolean retried = false;

    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    public void init(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new InterstitialManagerListener(this));
        loadAd();
    }

    // Shows the ad only when the configured interval has passed since the last one
    public void show(OnAdDismissedListener listener) {
        if (isAdLoaded()) {
            long now = System.currentTimeMillis();
            // lastShownTime starts at 0, so the first show passes. With interval 60000, last show
            // at 100000 and now 130000, the gap is 30000 < 60000 and the show is skipped.
            if (now - lastShownTime >= getAdInterval()) {
                lastShownTime = now;
                retried = false;
                callback = listener;
                interstitialAd.show();
            } else {
                listener.onDismissed();
            }
        } else {
            loadAd();
            listener.onDismissed();
        }
    }

    private boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    final void loadAd() {
        // Skips when not initialised or when a load is pending or done, so repeated calls start at
        // most one load.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest request = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("D10883A40EAFB16848462EDA006C567D")
                    .build();
            interstitialAd.loadAd(request);
        }
    }

    private long getAdInterval() {
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("interstitial_interval");
    }

    public interface OnAdDismissedListener {
        void onDismissed();
    }
}
