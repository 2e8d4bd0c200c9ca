/*
 * A single shared instance remembers the file and URI of the latest camera capture, so the result
 * handler can read them back through getCaptureUri and getImagePath. The permission checks return
 * true only when every permission is already granted; otherwise they start a request and return
 * false, and the caller has to act again from the permission callback. getPathFromUri and
 * readImageOrientation turn a picked URI into a path and a rotation.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Permissions, camera capture and gallery picking for the editor. Results come back to the
 * activity under 100 (camera) and 101 (picker); permission requests use 102 (save), 104 (camera)
 * and 105 (gallery).
 */
public class ImageHelper {
    private static ImageHelper instance;

    private Uri captureUri;
    private String imagePath;

    /**
     * The instance is created on the first call, and every caller shares its capture state.
     */
    public static ImageHelper getInstance() {
        if (instance == null) {
            instance = new ImageHelper();
        }
        return instance;
    }

    public boolean checkWritePermission(Activity activity) {
        return checkPermissions(activity, 102, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Storage first and camera second, the order onRequestPermissionsResult reads. */
    public boolean checkCameraPermissions(Activity activity) {
        return checkPermissions(activity, 104, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    public boolean checkReadPermission(Activity activity) {
        return checkPermissions(activity, 105, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private boolean checkPermissions(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            // A single missing permission requests the whole list again, already granted ones
            // included.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    /** Captures into a new file whose content URI the file provider gives. */
    public void startCamera(Activity activity) {
        // The millisecond timestamp gives each capture its own file; both fields are overwritten,
        // so only the latest capture is remembered.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        imagePath = file.getPath();
        // The authority must match the FileProvider declared for this package, which is the
        // package name plus .fileProvider.
        captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        // Lets the camera app write to the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 100);
    }

    public Intent createPickImageIntent() {
        // OPEN_DOCUMENT returns content URIs that may have no file path; readImageOrientation
        // reads from a stream and so needs no path.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    public void launchPicker(Activity activity, Intent intent) {
        activity.startActivityForResult(intent, 101);
    }

    public Uri getCaptureUri() {
        return captureUri;
    }

    public String getImagePath() {
        return imagePath;
    }

    /** The file path of a file URI, or the media store's path of a content URI; null if unknown. */
    public String getPathFromUri(Context context, Uri uri) {
        // A file URI already holds the path; any other URI is queried for the DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor, also on the early return.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // Not every provider has a path column.
        }
        return null;
    }

    /** Rotation in degrees from the EXIF data of the URI's content, 0 when none. */
    public int readImageOrientation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // EXIF is read from the stream, so a URI with no path still gives a rotation; any
            // failure gives 0.
            return BoxBlur.toDegrees(new ExifInterface(in));
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
