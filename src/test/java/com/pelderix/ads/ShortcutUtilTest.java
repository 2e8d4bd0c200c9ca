/*
 * Checks ShortcutUtil against Robolectric's shadow ShortcutManager: pinning a shortcut, finding it
 * by label, and refusing when the launcher cannot pin.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutUtilTest {
    @Test
    public void pinsAShortcutThenFindsItUnlessTheLauncherCannotPin() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example"));
        // checkIcon is true while no shortcut with that label exists, so it turns false once Blur
        // is pinned and stays true for Other.
        assertTrue(ShortcutUtil.checkIcon(context, "Blur"));
        assertTrue(ShortcutUtil.addIcon(context, "Blur", icon, open));
        assertFalse(ShortcutUtil.checkIcon(context, "Blur"));
        assertTrue(ShortcutUtil.checkIcon(context, "Other"));
        // a launcher that cannot pin
        shadowOf(context.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(false);
        // With pinning unsupported, addIcon returns false instead of true as before.
        assertFalse(ShortcutUtil.addIcon(context, "Blur", icon, open));
    }
}
