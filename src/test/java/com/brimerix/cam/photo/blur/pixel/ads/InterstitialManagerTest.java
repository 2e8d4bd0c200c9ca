/*
 * Tests InterstitialManager.show. It shows a loaded interstitial and calls back when it closes;
 * when nothing can be shown, it calls back at once. The minimum gap between shows comes from the
 * remote config value interstitial_interval. The listener only counts callbacks, so each assert
 * reads how many dismissals have arrived so far.
 */
package com.brimerix.cam.photo.blur.pixel.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
    private int dismissed;

    private final InterstitialManager.OnAdDismissedListener listener = new InterstitialManager.OnAdDismissedListener() {
        @Override
        public void onDismissed() {
            dismissed++;
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsLoadedAdOncePerIntervalAndLoadsWhenNoneIsReady() {
        // Set before the manager exists, so every show in this test sees an interval of 60000.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("interstitial_interval", 60000);
        InterstitialManager manager = new InterstitialManager();
        manager.show(listener);
        assertEquals("no ad object yet: called back at once", 1, dismissed);

        manager.init(RuntimeEnvironment.getApplication());
        manager.show(listener);
        assertEquals("still loading: called back at once", 2, dismissed);
        // Idling lets the pending load finish, so the next show finds an ad.
        idle();

        manager.show(listener);
        assertEquals("shown: the callback waits for the close", 2, dismissed);
        // Idling lets the shown ad close, which fires the waiting callback.
        idle();
        assertEquals(3, dismissed);

        // A further idle reloads the ad, but the interval since the last show has not passed, so
        // show calls back at once.
        idle();
        manager.show(listener);
        assertEquals("reloaded, but inside the interval: called back at once", 4, dismissed);
    }
}
