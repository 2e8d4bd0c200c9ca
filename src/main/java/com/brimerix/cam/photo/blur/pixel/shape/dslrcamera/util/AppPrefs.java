/*
 * Stores and reads four app-wide values in the private "BlurPhoto" preferences file: rated,
 * installed and tutorial-shown flags plus one long timestamp. Each method opens the file by name,
 * and no method here writes false, so a flag once set stays true.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPrefs {

    public static void setRated(Context context) {
        SharedPreferences pref = context.getSharedPreferences("BlurPhoto", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following isRated already sees true.
        pref.edit().putBoolean("hasRated", true).apply();
    }

    public static boolean isRated(Context context) {
        SharedPreferences pref = context.getSharedPreferences("BlurPhoto", Context.MODE_PRIVATE);
        return pref.getBoolean("hasRated", false);
    }

    public static void setInstalled(Context context) {
        SharedPreferences pref = context.getSharedPreferences("BlurPhoto", Context.MODE_PRIVATE);
        pref.edit().putBoolean("installed", true).apply();
    }

    public static boolean isInstalled(Context context) {
        SharedPreferences pref = context.getSharedPreferences("BlurPhoto", Context.MODE_PRIVATE);
        return pref.getBoolean("installed", false);
    }

    public static void setTutorialShown(Context context) {
        SharedPreferences pref = context.getSharedPreferences("BlurPhoto", Context.MODE_PRIVATE);
        pref.edit().putBoolean("tutorial", true).apply();
    }

    public static boolean isTutorialShown(Context context) {
        SharedPreferences pref = context.getSharedPreferences("BlurPhoto", Context.MODE_PRIVATE);
        return pref.getBoolean("tutorial", false);
    }

    public static void setTimestamp(Context context, long time) {
        SharedPreferences pref = context.getSharedPreferences("BlurPhoto", Context.MODE_PRIVATE);
        pref.edit().putLong("time", time).apply();
    }

    public static long getTimestamp(Context context) {
        SharedPreferences pref = context.getSharedPreferences("BlurPhoto", Context.MODE_PRIVATE);
        // Returns 0 when no timestamp has been stored.
        return pref.getLong("time", 0);
    }
}
