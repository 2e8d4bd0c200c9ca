/*
 * Adds one Facebook view to the container on the first loadAndShow and reloads that view on later
 * calls. The shared params carry the latest placement id and size into every AdEventReporter
 * report.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Adapts a Facebook banner (placement "2", 50 dp high) to IBannerEvent. As its own AdListener it forwards load,
 * failure and click events to the BannerAdListener and reports load outcomes.
 */
public class CompactBannerAd implements IBannerEvent, AdListener {
    private AdView adView;
    private BannerAdListener listener;
    private Context context;
    private ViewGroup container;
    private AdConfig2 config;
    private String adUnitId;
    private PlacementInfo params = new PlacementInfo();

    public CompactBannerAd(ViewGroup container, AdConfig2 config, String adUnitId, BannerAdListener listener) {
        this.context = container.getContext();
        this.config = config;
        this.adUnitId = adUnitId;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void loadAndShow(Context context, int width, int height) {
        // These are refreshed on every call, so reports carry the latest requested size even
        // though the view's own size is fixed.
        params.setPlacementId(config.getIdStr());
        params.setHeight(height);
        params.setWidth(width);
        if (adView == null) {
            try {
                // The banner is always 50 dp high; the width and height passed to loadAndShow only
                // reach the reports.
                adView = new AdView(context, adUnitId, AdSize.BANNER_HEIGHT_50);
                adView.setAdListener(this);
                // The container must give RelativeLayout params for the centring cast on the next
                // line. A failure there, or during creation, is caught below.
                container.addView(adView);
                ((RelativeLayout.LayoutParams) adView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {
                if (listener != null) {
                    // Setup failures are reported as "2004" and return before any load, so nothing
                    // goes to AdEventReporter.
                    listener.onADFail("2004");
                }
                return;
            }
        }
        adView.loadAd();
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (listener != null) {
            listener.onADReady();
        }
        AdEventReporter.report(context, params, "2", "1");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (listener != null) {
            // Every Facebook error becomes "2001"; the error's own code and message only reach the
            // log.
            listener.onADFail("2001");
        }
        Logger.d("facebook failed status:" + error.getErrorCode() + " " + error.getErrorMessage());
        AdEventReporter.report(context, params, "2", "0");
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (listener != null) {
            listener.onADClick();
        }
    }
}
