// Stand-in for an image-loading library under its obfuscated name: e_2.a(activity or fragment) or
// e_2.b(context), then a(file path) or a(drawable id), then a(ImageView) decodes it into the view.
package com.a.a;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class e_2 {
    private String path;
    private int resId;

    public static e_2 a(Activity activity) {
        return new e_2();
    }

    public static e_2 a(Fragment fragment) {
        return new e_2();
    }

    public static e_2 b(android.content.Context context) {
        return new e_2();
    }

    public e_2 a(String path) {
        this.path = path;
        return this;
    }

    public e_2 a(int resId) {
        this.resId = resId;
        return this;
    }

    public void a(ImageView view) {
        if (path != null) {
            view.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            view.setImageResource(resId);
        }
    }
}
