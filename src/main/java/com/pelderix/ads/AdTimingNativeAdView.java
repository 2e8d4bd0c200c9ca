/*
 * Wraps native ad content in a container that can show a market badge, reports its first
 * attachment to a window, and routes call-to-action clicks. The constructor decides once, from
 * callbackManager.getMarketViewFlag(), whether the badge is created. addAdView adds content and
 * keeps the badge on top, and setCallToActionViews gives the stored listener to each view.
 */
package com.pelderix.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.AdtAdMarketView;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;

import java.util.List;

@SuppressLint("ViewConstructor")
public class AdTimingNativeAdView extends NativeAdView {
    private boolean attached = false;
    private AdCallbackManager callbackManager;
    private AdtAdMarketView adMarketView;
    private View.OnClickListener clickListener;


    public AdTimingNativeAdView(Context context,AdCallbackManager callbackManager,View.OnClickListener clickListener) {
        super(context);
        this.callbackManager = callbackManager;
        // adMarketView is always null during construction, so this always runs, and it runs before
        // clickListener is assigned.
        if(adMarketView==null){
            initMarketView();
        }
        this.clickListener = clickListener;
    }

    public void initMarketView() {
        try {
            // The badge is added only when the flag equals 1; otherwise adMarketView stays null
            // and addAdView skips bringToFront. Any Throwable is logged and swallowed, so
            // construction still completes.
            if(callbackManager.getMarketViewFlag()==1){
                adMarketView = new AdtAdMarketView(getContext());
                addView(adMarketView);
                ((RelativeLayout.LayoutParams) adMarketView.getLayoutParams()).addRule(ALIGN_PARENT_RIGHT);
                ((RelativeLayout.LayoutParams) adMarketView.getLayoutParams()).addRule(ALIGN_PARENT_TOP);
                adMarketView.getLayoutParams().width= ViewGroup.LayoutParams.WRAP_CONTENT;
                adMarketView.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;

            }
        } catch (Throwable e) {
            Logger.e("AdTimingNativeAdView", e.getMessage());
        }

    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag makes onAttached fire once per instance, even if the view is detached and
        // attached again.
        if(!attached){
            callbackManager.onAttached(getContext());
            attached = true;
        }
    }

    @Override
    public void addAdView(View view) {
        if(view!=null){
            super.addView(view);
        }else {
            Log.d("native ad error", "view is null");
        }
        // bringToFront moves the badge to the end of the child list, so it draws over the ad view
        // just added.
        if(adMarketView!=null) {
            adMarketView.bringToFront();
        }
    }

    @Override
    public void setCallToActionViews(List<View> views) {
        // A null or empty list only logs a warning, and null entries inside a list are skipped.
        if(views!=null&&views.size()!=0) {
            for(View view:views) {
                if(view != null) {
                    view.setOnClickListener(clickListener);
                }
            }
        }else {
            Log.w("0", "views can not be null");
        }

    }

    @Override
    public void destroy() {

    }
}
