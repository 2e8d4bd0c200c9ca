/*
 * Checks whether the default home launcher already holds a shortcut with a given title. It
 * resolves the activity that answers the home intent, then queries that package's favorites
 * provider for rows whose title column equals the title. A missing launcher or a null cursor both
 * count as no shortcut.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

/**
 * Before API 26: looks for a home screen shortcut by its title in the default launcher's favorites.
 */
class LegacyShortcutHelper {

    static boolean hasShortcut(Context context, String title) {
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        if (home == null) {
            return false;
        }
        Uri uri = Uri.parse("content://" + home.activityInfo.packageName + ".settings/favorites?notify=true");
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"title"}, "title=?", new String[]{title}, null);
        if (cursor == null) {
            return false;
        }
        // The cursor is closed in finally, so it is released even if getCount throws. One matching
        // row or many both give true.
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
