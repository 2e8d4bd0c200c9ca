// Stand-in for MoPub's native ad: a tap on the prepared layout's call-to-action view is the ad's click.
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {
    private final StaticNativeAd ad;
    private final MoPubStaticNativeAdRenderer renderer;
    private MoPubNativeEventListener listener;

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    NativeAd(StaticNativeAd ad, MoPubStaticNativeAdRenderer renderer) {
        this.ad = ad;
        this.renderer = renderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    public StaticNativeAd getBaseNativeAd() {
        return ad;
    }

    /**
     * Only call-to-action clicks are reported and onImpression never fires, unlike the real ad.
     */
    public void prepare(final View view) {
        View callToAction = view.findViewById(renderer.viewBinder.callToActionId);
        if (callToAction != null) {
            callToAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onClick(view);
                }
            });
        }
    }

    public void renderAdView(View view) {
        renderer.renderAdView(view, ad);
    }

    public void destroy() {
        listener = null;
    }
}
