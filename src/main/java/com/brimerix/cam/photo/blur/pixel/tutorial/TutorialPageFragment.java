/*
 * One tutorial page showing an image and a description. newInstance stores both in the argument
 * bundle, and onCreate copies them into fields. onCreateView then inflates the page, binds the two
 * views and fills them, loading the image with Glide.
 */
package com.brimerix.cam.photo.blur.pixel.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimerix.pixel.blur.cam.R;

public class TutorialPageFragment extends Fragment {
    private int imageResId;
    private String description;
    private ImageView imageView;
    private TextView descriptionView;

    public static TutorialPageFragment newInstance(int resId, String des) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        // The framework keeps arguments when the fragment is recreated, so a page restored after a
        // configuration change gets the same values.
        Bundle args = new Bundle();
        args.putInt("resource", resId);
        args.putString("des", des);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, 0 and null, which populateViews then
        // passes to the views.
        if (getArguments() != null) {
            imageResId = getArguments().getInt("resource");
            description = getArguments().getString("des");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_page, container, false);
        bindViews(view);
        populateViews();
        return view;
    }

    private void bindViews(View view) {
        imageView = view.findViewById(R.id.imgTutorial);
        descriptionView = view.findViewById(R.id.tvDescription);

    }

    private void populateViews() {
        // Runs after the arguments were read in onCreate(), so both fields are set before the views are
        // filled.
        descriptionView.setText(description);
        Glide.with(this)
                .load(imageResId)
                .into(imageView);
    }
}
