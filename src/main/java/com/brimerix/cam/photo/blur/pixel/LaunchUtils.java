/*
 * Answers, once, whether the landing screen asked for the main screen: the flag that
 * setOpenMainActivity sets is cleared as it is read, so a second call returns false.
 */
package com.brimerix.cam.photo.blur.pixel;

import android.app.Activity;

public final class LaunchUtils {

    /**
     * True once after LandingActivity.setOpenMainActivity, so the main screen opens only once.
     */
    public static boolean shouldOpenMain(Activity activity) {
        if (activity instanceof LandingActivity && ((LandingActivity) activity).openMainActivity) {
            ((LandingActivity) activity).openMainActivity = false;
            return true;
        }
        return false;
    }
}
