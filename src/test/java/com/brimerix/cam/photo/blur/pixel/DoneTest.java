/*
 * Tests the done screen, which opens with a saved JPEG's path in the imageSaveLocation extra. The
 * screen shows the picture, shares a copy through a FileProvider uri, deletes the file after a
 * confirm dialog, and on back asks for a rating until the user has rated. Dialog buttons are
 * pressed through ShadowAlertDialog, and the main looper is idled so posted work runs before the
 * asserts. The rated flag lives in AppPrefs, and the back test relies on it persisting between
 * opens.
 */
package com.brimerix.cam.photo.blur.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.AppPrefs;
import com.brimerix.pixel.blur.cam.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoneTest {

    /**
     * Runs the activity through setup (create, start, resume) with the file's path as the extra.
     */
    private static DoneActivity open(File file) {
        return Robolectric.buildActivity(DoneActivity.class,
                new Intent().putExtra("imageSaveLocation", file.getPath())).setup().get();
    }

    private static File saved() throws Exception {
        // Writes a 60 by 40 JPEG to a Pixel Blur folder under external storage. The name is fixed,
        // so each call overwrites the same file.
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "Pixel Blur");
        dir.mkdirs();
        File file = new File(dir, "123.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void answer(int button) {
        // Clicks a button on the newest dialog, then idles the main looper so the effects its
        // handler posts land before the asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheSavedPictureAndSharesAJpegCopyThroughTheFileProvider() throws Exception {
        DoneActivity done = open(saved());
        assertNotNull(done.imageView.getDrawable());

        // Share must start a chooser whose wrapped intent carries a stream uri. The uri's
        // authority must be the app's FileProvider, and opening it must give a decodable image.
        done.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        Intent chooser = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brimerix.pixel.blur.cam.fileProvider", stream.getAuthority());
        try (InputStream in = done.getContentResolver().openInputStream(stream)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void deleteAfterConfirmRemovesTheFileAndReturnsOkButAMissingFileKeepsTheScreen() throws Exception {
        File file = saved();
        DoneActivity done = open(file);
        done.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        assertTrue(done.isFinishing());

        // A path inside a missing folder: confirming delete must keep the screen open rather than
        // finish with a result.
        done = open(new File(file.getParentFile(), "missing/1.jpg"));
        done.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(done.isFinishing());
    }

    @Test
    public void backAsksForARatingUntilRatedThenFinishes() throws Exception {
        DoneActivity done = open(saved());
        // Declining the rating prompt finishes the screen but leaves the rated flag off.
        done.onBackPressed();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue("declined: finishes through the interstitial", done.isFinishing());
        assertFalse(AppPrefs.isRated(done));

        done = open(saved());
        done.onBackPressed();
        // Accepting starts the app's market page and sets the rated flag, and the screen stays
        // open.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.brimerix.pixel.blur.cam",
                shadowOf(done).getNextStartedActivity().getData().toString());
        assertTrue(AppPrefs.isRated(done));
        assertFalse(done.isFinishing());

        // With the flag set, back no longer asks. Idling lets the finish run.
        done.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.isFinishing());
    }
}
