/*
 * Requests one native ad per loadAd call, copies the static ad's text and image URLs into an
 * AdInfo, and tells the NativeAdLoader whether it is ready or failed. Results arrive through the
 * listener methods, and onNativeLoad checks the inherited destroyed flag that loadAd clears.
 * createAdView wraps the last loaded ad in a MopubAdView, replacing any earlier view, and
 * destroyAd releases both. The three view ids are static, so every instance binds the same ids and
 * the ad layout must use them.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.View;

import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.aiming.mdt.sdk.bean.Img;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;

import java.util.concurrent.atomic.AtomicInteger;

public class MoPubNativeAdapter extends AdapterBase implements MoPubNative.MoPubNativeNetworkListener {
    /**
     * Static fields initialize in textual order, so the counter is at 1 before the ids are drawn:
     * mainViewId gets 1, privacyIconId 2 and callToActionId 3.
     */
    private final static AtomicInteger idGenerator = new AtomicInteger(1);
    //广告布局
    public final static int mainViewId = generateId();
    //隐私相关图标
    public final static int privacyIconId = generateId();
    //点击广告相关文字描述
    public final static int callToActionId = generateId();
    private Context context;
    private AdConfig2 config;
    private String adUnitId;
    private NativeAd nativeAd;
    /**
     * Fixed size reported in the Img; it is not read from the loaded ad.
     */
    private int imageWidth = 1200;
    private int imageHeight = 627;

    public MoPubNativeAdapter(Context context, AdConfig2 config, String unitId, NativeAdLoader loader) {
        super(loader);
        this.context = context;
        this.config = config;
        this.adUnitId = unitId;
    }

    /**
     * Compare-and-set loop: if another thread changes the counter between get and set, it rereads
     * and retries, so no two calls return the same value before the wrap. Results stay between 1
     * and 0x00FFFFFF.
     */
    private static int generateId() {
        while (true) {
            int result = idGenerator.get();
            // wrap back to 1 once the value passes 0x00FFFFFF
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (idGenerator.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    @Override
    public String getAdNetworkType() {
        return "8";
    }

    @Override
    public void loadAd() {
        destroyed.set(false);
        ViewBinder adViewBinder = new ViewBinder.Builder(mainViewId)
                .privacyInformationIconImageId(privacyIconId)
                .callToActionId(callToActionId)
                .build();
        MoPubStaticNativeAdRenderer moPubAdRenderer = new MoPubStaticNativeAdRenderer(adViewBinder);
        // A new request object is built on each call with this adapter as its listener, so
        // onNativeLoad or onNativeFail receives the outcome.
        MoPubNative moPubNativeAdv = new MoPubNative(context, adUnitId, this);
        moPubNativeAdv.registerAdRenderer(moPubAdRenderer);
        moPubNativeAdv.makeRequest();
    }

    @Override
    public NativeAdView createAdView(Context context) {
        // Any earlier view is destroyed before it is replaced.
        if (adView != null) {
            adView.destroy();
        }
        adView = new MopubAdView(context, nativeAd);
        return adView;
    }

    @Override
    public void destroyAd() {
        if (adView != null) {
            adView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            // adInfo is cleared only when an ad was loaded.
            adInfo = null;
        }
    }

    @Override
    public void onNativeLoad(NativeAd ad) {
        // Results are handled only while the adapter is not destroyed, and loadAd resets that
        // flag before each request.
        if (!destroyed.get()) {
            try {
                // The ad is stored before the cast, so destroyAd can still destroy it even when
                // reading its fields fails.
                nativeAd = ad;
                nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    //展示
                    @Override
                    public void onImpression(View view) {
                    }

                    //点击
                    @Override
                    public void onClick(View view) {
                        // A click hands this adapter to loader.prepareAd; impressions are ignored.
                        loader.prepareAd(MoPubNativeAdapter.this);
                    }
                });
                // A non-static ad makes the cast throw, and that is reported through the catch below.
                StaticNativeAd staticAd = (StaticNativeAd) ad.getBaseNativeAd();
                adInfo = new AdInfo();
                adInfo.setDesc(staticAd.getText());
                adInfo.setType(3);
                adInfo.setIconUrl(staticAd.getIconImageUrl());
                Img img = new Img();
                img.setWidth(imageWidth);
                img.setHeight(imageHeight);
                img.setUrl(staticAd.getMainImageUrl());
                adInfo.setImg(img);
                adInfo.setCallToActionText(staticAd.getCallToAction());
                adInfo.setTitle(staticAd.getTitle());
                // Called last, after adInfo is fully filled.
                loader.notifyAdReady(this);
            } catch (Exception e) {
                loader.reportError(this, "2004");
                Logger.e("MoPub error:", e);
            }
        }
    }

    @Override
    public void onNativeFail(NativeErrorCode moPubNativeErrorCode) {

        String error = "MoPub errorCode : " + moPubNativeErrorCode.toString();
        // Unlike onNativeLoad, failures are reported even after the adapter is destroyed.
        loader.reportError(this, "2001");
        Logger.d(error);
    }
}
