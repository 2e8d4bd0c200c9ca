/*
 * Tests AdsActivity, the more-apps screen. Its list must hold six rows with distinct icons. A tap
 * must open the app's market page and log an analytics event naming that app. When the market link
 * cannot be resolved but the web store link can, the same tap falls back to the web link. A second
 * test covers the gift container, which shows the loaded interstitial, and the up arrow, which
 * finishes.
 */
package com.brimerix.cam.photo.blur.pixel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.brimerix.pixel.blur.cam.R;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private static AdsActivity open() {
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class).setup().get();
        // Idles the main looper so posted setup work finishes before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsSixAppsAndATapOpensItsStorePageAndLogsIt() {
        AdsActivity activity = open();
        ListView list = activity.findViewById(R.id.recyclerAds);
        // Makes the shadow ListView build its rows as a laid-out list would.
        shadowOf(list).populateItems();
        assertEquals(6, list.getAdapter().getCount());
        Set<Integer> icons = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertNotNull(((ImageView) row.findViewById(R.id.imgAds)).getDrawable());
            // Collects each icon's source resource id; six distinct ids mean no two rows share an
            // icon.
            icons.add(shadowOf(((ImageView) row).getDrawable()).getCreatedFromResId());
        }
        assertEquals(6, icons.size());

        View row = list.getAdapter().getView(2, null, list);
        row.performClick();
        Uri market = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("market", market.getScheme());
        // The app id taken from the market uri must appear in the first analytics log line.
        String app = market.getQueryParameter("id");
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("item_name=" + app));

        // With activity checks on, an intent that nothing resolves fails to start. Only the web
        // store link gets a resolver, so the tap must fall back to it.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        row.performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void upArrowFinishesAndTheGiftShowsTheLoadedInterstitial() {
        AdsActivity activity = open();
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        activity.adContainer.performClick();
        // A tap on the gift shows the ad, so it is no longer loaded. Idling lets it close and load
        // again.
        assertFalse("shown", activity.interstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("closed and loaded again", activity.interstitialAd.isLoaded());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
