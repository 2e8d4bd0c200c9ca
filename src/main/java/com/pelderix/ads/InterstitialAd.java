/*
 * Binds an ad id's config and listener to the interstitial event interface. Only the constructor
 * exists, and it stores the three values as given.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;

/**
 * The interstitial of a configured ad id: its config and the listener that hears of it.
 */
public class InterstitialAd implements IInterstitialEvent {
    private final Context context;
    private final AdConfig2 config;
    private final InterstitialAdListener listener;

    /**
     * No argument is checked for null.
     */
    public InterstitialAd(Context context, AdConfig2 config, InterstitialAdListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }
}
