/*
 * Full-screen, untitled dialog that pages through tutorial screens. onCreateView inflates the
 * layout, binds the views, attaches TutorialPagerAdapter and the page indicator, and registers the
 * listeners. It then makes the dialog window transparent and full-size. The skip text closes the
 * dialog, informs a LandingActivity host, opens MainActivity when LaunchUtils.shouldOpenMain
 * allows it, and logs the tap. On the last page its label changes to the start text.
 */
package com.brimerix.cam.photo.blur.pixel.tutorial;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brimerix.cam.photo.blur.pixel.LandingActivity;
import com.brimerix.cam.photo.blur.pixel.LaunchUtils;
import com.brimerix.cam.photo.blur.pixel.MainActivity;
import com.brimerix.cam.photo.blur.pixel.analytics.ContentEventLogger;
import com.brimerix.cam.photo.blur.pixel.view.CirclePageIndicator;
import com.brimerix.pixel.blur.cam.R;

public class TutorialFragment extends DialogFragment {
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private TextView skipText;
    private TutorialPagerAdapter pagerAdapter;

    public static TutorialFragment newInstance() {
        return new TutorialFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before setupViewPager and setupListeners use them.
        View view = inflater.inflate(R.layout.tutorial_dialog_fragment, container);
        bindViews(view);
        setupViewPager();
        setupListeners();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window can be null, so its background and size are set only when it exists.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Taps outside do not close the tutorial; the skip text is the way out offered here.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    private void bindViews(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        indicator = view.findViewById(R.id.indicator);
        skipText = view.findViewById(R.id.tvSkip);
    }

    private void setupViewPager() {
        // Uses the child fragment manager, so the page fragments are owned by this dialog, not the
        // activity.
        pagerAdapter = new TutorialPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so nearby pages are not
        // torn down and recreated while swiping.
        viewPager.setOffscreenPageLimit(5);
        indicator.setViewPager(viewPager);
    }

    private void setupListeners() {
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first. The host is then told through setOpenMainActivity, before
                // LaunchUtils.shouldOpenMain is checked.
                dismiss();
                if (getActivity() instanceof LandingActivity) {
                    ((LandingActivity) getActivity()).setOpenMainActivity();
                }
                if (LaunchUtils.shouldOpenMain(getActivity())) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
                ContentEventLogger.logSelectContent(getActivity(), "point_blur_from_tuto");
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            // On the last page the skip button becomes a start button
            @Override
            public void onPageSelected(int position) {
                // The label is not set back when the user swipes away from the last page.
                if (position == pagerAdapter.getCount() - 1) {
                    skipText.setText(getString(R.string.start_now));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
