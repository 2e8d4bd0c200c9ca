/*
 * Handles the network side of video ads through one shared instance. requestVideoAd checks its
 * inputs and posts an encoded JSON body to the sdk host. It passes the reply to a RequestCallback,
 * which reports to the listener. downloadVideo queues a background download into the app cache and
 * reports through DownloadCallback. addVideoEvent sends a GET tracking request to the tk host.
 * Most failure paths log or report to the listener and return instead of throwing.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.common.network.NetworkExecutor;
import com.aiming.mdt.sdk.common.network.NetworkInfo;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.aiming.mdt.sdk.shell.DownloadWorker;
import com.aiming.mdt.sdk.shell.LoadExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoAdManager {
    private static final VideoAdManager instance = new VideoAdManager();

    public static VideoAdManager getInstance() {
        return instance;
    }

    /**
     * A Throwable raised while scheduling goes to onDownloadFailure with its message. A Throwable
     * raised later inside the task is not caught here.
     */
    public void downloadVideo(Context context, String url, DownloadCallback callback) {
        Logger.d(String.format("check video url : %s", url));
        try {
            startDownload(context, url, callback);
        } catch (Throwable e) {
            if (callback != null) {
                callback.onDownloadFailure(e.getMessage());
            }
            Logger.e("downloadVideo error", e);
        }
    }

    private void startDownload(final Context context, final String url, final DownloadCallback callback) {
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                // This runs on the executor's thread, so the callbacks fire there. The file is
                // named by FileNameHelper from the url and stored in the cache directory.
                File file = DownloadWorker.getInstance().download(context.getCacheDir(), FileNameHelper.nameFor(url), url);
                if (file != null) {
                    if (callback != null) {
                        callback.onDownloadSuccess(file.getAbsolutePath());
                    }
                } else if (callback != null) {
                    callback.onDownloadFailure("down load video error");
                }
            }
        };
        try {
            LoadExecutor.execute(task);
        } catch (Exception e) {
            Logger.d("execute error " + e);
        }
    }

    public void requestVideoAd(Context context, String placementId, String content, VideoAdListener listener) {
        // An empty or null placementId or content, or an empty host, each ends in onADFail before
        // any request is sent.
        if (TextUtils.isEmpty(placementId)) {
            Logger.d("placementId is empty");
            if (listener != null) {
                listener.onADFail("2016");
            }
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Logger.d("extId is empty");
            if (listener != null) {
                listener.onADFail("2016");
            }
            return;
        }
        Map body = new HashMap();
        // The body holds a millisecond timestamp, the placement id and the content. It is turned
        // into JSON and encoded before being set as the request content.
        body.put("t", Long.toString(System.currentTimeMillis()));
        body.put("p", placementId);
        body.put("content", content);
        NetworkInfo postInfo;
        try {
            String requestUrl = buildRequestUrl(context);
            if (TextUtils.isEmpty(requestUrl)) {
                Logger.d("empty url");
                if (listener != null) {
                    listener.onADFail("2016");
                }
                return;
            }
            // Errors from building headers or encoding the body are caught below and reported as
            // onADFail.
            postInfo = NetworkInfo.buildPostInfo(requestUrl, DeviceInfo.getInstance(context).getRequestHeaders(context), null);
            postInfo.setReqContent(ConfigEncoder.encode(new JSONObject(body).toString()));
        } catch (Throwable th) {
            Logger.e("networkInfo build error", th);
            if (listener != null) {
                listener.onADFail("2016");
            }
            return;
        }
        NetworkExecutor.getInstance().doNetRequest(context, postInfo, new RequestCallback(this, listener));
    }

    private String buildRequestUrl(Context context) {
        // Returns an empty string when no sdk host is set, and requestVideoAd treats that as a
        // failure.
        String sdkHost = AdConfigHelper.getHost(context, HostType.sdk);
        if (TextUtils.isEmpty(sdkHost)) {
            return "";
        }
        return sdkHost + "/vpc?v=4&plat=1&sdkv=4.4.0&k=" + AdtAds.getAppKey(context) + "&mv=127";
    }

    public void addVideoEvent(Context context, String event, String url) {
        try {
            String host = AdConfigHelper.getHost(context, HostType.tk);
            if (TextUtils.isEmpty(host)) {
                return;
            }
            // Urls without a query are skipped. For example, url "x/v?id=5" with event "start"
            // gives host + "/videotr?id=5&event=start".
            if (!TextUtils.isEmpty(url) && url.contains("?")) {
                // reuse the query part of the given url for the tracking request
                String eventUrl = host + "/videotr" + url.substring(url.indexOf("?")) + "&event=" + event;
                Logger.d(String.format("video event url %s", eventUrl));
                // No callback is passed, so the result of the tracking request is ignored.
                NetworkExecutor.getInstance().doNetRequest(context, NetworkInfo.buildGetInfo(eventUrl, null, null), null);
            }
        } catch (Exception e) {
            Logger.e("addVideoEvent error", e);
        }
    }

    public interface DownloadCallback {
        void onDownloadFailure(String message);

        void onDownloadSuccess(String path);
    }
}
