package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;

import com.aiming.mdt.sdk.ad.videoad.AdtVideoAd;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;

/**
 * One placement's video ad, played by the host's video ad; tells the controller what it does.
 */
public class VideoAdUnit extends AdBase implements VideoAdListener {
    private final String adId;
    private final VideoAdController controller;
    private AdtVideoAd video;
    private boolean ready;

    public VideoAdUnit(String adId, VideoAdController controller) {
        this.adId = adId;
        this.controller = controller;
    }

    public String getAdId() {
        return adId;
    }

    public void load(Activity activity, String placementId) {
        ready = false;
        video = new AdtVideoAd(activity, adId, this);
        video.load();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        video.show(activity);
    }

    public void destroy(Context context) {
        ready = false;
        if (video != null) {
            video.destroy();
        }
    }

    @Override
    public void onADReady() {
        ready = true;
        controller.notifyReady(this);
    }

    @Override
    public void onADClick() {
        controller.notifyClick(this);
    }

    @Override
    public void onADFail(String error) {
        controller.notifyLoadFail(this, error);
    }

    @Override
    public void onAdFinish() {
        controller.notifyFinish(this);
    }
}
