/*
 * Turns the result of a network request into a call on the video ad listener. A 200 response calls
 * onAdFinish. Any other status, or a failed request, logs the response message and calls onADFail
 * with code "2016". A null listener only skips the calls.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.common.network.NetCallback;
import com.aiming.mdt.sdk.common.network.NetworkInfo;

import java.net.HttpURLConnection;

class RequestCallback implements NetCallback {
    final VideoAdListener listener;
    final VideoAdManager manager;

    RequestCallback(VideoAdManager videoAdManager, VideoAdListener videoAdListener) {
        this.manager = videoAdManager;
        this.listener = videoAdListener;
    }

    @Override
    public void onResp(NetworkInfo networkInfo) {
        // Only status 200 counts as success, so other 2xx codes and redirects take the failure
        // branch.
        if (networkInfo.getResponseCode() == HttpURLConnection.HTTP_OK) {
            if (this.listener != null) {
                this.listener.onAdFinish();
            }
        } else {
            Logger.d(networkInfo.getRespMsg());
            if (this.listener != null) {
                this.listener.onADFail("2016");
            }
        }
    }

    @Override
    public void onFail(NetworkInfo networkInfo, Exception exception) {
        Logger.d(networkInfo.getRespMsg());
        if (this.listener != null) {
            this.listener.onADFail("2016");
        }
    }
}
