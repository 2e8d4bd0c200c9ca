/*
 * Holds the request id and load time of one ad load and attaches both to every event it sends
 * through AdEventReporter.
 */
package com.pelderix.ads;

import android.content.Context;
import android.net.Uri;

/**
 * One network's ad behind a loader. Its events go to the tracking host with the load they belong to.
 */
public abstract class AdBase {
    protected String requestId;
    protected long loadTime;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    /**
     * Reports an event of this ad: its code, a detail (a placement id or a time) and the ad type (1 native, 2 video).
     */
    public void report(Context context, String event, int code, String detail, int adType) {
        // Only the detail is URL-encoded. An unset requestId is sent as the text "null" and an
        // unset loadTime as 0.
        AdEventReporter.send(context, "/adev", "e=" + event + "&c=" + code + "&d=" + Uri.encode(detail)
                + "&t=" + adType + "&rid=" + requestId + "&lt=" + loadTime);
    }
}
