/*
 * Hosts a NativeAd's content with an AdChoicesView pinned to the top-right corner, keeping that
 * icon above content added later through addAdView. Call-to-action views are registered with the
 * NativeAd against this container, and destroy unregisters them.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.List;

/**
 * FB广告内部View，右上角显示 AdChoices 图标。
 */
@SuppressLint("ViewConstructor")
public class FacebookNativeAdView extends NativeAdView {

    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;

    public FacebookNativeAdView(Context context, NativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
        // Add the Ad choices icon
        adChoicesView = new AdChoicesView(context, nativeAd, true);
        addView(adChoicesView);
        // The params are read only after addView, since a newly created child has none until the
        // container assigns default ones.
        RelativeLayout.LayoutParams adChoicesParams = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
        adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    @Override
    public void addAdView(View view) {
        if (view != null) {
            super.addView(view);
        } else {
            Log.d("native ad error", "view is null");
        }
        // Raising the icon again after each add keeps it drawn over the new content.
        if (adChoicesView != null) {
            adChoicesView.bringToFront();
        }

    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
    }

    @Override
    public void setCallToActionViews(List<View> views) {
        // An empty list is still passed on; only a null list skips registration and logs a
        // warning.
        if (views != null) {
            nativeAd.registerViewForInteraction(this, views);
        } else {
            Log.w("0", "view can not be null");
        }
    }

}
