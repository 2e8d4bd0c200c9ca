/*
 * Drives the photo editor's image-pick flow and the crop screen under Robolectric with native
 * graphics, so real bitmaps are drawn, compressed and read back. Each test builds a two-colour
 * JPEG with jpeg, opens the editor through EditorTest, opens the picker dialog with pick, and
 * answers permission prompts by calling onRequestPermissionsResult directly. Intents the editor
 * starts are answered with receiveResult. CropActivity is built from the forwarded intent and
 * cropped with cropWith, and its static bitmap field is read as the crop result, so every check
 * depends on that shared static having been set by the latest crop. idle drains the main looper
 * after each step, so posted work has run before anything is asserted.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.blureffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.MediaStore;
import com.brimerix.cam.photo.blur.pixel.CropActivity;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.crop.CropImageView;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.ImageHelper;
import com.brimerix.pixel.blur.cam.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickCropTest {
    /**
     * Permissions the camera path asks for; the grant arrays below follow this order, index 0
     * storage and index 1 camera, and deniedPermissionsShowTheirExplanation relies on it.
     */
    private static final String[] CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Short aliases for grant results, so the int arrays handed to onRequestPermissionsResult stay
     * readable.
     */
    private static final int G = PackageManager.PERMISSION_GRANTED;
    private static final int D = PackageManager.PERMISSION_DENIED;

    /** A 400x200 JPEG, red on the left half and blue on the right, with the given EXIF orientation. */
    static File jpeg(File file, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The right half, x 200 to 399, is painted blue pixel by pixel, so after any rotation the
        // colour found at an edge tells which way the image was turned.
        for (int x = 200; x < 400; x++) for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, Color.BLUE);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 keeps both halves close to pure red and blue, which the colour checks
            // above 200 in cameraShotTurnedByExifIsCroppedUpright rely on.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The orientation tag is written after compression because Bitmap.compress writes no EXIF;
        // saveAttributes then rewrites the file in place.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(orientation));
        exif.saveAttributes();
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the pick-image button, chooses a dialog entry (the tests use 0 for the gallery and 1
     * for the camera) and runs whatever the choice posted.
     */
    static void pick(EffectsActivity editor, int item) {
        editor.findViewById(R.id.imgPickImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    static CropActivity crop(Intent intent) {
        // setup takes the activity through create, start, resume and visible, so the crop view is
        // laid out before a test reads its size or touches it.
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    /**
     * Chooses an aspect button, then the crop menu item, as a user would; the result lands in the
     * static CropActivity.bitmap.
     */
    static void cropWith(CropActivity crop, int buttonId) {
        crop.findViewById(buttonId).performClick();
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.crop));
        idle();
    }

    @Test
    public void galleryPickIsCroppedAndComesBackToTheEditor() throws Exception {
        EffectsActivity editor = EditorTest.open();
        pick(editor, 0);
        // The gallery choice first asks for storage read access under request code 105 and starts
        // nothing until that result arrives.
        assertEquals(105, shadowOf(editor).getLastRequestedPermission().requestCode);
        editor.onRequestPermissionsResult(105, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{G});
        // Once access is granted, the document picker is started under request code 101.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(101, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());

        File photo = jpeg(new File(editor.getCacheDir(), "picked.jpg"), ExifInterface.ORIENTATION_NORMAL);
        // The picked file Uri comes back as the result data; the editor forwards it to the crop
        // screen under 106 with from false, while the camera path sends from true.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult toCrop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(106, toCrop.requestCode);
        assertFalse(toCrop.intent.getBooleanExtra("from", true));

        CropActivity crop = crop(toCrop.intent);
        cropWith(crop, R.id.square);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        // A square crop of the 400x200 source must have equal sides. The crop hands its bitmap
        // over through the static field, which is why the editor's result below arrives with null
        // data.
        assertEquals(CropActivity.bitmap.getWidth(), CropActivity.bitmap.getHeight());

        shadowOf(editor).receiveResult(toCrop.intent, Activity.RESULT_OK, null);
        // After settling, the editor's source is the square crop, and the glass bitmap must be a
        // separate image that differs from it.
        EditorTest.settle(editor);
        assertEquals(editor.sourceBitmap.getWidth(), editor.sourceBitmap.getHeight());
        assertFalse(editor.glassBitmap.sameAs(editor.sourceBitmap));
    }

    @Test
    public void cameraShotTurnedByExifIsCroppedUpright() throws Exception {
        EffectsActivity editor = EditorTest.open();
        pick(editor, 1);
        // The camera choice asks for storage and camera together under 104 and, once both are
        // granted, starts a capture under 100.
        assertEquals(104, shadowOf(editor).getLastRequestedPermission().requestCode);
        editor.onRequestPermissionsResult(104, CAMERA, new int[]{G, G});
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(100, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The output is a content Uri rather than a file Uri, so the test writes the shot to the
        // path ImageHelper reports instead of through the Uri.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());

        // ROTATE_90 means the stored 400x200 image is shown upright as 200x400, turned clockwise,
        // so the red left half should end up on top.
        jpeg(new File(ImageHelper.getInstance().getImagePath()), ExifInterface.ORIENTATION_ROTATE_90);
        // The capture returns no data intent; the editor picks up the file itself and forwards it
        // with from true.
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent toCrop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertTrue(toCrop.getBooleanExtra("from", false));

        CropActivity crop = crop(toCrop);
        cropWith(crop, R.id.cutom);
        Bitmap upright = CropActivity.bitmap;
        assertTrue(upright.getHeight() > upright.getWidth());
        // The samples sit 5 pixels in from the top and bottom edges on the centre column, away
        // from the border. Red at the top and blue at the bottom show the EXIF turn was applied
        // clockwise.
        int top = upright.getPixel(upright.getWidth() / 2, 5);
        int bottom = upright.getPixel(upright.getWidth() / 2, upright.getHeight() - 5);
        assertTrue("the photo's left (red) is on top", Color.red(top) > 200 && Color.blue(bottom) > 200);
    }

    @Test
    public void ratioButtonsHoldTheWindowToTheirRatioAndFreeFormLetsItBeSized() throws Exception {
        // Orientation 1 is ORIENTATION_NORMAL; the plain Activity is only there to supply a cache
        // directory.
        File photo = jpeg(new File(Robolectric.setupActivity(Activity.class).getCacheDir(), "ratio.jpg"), 1);
        // key_uri alone opens the crop screen straight on a file, without going through the
        // editor.
        Intent intent = new Intent().putExtra("key_uri", Uri.fromFile(photo));
        CropActivity crop = crop(intent);
        cropWith(crop, R.id.ratio15);
        // ratio15 must give about 16:9 (1.78 within 0.05) and ratio1 about 1:2. Each crop needs a
        // freshly built activity because cropping finishes the previous one.
        assertEquals(16 / 9f, CropActivity.bitmap.getWidth() / (float) CropActivity.bitmap.getHeight(), 0.05f);
        crop = crop(intent);
        cropWith(crop, R.id.ratio1);
        assertEquals(1 / 2f, CropActivity.bitmap.getWidth() / (float) CropActivity.bitmap.getHeight(), 0.05f);

        // Square first, so the window starts as a centred square, then free-form so that its edges
        // can be dragged.
        crop = crop(intent);
        crop.findViewById(R.id.square).performClick();
        crop.findViewById(R.id.cutom).performClick();
        CropImageView view = crop.findViewById(R.id.cropimage);
        Bitmap source = CropActivity.bitmap;
        // This is the fit-centre scale of the image in the view. For a 400x200 image in a view W
        // wide, the square window's side is 200*scale and its right edge sits at (W +
        // 200*scale)/2, where the drag starts.
        float scale = Math.min(view.getWidth() / (float) source.getWidth(), view.getHeight() / (float) source.getHeight());
        float right = (view.getWidth() + Math.min(source.getWidth(), source.getHeight()) * scale) / 2;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down on the right edge, a 40 px move to the right and an up together make one drag
        // that widens the window.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, right + 40, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, right + 40, y, 0));
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.crop));
        // The result passes the 1.2 ratio only if the drag widened the square window.
        assertTrue(CropActivity.bitmap.getWidth() > CropActivity.bitmap.getHeight() * 1.2f);
    }

    @Test
    public void deniedPermissionsShowTheirExplanation() throws Exception {
        EffectsActivity editor = EditorTest.open();
        // Results are handed in with no prior request. With both permissions denied, the storage
        // explanation is the one shown.
        editor.onRequestPermissionsResult(104, CAMERA, new int[]{D, D});
        assertTrue(message().contains("storage"));
        // With storage granted but the camera denied, the camera explanation is shown instead.
        editor.onRequestPermissionsResult(104, CAMERA, new int[]{G, D});
        assertTrue(message().contains("camera"));
        editor.onRequestPermissionsResult(105, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{D});
        assertTrue(message().contains("storage"));
        // None of the denials starts the camera or the picker.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
    }

    static String message() {
        // Reads the message of the most recent dialog, so each check sees the dialog raised by the
        // result just before it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void backLeavesWithoutAResultAndAnEmptyCropIsCancelled() {
        // Clearing the static result makes both crops below start with no image, whatever an
        // earlier test left behind.
        CropActivity.bitmap = null;
        CropActivity crop = crop(new Intent());
        // Back finishes the screen with RESULT_CANCELED and no result data.
        crop.onBackPressed();
        idle();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());

        crop = crop(new Intent());
        // Cropping with no image shows a toast and still finishes as cancelled.
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.crop));
        assertEquals("Please pick an image", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
    }
}
