/*
 * Picks the first screen at launch from a flag that AppPrefs keeps. Once the flag is set,
 * MainActivity starts and this activity finishes at once. Otherwise the flag is set before the
 * tutorial dialog shows, so a run that leaves the tutorial early still counts as shown.
 */
package com.brimerix.cam.photo.blur.pixel;

import android.content.Intent;
import android.os.Bundle;

import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.AppPrefs;
import com.brimerix.cam.photo.blur.pixel.tutorial.TutorialFragment;

/**
 * Launcher screen. The first run shows the tutorial, whose skip/start opens the main screen; later
 * runs go straight to the main screen.
 */
public class LandingActivity extends android.support.v7.app.AppCompatActivity {

    boolean openMainActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppPrefs.isTutorialShown(this)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (savedInstanceState == null) {
            // This runs only on a fresh start: after a recreation savedInstanceState is non-null,
            // so no second dialog is added.
            AppPrefs.setTutorialShown(this);
            TutorialFragment.newInstance().show(getFragmentManager(), "tutorial");
        }
    }

    /**
     * Called by the tutorial before it opens the main screen: the landing screen is left behind.
     */
    public void setOpenMainActivity() {
        openMainActivity = true;
        finish();
    }
}
