/*
 * Records and sends ad impressions. For each shown ad, dispatch first raises a counter in private
 * SharedPreferences, kept per day, placement and campaign. It then queues one ImpressionRequest
 * for each of the ad's tracker URLs on LoadExecutor, so the pings run off the caller's thread. All
 * callers share one instance through getInstance.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aiming.mdt.sdk.shell.LoadExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class ImpressionTracker2 {
    /**
     * The holder class creates the instance only when getInstance first runs, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        private static final ImpressionTracker2 INSTANCE = new ImpressionTracker2();
    }

    public static ImpressionTracker2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ImpressionTracker2() {
    }

    public void dispatch(Context context, AdItem item, String placement) {
        Logger.d(String.format("disp placement : %s", placement));
        // With a null item, nothing is counted and no ping is sent.
        if (item == null) {
            Logger.d("campaign not exist in click param");
            return;
        }
        // The impression is counted before any URL is queued, so the count still rises when the ad
        // has no trackers or queuing fails.
        updateImpressionCache(context, item, placement);
        for (Iterator<String> iterator = item.getImpTrackers().iterator(); iterator.hasNext(); ) {
            String url = iterator.next();
            try {
                sendImpression(url);
            } catch (Exception exception) {
                Logger.e("dispUrls error", exception);
                // An exception while queuing stops the loop, so later URLs are skipped while
                // earlier ones still run.
                return;
            }
        }
    }
    private void sendImpression(String url) {
        LoadExecutor.execute(new ImpressionRequest(this, url));
    }

    private void updateImpressionCache(Context context, AdItem item, String placement) {
        try {
            SharedPreferences pref = context.getSharedPreferences("c_cache", Context.MODE_PRIVATE);
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // one cache entry per day, placement and campaign
            String key = dayFormat.format(new Date()) + "_" + placement + "_" + item.getCampaignId();
            String stored = pref.getString(key, "");

            JSONObject json;
            if (TextUtils.isEmpty(stored)) {
                json = new JSONObject();
            } else {
                json = new JSONObject(stored);
            }
            json.put("cid", item.getCampaignId());
            // optInt returns 0 when the key is absent, so a fresh entry is stored with a count of
            // 1.
            int count = json.optInt("impr_count");
            json.put("impr_count", count + 1);
            json.put("last_impr", System.currentTimeMillis());

            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, json.toString());
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
        } catch (Throwable t) {
            // Any failure here, such as stored text that is not valid JSON, is logged and dropped,
            // so the trackers are still sent.
            Logger.d(t.toString());
        }
    }
}
