// Stand-in for the AdTiming shell SDK's market badge: the small "Ad" mark on its own native ads.
package com.aiming.mdt.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdtAdMarketView extends TextView {

    public AdtAdMarketView(Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }
}
