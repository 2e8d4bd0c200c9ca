package com.brimerix.cam.photo.blur.pixel.tutorial;

import android.content.Context;
import android.content.res.TypedArray;
import android.supporta.v4.app.Fragment;
import android.supporta.v4.app.FragmentManager;
import android.supporta.v4.app.s;

import com.brimerix.pixel.blur.cam.R;

public class TutorialPagerAdapter extends s {
    private int[] imageResIds;
    private String[] descriptions;

    /**
     * Images and descriptions come from two typed arrays, read in order and paired by index.
     */
    TutorialPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.tutorial_images);
        imageResIds = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            // An entry without a resource falls back to the transparent color.
            imageResIds[i] = typedArray.getResourceId(i, android.R.color.transparent);
        }
        typedArray.recycle();
        TypedArray typedArray2 = context.getResources().obtainTypedArray(R.array.tutorial_texts);
        descriptions = new String[typedArray2.length()];
        for (int i = 0; i < typedArray2.length(); i++) {
            descriptions[i] = typedArray2.getString(i);
        }
        typedArray2.recycle();
    }

    @Override
    public Fragment a(int position) {
        return TutorialPageFragment.newInstance(imageResIds[position], descriptions[position]);
    }

    @Override
    public int b() {
        // The count follows the images. If the description array is shorter, a() throws for the
        // missing index.
        return imageResIds.length;
    }

}
