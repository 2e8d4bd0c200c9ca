/*
 * Shows a shuffled list of promoted apps and, in a tappable container, an interstitial ad.
 * onCreate inflates the layout, then wires the list, the ad and the toolbar. Tapping a list item
 * logs the package name and opens its store page. The interstitial loads at once:
 * AdsActivityAdListener shows the container when the ad arrives and reloads after each close, and
 * AdsActivityClickListener shows the ad when the container is tapped. The fields are
 * package-private because those two listeners read and write them.
 */
package com.brimerix.cam.photo.blur.pixel.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brimerix.cam.photo.blur.pixel.analytics.ContentEventLogger;
import com.brimerix.pixel.blur.cam.R;

public class AdsActivity extends AppCompatActivity {

    FrameLayout adContainer;
    private AdView adView;
    InterstitialAd interstitialAd;
    /**
     * Set by AdsActivityAdListener on the first failed load. Nothing here resets it, so failed
     * loads get one retry per activity instance.
     */
    boolean retried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the setup calls, which all look up views in this layout.
        setContentView(R.layout.activity_ads);
        setupRecyclerView();
        setupAds();
        setupToolbar();
    }

    private void setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupRecyclerView(){
        RecyclerView recyclerView = findViewById(R.id.recyclerAds);
        AdsAdapter adapter = new AdsAdapter(new AdsAdapter.OnAdClickListener() {
            @Override
            public void onAdClick(String packageName) {
                ContentEventLogger.logSelectContent(AdsActivity.this, packageName);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anf) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds one AdRequest that the listener reuses for every later reload.
     */
    private void setupAds() {
        adContainer = findViewById(R.id.adContainer);
        adContainer.setOnClickListener(new AdsActivityClickListener(this));
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdsActivityAdListener(this, request));
        interstitialAd.loadAd(request);
    }


}
