/*
 * Reads the shell config and hands AppLovin its key, wrapped in an AdConfig.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.AdConfigHelper;

/**
 * Starts the network SDKs that need starting before their first ad: AppLovin (network "7").
 */
public class AdapterInitializer {

    public void init(Context context) {
        SettingsHolder shellConfig = AdConfigHelper.getShellConfig(context);
        // Both a shell config and a key "7" are required; otherwise nothing starts.
        if (shellConfig != null && ConfigUtils.isSupported("7")) {
            // mid 7 makes getClientSdk return the key stored under "7".
            AppLovinInitializer.init(context, new AdConfig(7, shellConfig.getProperties()));
        }
    }
}
