/*
 * Logs a Firebase Analytics select_content event whose item name is the given string, with fixed
 * item id "id" and content type "click". Store-link taps and tutorial skips both report through
 * it.
 */
package com.brimerix.cam.photo.blur.pixel.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ContentEventLogger {

    public static void logSelectContent(Context context, String contentName) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

}
