/*
 * Adds the host's AdtBannerView to the container on the first loadAndShow and reloads it
 * afterwards. The shared params record the latest id and size, and every outcome the view reports
 * goes to the listener and to AdEventReporter as network "0".
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.AdtBannerView;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;

/**
 * The banner of an ad id that no network placement serves: the host's own banner view. As its listener it
 * forwards its events to the BannerAdListener and reports load outcomes (network "0").
 */
public class FallbackBannerAd implements IBannerEvent, BannerAdListener {
    private AdtBannerView adView;
    private BannerAdListener listener;
    private Context context;
    private ViewGroup container;
    private AdConfig2 config;
    private PlacementInfo params = new PlacementInfo();

    public FallbackBannerAd(ViewGroup container, AdConfig2 config, BannerAdListener listener) {
        this.context = container.getContext();
        this.config = config;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void loadAndShow(Context context, int width, int height) {
        // These are updated before setup, so a load outcome from this call carries this call's
        // size.
        params.setPlacementId(config.getIdStr());
        params.setHeight(height);
        params.setWidth(width);
        if (adView == null) {
            try {
                adView = new AdtBannerView(context);
                adView.setAdListener(this);
                // The container must give RelativeLayout params for the centring cast. A failure
                // anywhere in setup is caught below and reported as "2004".
                container.addView(adView);
                ((RelativeLayout.LayoutParams) adView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {
                if (listener != null) {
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
    public void onADReady() {
        if (listener != null) {
            listener.onADReady();
        }
        AdEventReporter.report(context, params, "0", "1");
    }

    @Override
    public void onADClick() {
        // Clicks go only to the listener; nothing is reported.
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onADFail(String error) {
        if (listener != null) {
            // Unlike the other two banners, this passes the view's own error string through
            // unchanged.
            listener.onADFail(error);
        }
        AdEventReporter.report(context, params, "0", "0");
    }
}
