/*
 * Runs one video ad. load asks VideoAdManager to download the video for adId, and the unit turns
 * ready only when the success callback arrives. show plays the file at videoPath in a full-screen
 * dialog over a SurfaceView and reports a "start" event once playback begins. When playback
 * completes, the dialog closes and requestVideoAd is called with this unit as the callback. Every
 * result reaches the controller through a main-looper Handler, so fields and controller calls stay
 * on the UI thread. show relies on videoPath having been set by a successful load.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;

/**
 * One placement's video ad, over the core's VideoAdManager: loading downloads its video (the placement's key is
 * the video's URL) into the cache; showing plays it full screen, tracks the start and, once it has played, asks
 * the server to finish the ad.
 * It tells the controller what happens, on the main thread.
 */
public class VideoAdUnit extends AdBase implements VideoAdListener, VideoAdManager.DownloadCallback {
    /**
     * Download and ad callbacks post through this handler, so ready, videoPath and the controller
     * calls change only on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adId;
    private final VideoAdController controller;
    private String placementId;
    private String videoPath;
    /**
     * Set only by a successful download. load, show and destroy clear it, so one download serves
     * one show.
     */
    private boolean ready;

    public VideoAdUnit(String adId, VideoAdController controller) {
        this.adId = adId;
        this.controller = controller;
    }

    public String getAdId() {
        return adId;
    }

    public void load(Activity activity, String placementId) {
        // Cleared first, so a reload for a new placement never reports the old video as ready.
        ready = false;
        this.placementId = placementId;
        VideoAdManager.getInstance().downloadVideo(activity, adId, this);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(final Activity activity) {
        // Cleared at once: isReady is false while this video plays, and another show needs a new
        // load.
        ready = false;
        final MediaPlayer player = new MediaPlayer();
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        SurfaceView surface = new SurfaceView(activity);
        // The player gets its display only once the surface exists and drops it when the surface
        // is destroyed, so it never draws to a dead surface.
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        dialog.setContentView(surface);
        // Back cannot dismiss the dialog. It closes only through the completion and error paths,
        // which also release the player.
        dialog.setCancelable(false);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                VideoAdManager.getInstance().addVideoEvent(activity, "start", adId);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The dialog and player are released before the server request. The controller
                // hears of the outcome later through onAdFinish or onADFail.
                close(dialog, mp);
                VideoAdManager.getInstance().requestVideoAd(activity, placementId, adId, VideoAdUnit.this);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                close(dialog, mp);
                onADFail("video play error " + what);
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion, which would request the ad.
                return true;
            }
        });
        // Preparation is asynchronous. show returns right after this, and onPrepared starts
        // playback later.
        dialog.show();
        try {
            player.setDataSource(videoPath);
            player.prepareAsync();
        } catch (Exception e) {
            // A path or state error surfaces synchronously here. The dialog and player are closed,
            // and the controller gets it through the same fail path as playback errors.
            close(dialog, player);
            onADFail("video play error " + e.getMessage());
        }
    }

    private static void close(Dialog dialog, MediaPlayer player) {
        dialog.dismiss();
        player.release();
    }

    public void destroy(Context context) {
        // Only clears readiness; the downloaded file and any playing dialog are left as they are.
        ready = false;
    }

    @Override
    public void onDownloadSuccess(final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Path and readiness are set before notifyReady, so the controller may call show
                // from inside that callback.
                videoPath = path;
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
        // Unlike the other callbacks this is not posted, so it runs on whichever thread delivers
        // the click.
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
