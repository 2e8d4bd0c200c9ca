// Stand-in for the AdTiming shell SDK's native ad view: the layout the app puts its ad views in (addAdView) and
// whose call-to-action views it names (setCallToActionViews); each network's view fills in the rest.
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

public abstract class NativeAdView extends RelativeLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public abstract void addAdView(View view);

    public abstract void setCallToActionViews(List<View> views);

    public abstract void destroy();
}
