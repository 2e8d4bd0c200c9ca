/*
 * Offers two static lookups over the shell config: one finds an ad id's entry, the other makes a
 * weighted random choice among its placements.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.AdConfigHelper;

import java.util.Random;

/**
 * Finds an ad id's config in the host's shell config and picks the network placement that serves it.
 */
public class ConfigUtilsHolder {
    private static final Random random = new Random();

    /**
     * The config for adId, or null without a shell config or an entry for the id.
     */
    public static AdConfig2 findConfig(Context context, String adId) {
        SettingsHolder shellConfig = AdConfigHelper.getShellConfig(context);
        return shellConfig == null ? null : shellConfig.lookupEntry(adId);
    }

    /**
     * One of the config's placements, picked at random in proportion to its weights; null when no
     * placement has a weight above 0.
     */
    public static Placement resolvePlacement(Context context, AdConfig2 config) {
        // Negative weights count as 0, both in this total and in the pick below.
        int total = 0;
        for (Placement placement : config.getPlacements().values()) {
            total += Math.max(placement.getWeights(), 0);
        }
        if (total == 0) {
            return null;
        }
        // Weights 3, 0 and 1 give a total of 4. A pick of 3 passes the first (3−3=0) and the
        // second (0−0=0), and the third takes it (0−1=−1). Picks 0 to 2 all land on the first.
        int pick = random.nextInt(total);
        for (Placement placement : config.getPlacements().values()) {
            pick -= Math.max(placement.getWeights(), 0);
            if (pick < 0) {
                return placement;
            }
        }
        return null;
    }
}
