// Stand-in for Facebook Audience Network's AdChoices icon: a small "AdChoices" mark.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    /**
     * Ignores the ad and expandable and shows only text, while the real view draws the AdChoices
     * icon for that ad.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(10);
        setTextColor(Color.DKGRAY);
    }
}
