/*
 * Builds tutorial pages from two parallel resource arrays, image ids and description strings, read
 * once in the constructor. getItem pairs entry n of each into a new TutorialPageFragment.
 */
package com.brimerix.cam.photo.blur.pixel.tutorial;

import android.app.FragmentManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.brimerix.pixel.blur.cam.R;

public class TutorialPagerAdapter extends FragmentPagerAdapter {
    private int[] imageResIds;
    private String[] descriptions;

    TutorialPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        TypedArray imageArray = context.getResources().obtainTypedArray(R.array.tutorial_images);
        imageResIds = new int[imageArray.length()];
        for (int i = 0; i < imageArray.length(); i++) {
            // An entry that is not a resource falls back to the transparent color id, so that page
            // shows no image instead of failing.
            imageResIds[i] = imageArray.getResourceId(i, android.R.color.transparent);
        }
        // Recycling returns the TypedArray; the values already copied stay valid.
        imageArray.recycle();
        TypedArray textArray = context.getResources().obtainTypedArray(R.array.tutorial_texts);
        descriptions = new String[textArray.length()];
        for (int i = 0; i < textArray.length(); i++) {
            descriptions[i] = textArray.getString(i);
        }
        textArray.recycle();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for positions that have no existing fragment.
        return TutorialPageFragment.newInstance(imageResIds[position], descriptions[position]);
    }

    @Override
    public int getCount() {
        // The count follows the images. If the description array is shorter, getItem() throws for the
        // missing index.
        return imageResIds.length;
    }

}
