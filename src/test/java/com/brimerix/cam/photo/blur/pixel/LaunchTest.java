/*
 * Tests the launch flow. On first run, LandingActivity shows a tutorial dialog with a pager, and
 * its Skip label becomes Start now on the last page. Tapping it opens MainActivity, finishes the
 * landing screen, logs an analytics event and makes shouldOpenMain return false, so the next
 * launch goes straight to MainActivity. A second test checks that the main screen's buttons open
 * the editor and the more-apps screen, one activity per click.
 */
package com.brimerix.cam.photo.blur.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.brimerix.cam.photo.blur.pixel.ads.AdsActivity;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.blureffects.EffectsActivity;
import com.brimerix.pixel.blur.cam.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Simulates a leftward fling: down at x 300, up at x 20 on the same row 50 ms later. It then
     * idles the looper so the pager's page change and listeners run.
     */
    private static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunShowsTutorialWhoseStartOpensMainOnceThenLaterRunsGoStraightToMain() {
        Activity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView description = dialog.findViewById(R.id.tvDescription);
        TextView skip = dialog.findViewById(R.id.tvSkip);
        assertEquals("Open a photo from the gallery or the camera", description.getText().toString());
        assertEquals("Skip", skip.getText().toString());

        View pager = dialog.findViewById(R.id.viewPager);
        // Two swipes reach the third page, and the label still reads Skip.
        swipeLeft(pager);
        swipeLeft(pager);
        assertEquals("Skip", skip.getText().toString());
        // The third swipe reaches the last page, where the description changes and Skip becomes
        // Start now.
        swipeLeft(pager);
        assertEquals("Save and share your picture", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("Start now", skip.getText().toString());
        // A swipe past the last page leaves the pager there.
        swipeLeft(pager);
        assertEquals("Save and share your picture", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());

        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(landing.isFinishing());
        assertFalse(dialog.isShowing());
        // Analytics calls are checked through their log lines under the FirebaseAnalytics tag; the
        // first must carry the tutorial's item name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("item_name=point_blur_from_tuto"));
        assertFalse(LaunchUtils.shouldOpenMain(landing));

        // A second launch shows no tutorial: it starts MainActivity and finishes during setup.
        Activity again = Robolectric.buildActivity(LandingActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void mainScreenOpensEditorAndMoreApps() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnBlur).performClick();
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EffectsActivity.class.getName(), editor.getComponent().getClassName());
        main.findViewById(R.id.btnMoreApps).performClick();
        assertEquals(AdsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Null here proves the two clicks started exactly two activities.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
