/*
 * A lazily built singleton that records build, display, locale and package values into a map on
 * first use. getValue reads the map, and getRequestHeaders uses two of its entries for the
 * User-Agent.
 */
package com.pelderix.ads;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The device facts the config request sends, by name; names it does not know (ids among them) give "".
 */
public class DeviceInfo {
    /**
     * Only the first caller's Context is used; later calls get the same instance whatever context
     * they pass.
     */
    private static DeviceInfo instance;
    private final Map<String, String> values = new HashMap<>();

    private DeviceInfo(Context context) {
        // Display size and density are captured once, in pixels, so later screen changes are not
        // reflected.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The default locale is read once at creation; later locale changes are not picked up.
        Locale locale = Locale.getDefault();
        values.put("device", Build.DEVICE);
        values.put("model", Build.MODEL);
        values.put("product", Build.PRODUCT);
        values.put("device_manufacturer", Build.MANUFACTURER);
        values.put("brand", Build.BRAND);
        values.put("hardware_name", Build.HARDWARE);
        values.put("display_width", String.valueOf(metrics.widthPixels));
        values.put("display_height", String.valueOf(metrics.heightPixels));
        values.put("screen_density", String.valueOf(metrics.densityDpi));
        values.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        values.put("os_version", Build.VERSION.RELEASE);
        values.put("os_build", Build.ID);
        values.put("ro.build.display.id", Build.DISPLAY);
        values.put("os.arch", System.getProperty("os.arch"));
        values.put("lang_code", locale.getLanguage());
        values.put("country_code", locale.getCountry());
        values.put("package_name", context.getPackageName());
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public String getValue(String name) {
        String value = values.get(name);
        return value == null ? "" : value;
    }

    /**
     * Headers of a request whose body is {@link ConfigEncoder}-encoded.
     */
    public Map<String, String> getRequestHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/octet-stream");
        // With os_version "10" and model "M1", this gives "Android 10; M1; " followed by the
        // package name.
        headers.put("User-Agent", "Android " + getValue("os_version") + "; " + getValue("model") + "; " + context.getPackageName());
        return headers;
    }
}
