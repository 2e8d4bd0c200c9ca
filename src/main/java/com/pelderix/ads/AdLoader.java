/*
 * Keeps a per-load list of network ads from fetchAds and walks it by index. loadAd starts at the
 * first ad, each failure moves to the next one, and running past the end ends in notifyAdFailed.
 * init must run before loadAd.
 */
package com.pelderix.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an ad id's network ads one after another until one is ready; the subclass fetches them and
 * tells its listener.
 */
public abstract class AdLoader {
    protected Context context;
    protected AdConfig2 config;
    protected int adType;
    protected List<AdapterBase> adapters = new ArrayList<>();
    // the ad being loaded, and the one ready to show
    protected AdBase currentAd;
    protected AdBase readyAd;

    protected void init(Context context, AdConfig2 config, int adType) {
        this.context = context;
        this.config = config;
        this.adType = adType;
    }

    protected void loadAd() {
        readyAd = null;
        // The list is rebuilt on every load, so reportError indexes into the current list.
        adapters = fetchAds(context, config);
        // "2009" is the error the listener gets when fetchAds returns no ads at all.
        loadFrom(0, "2009");
    }

    /**
     * An ad failed to load: the next one loads, and the listener hears the error once none is left.
     */
    public void reportError(AdBase ad, String error) {
        // With three ads, a failure of the second loads the third. A failure of the third gives
        // index 3, so the listener hears that last error.
        loadFrom(adapters.indexOf(ad) + 1, error);
    }

    private void loadFrom(int index, String error) {
        if (index >= adapters.size()) {
            currentAd = null;
            notifyAdFailed(error);
            return;
        }
        currentAd = adapters.get(index);
        adapters.get(index).loadAd();
    }

    protected abstract List<AdapterBase> fetchAds(Context context, AdConfig2 config);

    protected abstract void onAdReady(AdBase adBase);

    public abstract void onAdClicked(AdBase adBase);

    protected abstract void onAdPrepare(AdBase adBase);

    protected abstract void notifyAdFailed(String error);
}
