/*
 * Home screen with two buttons: the blur button starts EffectsActivity and any other click starts
 * AdsActivity. The interstitial manager is set up here with the application context rather than
 * this activity, so what it keeps from this call does not tie it to the screen.
 */
package com.brimerix.cam.photo.blur.pixel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brimerix.cam.photo.blur.pixel.ads.AdsActivity;
import com.brimerix.cam.photo.blur.pixel.ads.InterstitialManager;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.blureffects.EffectsActivity;
import com.brimerix.pixel.blur.cam.R;

/**
 * Main screen: opens the blur editor and the more-apps list, and starts loading interstitials.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        InterstitialManager.getInstance().init(getApplicationContext());

        findViewById(R.id.btnBlur).setOnClickListener(this);
        findViewById(R.id.btnMoreApps).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBlur) {
            startActivity(new Intent(this, EffectsActivity.class));
        } else {
            // Every id other than btnBlur ends up here, so a new button given this listener would
            // also open the ads screen.
            startActivity(new Intent(this, AdsActivity.class));
        }
    }
}
