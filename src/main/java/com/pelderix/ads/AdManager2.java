/*
 * Turns an ad unit id into a ready ad object for each format: banner, native, interstitial, video
 * and app wall. Every load method first looks up the unit's AdConfig2 through
 * ConfigUtilsHolder.findConfig. When no config is found, it reports failure code "2003" to the
 * caller's listener and returns null, so callers must handle a null result. Banners take an extra
 * step: a Placement is resolved, and its name selects one of three banner classes, with
 * FallbackBannerAd used in every other case. The class declares no fields besides the shared
 * instance.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.aiming.mdt.sdk.ad.appwallad.AppwallAdListener;
import com.aiming.mdt.sdk.ad.appwallad.IAppwallEvent;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;

public class AdManager2 {

    /**
     * Eagerly created single instance returned by getInstance; since the class keeps no mutable
     * fields, every caller shares the same stateless dispatcher.
     */
    private static final AdManager2 INSTANCE = new AdManager2();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }


    public IBannerEvent loadBanner(ViewGroup container, String adId, BannerAdListener listener) {
        // The container's context serves both the config lookup and the placement resolution, so
        // the banner's config and placement come from the view it will be shown in.
        Context containerContext = container.getContext();
        AdConfig2 adConfig2 = ConfigUtilsHolder.findConfig(containerContext, adId);

        if (adConfig2 != null) {

            Placement placement = ConfigUtilsHolder.resolvePlacement(containerContext, adConfig2);


            if (placement != null) {
                String name = placement.getName();

                Logger.d(String.format("mplacement name : %s", name));

                // Maps the placement name to a banner implementation; anything else uses the fallback banner.
                int type = -1;
                // For a one-character string the hash code equals its character code, so "1", "2"
                // and "8" hash to 49, 50 and 56; the equals check rejects other names that share
                // those hashes, leaving type at -1.
                switch (name.hashCode()) {

                    case 49:

                        if (name.equals("1")) {
                            type = 0;
                        }

                        break;

                    case 50:

                        if (name.equals("2")) {
                            type = 1;
                        }

                        break;

                    case 56:

                        if (name.equals("8")) {
                            type = 2;
                        }

                        break;

                    default:
                        break;

                }

                switch (type) {

                    case 0:


                        // A matched name is used only when ConfigUtils reports it supported;
                        // otherwise the break leads to the fallback banner below.
                        if (ConfigUtils.isSupported(name)) {
                            return new AdMobBannerAd(container, adConfig2, placement.getKey(), listener);

                        }

                        break;

                    case 1:


                        if (ConfigUtils.isSupported(name)) {
                            return new CompactBannerAd(container, adConfig2,
                                    placement.getKey(), listener);

                        }

                        break;

                    case 2:


                        if (ConfigUtils.isSupported(name)) {
                            return new ExpandedBannerAd(container, adConfig2, placement.getKey(), listener);

                        }

                        break;

                    default:
                        break;

                }

            }

            // Reached when the placement is null, its name matches none of the three cases, or its
            // name is not supported; the fallback banner receives no placement key.
            Logger.d("mplacement name : adtiming");
            return new FallbackBannerAd(container, adConfig2, listener);

        }

        // Only a missing config yields null here; a missing placement still produces a fallback
        // banner.
        listener.onADFail("2003");
        return null;

    }

    public INativeEvent loadNative(Context context, String adId, NativeAdListener listener) {
        AdConfig2 adConfig2 = ConfigUtilsHolder.findConfig(context, adId);


        if (adConfig2 != null) {
            return new NativeAdLoader(context, adConfig2, listener);

        }

        listener.onADFail("2003");
        return null;

    }

    public IInterstitialEvent loadInterstitial(Context context, String adId, InterstitialAdListener listener) {
        AdConfig2 adConfig2 = ConfigUtilsHolder.findConfig(context, adId);


        if (adConfig2 != null) {
            return new InterstitialAd(context, adConfig2, listener);

        }

        listener.onADFail("2003");
        return null;

    }

    public IVideoEvent loadVideo(Activity activity, String adId, VideoAdListener listener) {
        AdConfig2 adConfig2 = ConfigUtilsHolder.findConfig(activity, adId);


        if (adConfig2 != null) {
            return new VideoAdController(activity, adConfig2, listener);

        }

        listener.onADFail("2003");
        return null;

    }

    public IAppwallEvent loadAppwall(Context context, String adId, AppwallAdListener listener) {
        AdConfig2 adConfig2 = ConfigUtilsHolder.findConfig(context, adId);

        // Same lookup-then-fail rule as the other formats, written as an early return.
        if (adConfig2 == null) {
            listener.onADFail("2003");
            return null;
        }


        return new AppwallAd(context, adConfig2, listener);

    }
}
