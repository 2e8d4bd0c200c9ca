/*
 * Adds a MoPubView to the container on the first loadAndShow and reuses it afterwards. The shared
 * params record each call's id and size, so AdEventReporter can tag outcomes with network "8".
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * Adapts a MoPub banner (placement "8") to IBannerEvent. As its own BannerAdListener it forwards load, failure
 * and click events to the host's BannerAdListener and reports load outcomes.
 */
public class ExpandedBannerAd implements IBannerEvent, MoPubView.BannerAdListener {
    private MoPubView adView;
    private BannerAdListener listener;
    private Context context;
    private ViewGroup container;
    private AdConfig2 config;
    private String adUnitId;
    private PlacementInfo params = new PlacementInfo();

    public ExpandedBannerAd(ViewGroup container, AdConfig2 config, String adUnitId, BannerAdListener listener) {
        this.context = container.getContext();
        this.config = config;
        this.adUnitId = adUnitId;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void loadAndShow(Context context, int width, int height) {
        // These are rewritten on each call, so outcome reports describe the most recent request.
        params.setPlacementId(config.getIdStr());
        params.setHeight(height);
        params.setWidth(width);
        if (adView == null) {
            try {
                adView = new MoPubView(context);
                // No size is set on the view; the width and height passed to loadAndShow only
                // reach the reports.
                adView.setAdUnitId(adUnitId);
                adView.setBannerAdListener(this);
                // The cast on the next line needs a RelativeLayout container. Any exception from
                // creation through centring is caught below.
                container.addView(adView);
                ((RelativeLayout.LayoutParams) adView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {
                if (listener != null) {
                    // Setup failures are reported as "2004" and return before any load, so no
                    // outcome is sent.
                    listener.onADFail("2004");
                }
                return;
            }
        }
        // Later calls skip setup and only reload the existing view.
        adView.loadAd();
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        if (listener != null) {
            listener.onADReady();
        }
        AdEventReporter.report(context, params, "8", "1");
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        if (listener != null) {
            // Every MoPub failure becomes "2001" for the listener; the MoPub error code only
            // reaches the log.
            listener.onADFail("2001");
        }
        Logger.d("mopub failed status:" + errorCode);
        AdEventReporter.report(context, params, "8", "0");
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        if (listener != null) {
            listener.onADClick();
        }
    }
}
