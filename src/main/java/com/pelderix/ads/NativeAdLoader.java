/*
 * Loads native ads through AdLoader, using adapters supplied by AdManager, and reports the results
 * to a NativeAdListener. Adapter callbacks are cast to AdapterBase and routed to the notify
 * methods. notifyAdReady stores the adapter that holds an ad in readyAd. getNativeAdview later
 * uses readyAd to log a report and build the ad view. Failures reach the listener as error-code
 * strings, and destroy tears down the current adapter and then every adapter.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;

import java.util.List;

/**
 * 原生广告加载器
 *
 */
public class NativeAdLoader extends AdLoader implements INativeEvent {
    private NativeAdListener listener;


    public NativeAdLoader(Context c, AdConfig2 config, NativeAdListener l) {
        this.listener=l;
        init(c,config, 1);
    }

    @Override
    protected List<AdapterBase> fetchAds(Context context, AdConfig2 config2) {
        return AdManager.getInstance().getAdapters(context,config2,this);
    }

    /**
     * 加载广告
     * */
    @Override
    public void load() {
        loadAd();
    }


    /**
     * 获取广告view
     * */
    @Override
    public NativeAdView getNativeAdview(Context context)
    {
        // Checks run in order, null context first and then no ready ad; each passes its own code
        // to the listener if one is set, and returns null either way.
        if(null==context)
        {
            if(null!=listener)
            {
                listener.onADFail("2008");
            }
            return null;
        }

        if(null==readyAd)
        {
            if(null!=listener)
            {
                listener.onADFail("2007");
            }
            return null;
        }

        // The report is only recorded when a view is about to be built from readyAd.
        readyAd.report(context, "getNativeAdview", 5, ReportRecord.now(), 1);

        return ((AdapterBase) readyAd).getAdView(context);
    }

    @Override
    public void destroy() {
        // The current ad is destroyed first, then each adapter in the list.
        if(null != currentAd) ((AdapterBase) currentAd).destroy();

        for (AdapterBase adapterBase : adapters) {
            adapterBase.destroy();
        }
    }

    /**
     * These overrides assume every AdBase they receive is an AdapterBase; any other type throws
     * ClassCastException.
     */
    @Override
    protected void onAdReady(AdBase adBase) {
        notifyAdReady(((AdapterBase)adBase));
    }

    @Override
    public void onAdClicked(AdBase adBase) {
        notifyAdClicked(((AdapterBase) adBase));
    }

    @Override
    protected void onAdPrepare(AdBase adBase) {
        prepareAd(((AdapterBase) adBase));
    }

    @Override
    protected void notifyAdFailed(String error) {
        if(null != listener) listener.onADFail(error);
    }


    protected void notifyAdReady(AdapterBase adapterBase) {
        // An adapter holding an ad becomes the one getNativeAdview shows.
        if (null != adapterBase.getAd()) readyAd = adapterBase;
        if(null != listener) {
            // A null ad reaches the listener as failure code 2013 instead of onADReady, so
            // onADReady never receives null.
            if (null == adapterBase.getAd()) {
                listener.onADFail("2013");
                return;
            }

            listener.onADReady(adapterBase.getAd());
        }

    }

    protected void prepareAd(AdapterBase adBase) {
        // A null adapter is ignored.
        if(null != adBase) adBase.prepare();
    }

    public void notifyAdClicked(AdapterBase adapterBase) {
        if(null != listener) {
            // A click on an adapter without an ad is reported as failure code 2013 rather than as
            // a click.
            if (null == adapterBase.getAd()) {
                listener.onADFail("2013");
                return;
            }
            listener.onADClick(adapterBase.getAd());
        }
    }






}
