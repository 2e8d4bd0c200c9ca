// Stand-in for the Glide image-loading library: Glide.with(activity, fragment or context), then
// load(file path or drawable id), then into(ImageView) decodes it into the view.
package com.bumptech.glide;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class Glide {
    private String path;
    private int resId;

    public static Glide with(Activity activity) {
        return new Glide();
    }

    public static Glide with(Fragment fragment) {
        return new Glide();
    }

    public static Glide with(android.content.Context context) {
        return new Glide();
    }

    public Glide load(String path) {
        this.path = path;
        return this;
    }

    public Glide load(int resId) {
        this.resId = resId;
        return this;
    }

    /**
     * Decodes at full size on the calling thread with no cache, while real Glide loads off the
     * main thread and downsamples.
     */
    public void into(ImageView view) {
        if (path != null) {
            view.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            view.setImageResource(resId);
        }
    }
}
