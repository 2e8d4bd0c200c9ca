/*
 * Tests EffectsActivity, the blur editor. On open it builds five blurred copies of the source
 * image. The overlay bitmap holds the chosen blur, and its alpha is zero where the shape view
 * keeps the picture sharp. The tests cover the circle mask, blur modes kept in SharedPreferences
 * and restored on the next open, the linear band that follows drags, seek bars that set the
 * overlay alpha, the gift interstitial, and saving the composed JPEG once the write permission is
 * granted. Every open goes through settle, which waits for the background blur and forces a draw
 * so the masks exist before the asserts.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.blureffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import com.brimerix.cam.photo.blur.pixel.DoneActivity;
import com.brimerix.pixel.blur.cam.R;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    static EffectsActivity open() throws InterruptedException {
        EffectsActivity activity = Robolectric.buildActivity(EffectsActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    /** Waits for the blur task and lets layout and drawing run, so the shape views write their masks. */
    static void settle(EffectsActivity activity) throws InterruptedException {
        // Polls canRunBlur every 20 ms for up to 200 tries (about 4 s), idling the looper each
        // time so the blur task's posted result is delivered. If the flag never turns true, the
        // loop simply ends and the later asserts fail.
        for (int i = 0; i < 200 && !activity.canRunBlur; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances the looper clock by 100 ms so that delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.getWindow().getDecorView();
        // Drawing the window into a throwaway bitmap runs each view's onDraw, which is where the
        // shape views write their masks.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static Bitmap overlay(EffectsActivity activity) {
        return ((BitmapDrawable) activity.overlayImage.getDrawable()).getBitmap();
    }

    /**
     * One drag at the view's horizontal centre: down at fromY, a single move to toY, and up there,
     * 10 ms apart. Equal fromY and toY make it a tap.
     */
    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void opensOnThePlaceholderSharpInsideTheCircleWithFiveDifferentBlurs() throws Exception {
        EffectsActivity activity = open();
        Bitmap mask = overlay(activity);
        // Alpha is the top byte. >>> is used because an opaque pixel is a negative int and >>
        // would give -1 instead of 255. The centre inside the circle is fully clear, and corner
        // 2,2 is fully blurred.
        assertEquals(0, mask.getPixel(mask.getWidth() / 2, mask.getHeight() / 2) >>> 24);
        assertEquals(255, mask.getPixel(2, 2) >>> 24);

        // Each blur must differ from the source and from the other four, which is ten pairs in
        // all.
        Bitmap[] blurs = {activity.simpleBitmap, activity.lineBitmap, activity.glassBitmap, activity.boxBitmap, activity.pixelBitmap};
        for (int i = 0; i < blurs.length; i++) {
            assertFalse(blurs[i].sameAs(activity.sourceBitmap));
            for (int j = i + 1; j < blurs.length; j++) assertFalse(i + " vs " + j, blurs[i].sameAs(blurs[j]));
        }
        // The line thumbnail must show the same pixels as lineBitmap.
        assertTrue(blurs[1].sameAs(((BitmapDrawable) activity.lineThumb.getDrawable()).getBitmap()));
        assertTrue(activity.tvCircle.isSelected());
    }

    @Test
    public void aModeOptionStoresItsPrefsAndShowsItsBlurWhichTheNextOpenStartsWith() throws Exception {
        EffectsActivity activity = open();
        // Glass is selected at first. Clicking box writes yes for box and no for glass under
        // MY_PREFS_NAME, selects box, shows only its seek bar and makes the display bitmap match
        // boxBitmap.
        assertTrue(activity.findViewById(R.id.imag_blur_glassrine).isSelected());
        activity.findViewById(R.id.imag_blur_box).performClick();
        SharedPreferences prefs = activity.getSharedPreferences("MY_PREFS_NAME", 0);
        assertEquals("yes", prefs.getString("box", ""));
        assertEquals("no", prefs.getString("glass", ""));
        assertTrue(activity.findViewById(R.id.imag_blur_box).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seek_box).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.seek_line).getVisibility());
        assertTrue(activity.displayBitmap.sameAs(activity.boxBitmap));

        // A fresh open reads those prefs and starts in box mode: the overlay's corner pixel equals
        // the box blur's pixel there.
        EffectsActivity again = open();
        assertTrue(again.findViewById(R.id.imag_blur_box).isSelected());
        assertTrue(overlay(again).getPixel(2, 2) == again.boxBitmap.getPixel(2, 2));
    }

    @Test
    public void linearShapeKeepsABandSharpAndFollowsDrags() throws Exception {
        EffectsActivity activity = open();
        // Choosing linear swaps the shape views, showing the rectangle view and hiding the circle
        // view.
        activity.findViewById(R.id.tvLinear).performClick();
        assertEquals(View.VISIBLE, activity.drawRectView.getVisibility());
        assertEquals(View.GONE, activity.drawView.getVisibility());
        settle(activity);
        int h = activity.drawRectView.getHeight();
        // A tap 30 below centre, then a drag from the centre down by 10, move the band before the
        // mask is read.
        drag(activity.drawRectView, h / 2f + 30, h / 2f + 30);
        drag(activity.drawRectView, h / 2f, h / 2f + 10);
        settle(activity);
        Bitmap mask = overlay(activity);
        // The row at h/2 + 10 must be clear at the right edge. Alpha 50 rows above centre must
        // exceed alpha 50 rows below by more than 50, which shows the band moved down.
        assertEquals(0, mask.getPixel(mask.getWidth() - 2, h / 2 + 10) >>> 24);
        assertTrue("moved down", (mask.getPixel(2, h / 2 - 50) >>> 24) > (mask.getPixel(2, h / 2 + 50) >>> 24) + 50);
        // The top corner stays fully blurred, so the band does not cover the whole height.
        assertEquals(255, mask.getPixel(2, 2) >>> 24);

        activity.findViewById(R.id.tvCircle).performClick();
        assertEquals(View.VISIBLE, activity.drawView.getVisibility());
        assertEquals(View.GONE, activity.drawRectView.getVisibility());
    }

    @Test
    public void seekbarsSetTheOverlayAlphaWithinOneTo255() throws Exception {
        EffectsActivity activity = open();
        SeekBar seekBar = activity.findViewById(R.id.seek_line);
        // The ends map to 1 and 255, so the seek bar never makes the overlay fully transparent.
        seekBar.setProgress(0);
        assertEquals(1, activity.overlayImage.getImageAlpha());
        seekBar.setProgress(254);
        assertEquals(255, activity.overlayImage.getImageAlpha());
    }

    @Test
    public void giftShowsOnceTheInterstitialLoadedAndShowsIt() throws Exception {
        EffectsActivity activity = open();
        // The gift shows once the ad has loaded. A tap shows the ad, idling closes and reloads it,
        // and the gift stays visible.
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        activity.adContainer.performClick();
        assertFalse("shown", activity.interstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("closed and loaded again", activity.interstitialAd.isLoaded());
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
    }

    @Test
    public void saveWritesTheComposedJpegAndOpensTheDoneScreenOnceWriteIsGranted() throws Exception {
        EffectsActivity activity = open();
        // Save asks for confirmation; accepting without the write permission requests it with code
        // 102.
        activity.findViewById(R.id.imgSave).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A denial must open a dialog whose message mentions storage.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("storage"));

        // delete returns true only for an existing empty folder. Removing it here means the
        // granted save below must create the folder itself.
        assertTrue("no folder while writes were denied", new File(activity.saveDirectory).delete());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.imgSave).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the grant, the same save and confirm start DoneActivity with the written file's
        // path.
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
        File saved = new File(done.getStringExtra("imageSaveLocation"));
        // The file must sit in saveDirectory and decode to exactly completeImage's width and
        // height.
        assertEquals(new File(activity.saveDirectory), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(jpeg);
        assertEquals(activity.completeImage.getWidth(), jpeg.getWidth());
        assertEquals(activity.completeImage.getHeight(), jpeg.getHeight());
    }
}
