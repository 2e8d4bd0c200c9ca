/*
 * Builds a native ad container as soon as it is constructed. It adds a hidden call-to-action
 * button and a 15 dp privacy icon pinned top-right, then has the MoPub NativeAd prepare and render
 * into this view. Views passed to addAdView are attached, and the privacy icon is raised above
 * them. Each call-to-action view gets a listener that clicks the hidden button. Failures while
 * building are logged rather than thrown.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.util.DensityUtil;
import com.mopub.nativeads.NativeAd;

import java.util.List;

@SuppressLint("ViewConstructor")
public class MopubAdView extends NativeAdView {
    private NativeAd nativeAd;

    private ImageView privacyIcon;

    public MopubAdView(Context context,NativeAd nativeAd) {
        super(context);
        this.nativeAd=nativeAd;
        buildLayout();

    }


    /**
     * 版面布局
     */
    public void buildLayout() {
        try {
            /*按钮*/
            setId(MoPubNativeAdapter.mainViewId);
            // The button is never shown; it exists so AdClickListener can find it by id and invoke
            // its click handler.
            Button callToAction = new Button(getContext());
            callToAction.setId(MoPubNativeAdapter.callToActionId);
            callToAction.setVisibility(GONE);
            addView(callToAction);
            //隐私图标

            privacyIcon = new ImageView(getContext());
            privacyIcon.setId(MoPubNativeAdapter.privacyIconId);
            addView(privacyIcon);


            int iconSizePx=DensityUtil.dip2px(getContext(),15);
            privacyIcon.getLayoutParams().width=iconSizePx;
            privacyIcon.getLayoutParams().height=iconSizePx;
            ((RelativeLayout.LayoutParams) privacyIcon.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((RelativeLayout.LayoutParams) privacyIcon.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // Runs after the button and icon are added, so the ad works on a view that already
            // contains them.
            nativeAd.prepare(this);
            nativeAd.renderAdView(this);
        } catch (Throwable t) {
            Logger.d(t.getMessage());
        }

    }

    @Override
    public void addAdView(View view) {
        if(view!=null)
        {
            super.addView(view);
        }
        else {
            Log.d("native ad error","view is null");
        }


        // privacyIcon stays null if buildLayout failed before creating it; raising it keeps it
        // above views added later.
        if(null!=privacyIcon)
        {
            privacyIcon.bringToFront();
        }
    }

    @Override
    public void setCallToActionViews(List<View> views) {
        // A null or empty list only logs a warning, null entries are skipped, and each view gets
        // its own listener.
        if(views!=null&&views.size()!=0) {
            for (View v : views) {
                if(v!=null)
                {
                    v.setOnClickListener(new AdClickListener(this));
                }

            }
        }
        else {
            Log.w("0","views can not be null");
        }
    }

    @Override
    public void destroy() {
    }
}
