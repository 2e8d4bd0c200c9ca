package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.shell.AdConfigHelper;

import java.io.File;

public class ExtraEventInitializer {

    public void init(Context context) {
        // Debug logging is on when a log.txt marker file exists in the app's files dir.
        Logger.setDebug(new File(context.getFilesDir(), "log.txt").exists());
        // Without a shell config the extra event manager stays uninitialized and no success is
        // logged.
        if (AdConfigHelper.getShellConfig(context) == null) {
            return;
        }
        ExtraEventManager.getInstance().init(context);
        Logger.d("at extra event imp init success");
    }

}
