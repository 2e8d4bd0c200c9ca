/*
 * Starts the video SDK with the shell config's key for network "6" and logs which ad id asked for
 * it.
 */
package com.pelderix.ads;

import android.app.Activity;

import com.aiming.mdt.sdk.ad.videoad.AdtVideoAd;

/**
 * Starts the host's video network ("6") with the app key the shell config gives it, before an ad's videos load.
 */
public class AdLauncher {

    public static void launch(Activity activity, SettingsHolder shellConfig, AdConfig2 config) {
        Logger.d("launch video network for ad " + config.getIdStr());
        AdtVideoAd.init(activity, shellConfig.getProperties().get("6"));
    }
}
