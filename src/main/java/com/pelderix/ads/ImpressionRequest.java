/*
 * Sends one impression ping for a single tracker URL on whatever thread runs it. It opens an HTTP
 * connection with 30-second connect and read timeouts and follows redirects. It logs the response
 * status, or any error, and then closes the connection.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.util.IOUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class ImpressionRequest implements Runnable {
    final ImpressionTracker2 tracker;
    final String url;
    ImpressionRequest(ImpressionTracker2 tracker, String url) {
        this.tracker = tracker;
        this.url = url;
    }
    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            // Leading and trailing whitespace is trimmed from the stored URL before it is parsed.
            conn = (HttpURLConnection) new URL(url.trim()).openConnection();

            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setInstanceFollowRedirects(true);
            conn.connect();

            // Asking for the response code waits for the server's reply, so the request completes
            // here; the body itself is never read.
            Logger.d("impr success :" + conn.getResponseCode() + " " + conn.getResponseMessage());
        } catch (Throwable t) {
            Logger.e("impr error :", t);
        } finally {
            if (conn != null) {
                try {
                    // The input stream is closed even when the request failed, and an IOException
                    // from that is only printed.
                    conn.getInputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            IOUtil.close(conn);
        }
    }
}
