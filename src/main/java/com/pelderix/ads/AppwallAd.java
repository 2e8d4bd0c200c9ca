/*
 * Binds an ad id's config and listener to the app-wall event interface. Only the constructor is
 * implemented, and it stores the three values.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.appwallad.AppwallAdListener;
import com.aiming.mdt.sdk.ad.appwallad.IAppwallEvent;

/**
 * The app wall of a configured ad id: its config and the listener that hears of it.
 */
public class AppwallAd implements IAppwallEvent {
    private final Context context;
    private final AdConfig2 config;
    private final AppwallAdListener listener;

    /**
     * All three values are kept as given; none is checked for null.
     */
    public AppwallAd(Context context, AdConfig2 config, AppwallAdListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }
}
