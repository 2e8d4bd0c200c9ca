// Stand-in for the support library's ActivityCompat under its obfuscated name: a(activity, permission)
// asks the activity whether to show the permission rationale.
package android.supporta.v4.app;

import android.app.Activity;

public class a_2 {

    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
