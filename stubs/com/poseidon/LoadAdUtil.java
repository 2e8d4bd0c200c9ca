// Stand-in for an outside ad helper: notes the screen it is started on and each ad show in the log.
package com.poseidon;

import android.app.Activity;
import android.util.Log;

public class LoadAdUtil {

    public static void onActivityCreate(Activity activity) {
        Log.i("LoadAdUtil", "created " + activity.getClass().getSimpleName());
    }

    public static void onAdShow() {
        Log.i("LoadAdUtil", "ad shown");
    }
}
