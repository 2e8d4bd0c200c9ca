/*
 * Sends every log line through android.util.Log under one tag. Debug output is gated by a static
 * flag that setDebug changes for the whole process. debug, logMessage and logError only forward to
 * d and e.
 */
package com.pelderix.ads;

import android.util.Log;

/**
 * The core's one logger. Debug messages show only while debug is on; errors always show.
 */
public class Logger {
    private static final String TAG = "AdtDebug";
    /**
     * Starts false, so d drops every message until setDebug(true) is called.
     */
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void logMessage(String msg) {
        d(msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void e(String msg, String detail) {
        // The detail is joined with a single space and logged without a stack trace.
        Log.e(TAG, msg + " " + detail);
    }

    public static void logError(String msg, Throwable t) {
        e(msg, t);
    }
}
