/*
 * An eager singleton whose init stores a context for later use.
 */
package com.pelderix.ads;

import android.content.Context;

/**
 * Holder of the extra (non-ad) events; keeps the application context once started.
 */
public class ExtraEventManager {
    private static final ExtraEventManager instance = new ExtraEventManager();
    private Context context;

    public static ExtraEventManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // not retained.
        this.context = context.getApplicationContext();
    }
}
