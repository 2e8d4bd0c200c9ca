/*
 * Forwards a click on any registered view to the hidden call-to-action button found inside the ad
 * view.
 */
package com.pelderix.ads;

import android.view.View;

class AdClickListener implements View.OnClickListener {
    final  MopubAdView adView ;
    AdClickListener(MopubAdView mopubAdView) {
        adView=mopubAdView;
    }

    @Override
    public void onClick(View v) {
        adView.findViewById(MoPubNativeAdapter.callToActionId).callOnClick();
    }
}
