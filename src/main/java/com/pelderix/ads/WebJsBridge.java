/*
 * Gives the ad page a JavaScript interface that returns the placement passed in at construction
 * and lets the page finish the hosting activity.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * The ad page's "sdk" object: it reads its placement and closes the page.
 */
class WebJsBridge {
    private final Activity activity;
    private final String placementId;

    WebJsBridge(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @JavascriptInterface
    public String getPlacementId() {
        return placementId;
    }

    @JavascriptInterface
    public void close() {
        // JavaScript interface methods run on a WebView background thread, so finish is posted to
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
