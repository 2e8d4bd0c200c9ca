package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;

/**
 * One placement's video ad, over the core's VideoAdManager: loading downloads its video (the placement's key is
 * the video's URL) into the cache; showing plays it, tracks the start and asks the server to finish the ad.
 * It tells the controller what happens, on the main thread.
 */
public class VideoAdUnit extends AdBase implements VideoAdListener, VideoAdManager.DownloadCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adId;
    private final VideoAdController controller;
    private String placementId;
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
        this.placementId = placementId;
        VideoAdManager.getInstance().downloadVideo(activity, adId, this);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        VideoAdManager.getInstance().addVideoEvent(activity, "start", adId);
        VideoAdManager.getInstance().requestVideoAd(activity, placementId, adId, this);
    }

    public void destroy(Context context) {
        ready = false;
    }

    @Override
    public void onDownloadSuccess(String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                controller.notifyReady(VideoAdUnit.this);
            }
        });
    }

    @Override
    public void onDownloadFailure(final String message) {
        onADFail(message);
    }

    @Override
    public void onADReady() {
    }

    @Override
    public void onADClick() {
        controller.notifyClick(this);
    }

    @Override
    public void onADFail(final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyLoadFail(VideoAdUnit.this, error);
            }
        });
    }

    @Override
    public void onAdFinish() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                controller.notifyFinish(VideoAdUnit.this);
            }
        });
    }
}
