// Stand-in for MoPub's static native renderer: puts the call to action and a privacy icon into the bound views.
package com.mopub.nativeads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MoPubStaticNativeAdRenderer {
    final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    /**
     * Fills only the call to action and a gray privacy icon, unlike the real renderer.
     */
    void renderAdView(View view, StaticNativeAd ad) {
        View callToAction = view.findViewById(viewBinder.callToActionId);
        if (callToAction instanceof TextView) {
            ((TextView) callToAction).setText(ad.getCallToAction());
        }
        View privacyIcon = view.findViewById(viewBinder.privacyInformationIconImageId);
        if (privacyIcon instanceof ImageView) {
            ((ImageView) privacyIcon).setImageDrawable(new ColorDrawable(Color.GRAY));
        }
    }
}
