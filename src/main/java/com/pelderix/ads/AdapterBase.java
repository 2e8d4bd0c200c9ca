/*
 * Base for the native network ads that a NativeAdLoader drives. Subclasses load, build views and
 * tear down, and report back through the loader they are given.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One network's native ad for a {@link NativeAdLoader}: loads, tells the loader, builds its view.
 */
public abstract class AdapterBase extends AdBase {
    protected NativeAdLoader loader;
    // set once destroyed: a load that comes back later is dropped
    protected AtomicBoolean destroyed = new AtomicBoolean(false);
    protected AdInfo adInfo;
    protected NativeAdView adView;

    public AdapterBase(NativeAdLoader loader) {
        this.loader = loader;
    }

    public abstract String getAdNetworkType();

    public abstract void loadAd();

    public abstract NativeAdView createAdView(Context context);

    public abstract void destroyAd();

    public AdInfo getAd() {
        return adInfo;
    }

    /**
     * Each call builds a fresh view through createAdView; nothing is cached here.
     */
    public NativeAdView getAdView(Context context) {
        return createAdView(context);
    }

    /**
     * The ad was clicked: the loader tells the listener.
     */
    public void prepare() {
        loader.onAdClicked(this);
    }

    public void destroy() {
        // The flag is set before teardown, so callbacks that arrive during or after destroyAd can
        // see it. AtomicBoolean makes the flag visible across threads.
        destroyed.set(true);
        destroyAd();
    }
}
