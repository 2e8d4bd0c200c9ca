/*
 * A single shared factory that native and video loaders ask for their network ads. "8" is the only
 * native network it builds.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the network ads of an ad id's config for each format.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * The native ads: MoPub (placement "8") when the config gives it a key.
     */
    public List<AdapterBase> getAdapters(Context context, AdConfig2 config, NativeAdLoader loader) {
        List<AdapterBase> adapters = new ArrayList<>();
        // A native MoPub ad needs both a placement "8" in the ad id's config and a key "8" in the
        // shell config; without either, the list comes back empty.
        Placement placement = config.getPlacements().get("8");
        if (placement != null && ConfigUtils.isSupported("8")) {
            adapters.add(new MoPubNativeAdapter(context, config, placement.getKey(), loader));
        }
        return adapters;
    }

    /**
     * The video ads: one per placement of the config.
     */
    public List<VideoAdUnit> fetch(Activity activity, AdConfig2 config, VideoAdController controller) {
        List<VideoAdUnit> units = new ArrayList<>();
        for (Placement placement : config.getPlacements().values()) {
            // Each unit gets the placement's key and the shared controller; no weight or network
            // check applies here.
            units.add(new VideoAdUnit(placement.getKey(), controller));
        }
        return units;
    }
}
