// Stand-in for the support library's ActivityCompat: asks the activity whether to show the permission
// rationale.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        // There is no API-level check here, unlike the support library, which gives false below
        // API 23.
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
