/*
 * Builds a tracking URL from a path and a query and fires it on LoadExecutor. The banner classes
 * call report, and AdBase calls send directly with its own path.
 */
package com.pelderix.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.LoadExecutor;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the core's ad events to the host the config labels {@code tk}: one GET each, off the calling thread.
 * Nothing is sent while the config names no such host.
 */
public class AdEventReporter {

    /**
     * A banner load: the placement and its size, the network ("1" AdMob, ...) and the outcome ("1" loaded, "0"
     * failed).
     */
    public static void report(Context context, PlacementInfo params, String network, String status) {
        // Only the placement id is encoded; the network and status are sent as given.
        send(context, "/adrp", "pid=" + Uri.encode(params.getPlacementId()) + "&w=" + params.getWidth()
                + "&h=" + params.getHeight() + "&n=" + network + "&s=" + status);
    }

    static void send(Context context, String path, String query) {
        // The host is read on every call, so events sent before the config supplies it are dropped
        // rather than queued.
        String host = AdConfigHelper.getHost(context, HostType.tk);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        // Gives, for example, the host followed by "/adrp?pid=…&w=320&h=50&n=2&s=1".
        final String url = host + path + "?" + query;
        LoadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(30 * 1000);
                    conn.setReadTimeout(30 * 1000);
                    // Reading the response code is what performs the request. The code is only
                    // logged and the body is never read.
                    Logger.d("report " + url + " : " + conn.getResponseCode());
                } catch (Exception e) {
                    // Any failure, timeouts included, is logged and the event is lost; nothing
                    // retries it.
                    Logger.e("report error", e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
