/*
 * Checks that ImpressionTracker2.dispatch counts impressions per day, placement and campaign in
 * the c_cache preferences and hits every impression URL of the item, and that a null item does
 * neither. Counts are checked right after dispatch, but the hits are awaited because they arrive
 * later.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImpressionTracker2Test {

    @Test
    public void dispatchHitsEachImpressionUrlAndCountsThePlacementsCampaignPerDay() throws Exception {
        LocalServer server = new LocalServer().answer("/imp", 200, "");
        Context context = RuntimeEnvironment.getApplication();
        AdItem item = new AdItem();
        item.setCampaignId("c7");
        item.setImpTrackers(new ArrayList<>(Arrays.asList(server.url("/imp?n=1"), server.url("/imp?n=2"))));
        SharedPreferences prefs = context.getSharedPreferences("c_cache", 0);
        // The key is today's date as yyyyMMdd, then placement p1 and campaign c7, joined by
        // underscores; its value is a JSON object holding impr_count.
        String key = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "_p1_c7";

        ImpressionTracker2.getInstance().dispatch(context, item, "p1");
        assertEquals(1, new JSONObject(prefs.getString(key, "")).getInt("impr_count"));
        ImpressionTracker2.getInstance().dispatch(context, item, "p1");
        assertEquals(2, new JSONObject(prefs.getString(key, "")).getInt("impr_count"));
        // Two dispatches of two URLs make four requests whose order is not fixed; the set
        // collapses them to the two distinct lines.
        assertEquals(new HashSet<>(Arrays.asList("GET /imp?n=1", "GET /imp?n=2")), new HashSet<>(server.await(4)));

        // no campaign: nothing counted, nothing sent
        ImpressionTracker2.getInstance().dispatch(context, null, "p2");
        assertEquals(1, prefs.getAll().size());
        assertEquals(4, server.requests.size());
        server.stop();
    }
}
