/*
 * Shows a dialog with the caller's message and two buttons. The positive button sends the user to
 * the system details page for this app; the negative one only closes the dialog.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.brimerix.pixel.blur.cam.R;

public final class PermissionDialogs {

    /**
     * Explains a denied permission and offers the app's settings page, where it can be allowed.
     */
    public static void showPermissionDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package" URI is built from the activity's own package name, which
                        // makes the page open for this app rather than a general settings list.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
