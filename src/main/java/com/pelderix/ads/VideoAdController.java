/*
 * Manages one batch of video ad units and relays their events to a VideoAdListener. load fetches
 * units through AdManager, giving the controller as an argument, and then starts each unit. The
 * public notify methods take a unit's events, forward them to the listener and report outcomes
 * through the unit. show displays the first ready unit and empties the list, so load must run
 * again before another show. readyAdIds is reset on each load, so onADReady fires once per load.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;
import com.aiming.mdt.sdk.shell.AdConfigHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

//加载 展示广告
public class VideoAdController implements IVideoEvent {
    /**
     * Replaced whole by each non-empty fetch and emptied by a successful show; the shown code
     * never sets it to null.
     */
    private List<VideoAdUnit> adList = new ArrayList<VideoAdUnit>(); // 广告列表
    private VideoAdListener listener;//视频广告监听器
    private Activity activity;
    private AdConfig2 request;
    /**
     * Ids of units that reported ready since the last load. A unit that reports twice is added
     * twice.
     */
    private List<String> readyAdIds = new ArrayList<String>();

    public VideoAdListener getListener() {
        return this.listener;
    }

    /**
     * Construction may launch the shell, but no ads are fetched until load is called.
     */
    public VideoAdController(Activity activity, AdConfig2 adConfig2, VideoAdListener videoAdListener) {
        this.activity = activity;
        this.listener = videoAdListener;
        this.request = adConfig2;
        initShell(activity, adConfig2);
    }

    private void loadAds(Activity activity, AdConfig2 adConfig2) {
        List<VideoAdUnit> fetch = AdManager.getInstance().fetch(activity, adConfig2, this);
        if (fetch != null && !fetch.isEmpty()) {
            this.adList = fetch;
            return;
        }
        notifyFailure("2009");
    }

    private void notifyFailure(String error) {
        if (this.listener != null) {
            this.listener.onADFail(error);
        }
    }

    public void notifyClick(VideoAdUnit videoAdUnit) {
        Logger.debug("video ad " + videoAdUnit.getAdId() + " click ");
        if (this.listener != null) {
            this.listener.onADClick();
        }
    }

    public void notifyReady(VideoAdUnit videoAdUnit) {
        Logger.debug("video ad " + videoAdUnit.getAdId() + " is ready");
        // only the first ready ad is reported to the listener
        if (this.readyAdIds.size() == 0 && this.listener != null) {
            this.listener.onADReady();
        }
        // Every ready unit is reported with "success" and code 0, including later ones the
        // listener does not hear about.
        videoAdUnit.report(this.activity, "success", 0, this.request.getIdStr(), 2);
        this.readyAdIds.add(videoAdUnit.getAdId());
    }

    public void notifyLoadFail(VideoAdUnit videoAdUnit, String message) {
        Logger.debug("ad fail msg:" + message);
        // The unit's failure is always reported. For example, if unit A is ready and unit B fails,
        // B is reported but the listener gets no onADFail.
        videoAdUnit.report(this.activity, "fail", 1, this.request.getIdStr(), 2);
        // The listener hears of a load failure only while no unit is ready.
        if (!isReady()) {
            notifyFailure(message);
        }
    }

    public void notifyFinish(VideoAdUnit videoAdUnit) {
        Logger.debug("ad " + videoAdUnit.getAdId() + " finish");
        if (this.listener != null) {
            this.listener.onAdFinish();
        }
    }

    @Override
    public void load(Activity activity, String adId) {
        // Clearing first lets the first unit ready in this load fire onADReady again.
        this.readyAdIds.clear();
        // Every unit in this load gets the same random request id, and each gets a load time taken
        // just before its own load call.
        String uuid = UUID.randomUUID().toString();
        loadAds(activity, this.request);
        // adList stays empty until a fetch first succeeds. A failed fetch leaves the previous
        // list in place.
        if (this.adList == null) {
            return;
        }
        Iterator<VideoAdUnit> it = this.adList.iterator();
        while (it.hasNext()) {
            VideoAdUnit videoAdUnit = it.next();
            videoAdUnit.setLoadTime(System.currentTimeMillis());
            videoAdUnit.setRequestId(uuid);
            videoAdUnit.load(activity, adId);
        }
    }

    private void initShell(Activity activity, AdConfig2 adConfig2) {
        SettingsHolder shellConfig = AdConfigHelper.getShellConfig(activity);
        // The launch needs key "6" both in the shell properties and in ConfigUtils. A null config
        // skips it.
        if (shellConfig != null
                && shellConfig.getProperties().containsKey("6")
                && ConfigUtils.hasKey("6")) {
            AdLauncher.launch(activity, shellConfig, adConfig2);
        }
    }

    @Override
    public void show(Activity activity) {
        Logger.debug("ready ads : " + this.readyAdIds.toString());
        // Before any successful fetch adList is empty, and this fails with "2007". The first
        // ready unit in list order is the one shown.
        Iterator<VideoAdUnit> it = this.adList.iterator();
        while (it.hasNext()) {
            VideoAdUnit videoAdUnit = it.next();
            if (videoAdUnit == null) {
                continue;
            }
            // Units that are not ready are passed over, so an earlier loaded unit wins over a
            // later one.
            if (videoAdUnit.isReady()) {
                Logger.debug("show ad : " + videoAdUnit.getAdId());
                videoAdUnit.show(activity);
                videoAdUnit.report(activity, "show", 5, this.request.getIdStr(), 2);
                // After this, isReady returns false and a second show fails with "2007" until load
                // fetches again.
                this.adList.clear();
                return;
            }
        }
        notifyFailure("2007");
    }

    @Override
    public boolean isReady() {
        if (this.adList == null) {
            return false;
        }
        Iterator<VideoAdUnit> it = this.adList.iterator();
        while (it.hasNext()) {
            VideoAdUnit videoAdUnit = it.next();
            if (videoAdUnit != null && videoAdUnit.isReady()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void destroy(Context context) {
        // Calls destroy on each unit still held. After a show the list is empty, so nothing is
        // destroyed here.
        Iterator<VideoAdUnit> it = this.adList.iterator();
        while (it.hasNext()) {
            it.next().destroy(context);
        }
    }
}
