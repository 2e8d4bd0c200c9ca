/*
 * Decides which links leave the ad page's WebView, and launches them with an ACTION_VIEW intent.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Links an ad page hands outside the WebView: any scheme other than http(s), and store pages.
 */
class UrlHelper {

    static boolean shouldOpenExternally(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // && binds tighter than ||, so this reads as (not http and not https) or host is
        // play.google.com. A market: link or an https link to play.google.com goes out; any other
        // https page stays. A null scheme fails both equality checks, so it counts as external.
        return !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                || "play.google.com".equalsIgnoreCase(uri.getHost());
    }

    static void openUrl(Activity activity, String url) {
        try {
            // Any failure, such as no app handling the link, is only logged, and the caller gets
            // no signal.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger.e("openUrl error", e);
        }
    }
}
