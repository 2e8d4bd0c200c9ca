package com.pelderix.ads;

import android.view.View;

class AdClickListener implements View.OnClickListener {
    final  MopubAdView outer ;
    AdClickListener(MopubAdView mopubAdView) {
        outer=mopubAdView;
    }

    @Override
    public void onClick(View v) {
        // Any tap on a registered view fires the hidden call-to-action button.
        outer.findViewById(MoPubNativeAdapter.callToActionId).callOnClick();
    }
}
