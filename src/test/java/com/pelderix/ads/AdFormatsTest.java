/*
 * Checks each ad format of the core against local servers. A ConfigServer serves CONFIG for app,
 * and a JDK HttpServer plays the tk and sdk hosts, queueing the path of every request in reports.
 * setUp clears ConfigLoader's request timestamp by reflection so init fetches again in every test,
 * and it loads the config before any ad is requested. All ads report through one Recorder that
 * appends a short text per callback to events, so a test can compare the whole callback sequence
 * as one string. idle runs main-looper work, while settle also waits for background threads such
 * as video downloads and report requests.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aiming.mdt.sdk.ad.appwallad.AppwallAdListener;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import configserver.ConfigServer;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AdFormatsTest {
    /**
     * String.format fills %1$s with the local server's base url, so the video unit keys and the tk
     * and sdk labels point at it. Entry 110 has two video units, 111 has no placements, and 112's
     * only unit points at port 1, where its download fails. Id 999, used below, is absent.
     */
    static final String CONFIG = "{\"entries\": {"
            + "\"101\": {\"placements\": {\"1\": {\"key\": \"admob-unit\", \"weights\": 1}}},"
            + "\"102\": {\"placements\": {\"2\": {\"key\": \"fb-unit\", \"weights\": 1}}},"
            + "\"108\": {\"placements\": {\"8\": {\"key\": \"mopub-unit\", \"weights\": 1}}},"
            + "\"109\": {\"placements\": {\"5\": {\"key\": \"other-unit\", \"weights\": 1}}},"
            + "\"110\": {\"placements\": {\"6\": {\"key\": \"%1$s/a.mp4?v=a\"}, \"1\": {\"key\": \"%1$s/b.mp4?v=b\"}}},"
            + "\"111\": {}, \"112\": {\"placements\": {\"6\": {\"key\": \"http://127.0.0.1:1/c.mp4\"}}}}, \"labels\": {\"tk\": \"%1$s\", \"sdk\": \"%1$s\"},"
            + " \"properties\": {\"1\": \"k1\", \"2\": \"k2\", \"8\": \"k8\", \"6\": \"k6\"}}";
    /**
     * Synchronized because callbacks can arrive from background threads as well as from the main
     * looper.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * A blocking queue, so a test can wait with poll for a report sent from another thread.
     */
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private final Recorder listener = new Recorder();
    private ConfigServer configServer;
    private HttpServer tk;
    private Activity activity;
    private String host;
    private RelativeLayout container;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free loopback port; the actual port is read back into
        // host.
        tk = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tk.createContext("/", exchange -> {
            reports.add(exchange.getRequestURI().toString());
            // Replies 200 with no body, which is what -1 means here.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        tk.start();
        configServer = new ConfigServer();
        host = "http://127.0.0.1:" + tk.getAddress().getPort();
        configServer.put("app", String.format(CONFIG, host));
        System.setProperty("ads.config.url", configServer.url());
        // Zeroing lastRequestTime lifts ConfigLoader's wait between fetches; without it, init
        // would be skipped in every test after the first one in the process.
        Field last = ConfigLoader.class.getDeclaredField("lastRequestTime");
        last.setAccessible(true);
        last.setLong(ConfigLoader.getInstance(), 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new RelativeLayout(activity);
        activity.setContentView(container);
        // The callback is null because the tests only need the config to be stored.
        ConfigLoader.getInstance().init(activity, "app", null);
        idle();
    }

    @After
    public void tearDown() {
        configServer.stop();
        tk.stop(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the background downloads and requests end and their callbacks run. */
    private static void settle() throws InterruptedException {
        // Twenty-five rounds of 20 ms, about half a second, give background work time to post its
        // callbacks, and each round runs whatever has been posted.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private IBannerEvent banner(String adId) {
        IBannerEvent banner = AdManager2.getInstance().loadBanner(container, adId, listener);
        // Unknown ids return null and report a failure through the listener instead, so this check
        // keeps banner("999") from throwing.
        if (banner != null) banner.loadAndShow(activity, 320, 50);
        idle();
        return banner;
    }

    @Test
    public void admobBannerLoadsIntoTheContainerAndReportsToTk() throws Exception {
        assertTrue(banner("101") instanceof AdMobBannerAd);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals("[ready]", events.toString());
        // The report for a shown banner carries the entry id as pid and the requested size. poll
        // waits up to 5 s because the request is sent off the main thread.
        assertEquals("/adrp?pid=101&w=320&h=50&n=1&s=1", reports.poll(5, TimeUnit.SECONDS));
        // A second load into the same container with another size reports ready again.
        AdManager2.getInstance().loadBanner(container, "101", listener).loadAndShow(activity, 300, 250);
        idle();
        assertEquals("[ready, ready]", events.toString());
    }

    @Test
    public void otherPlacementsGiveTheirBannersAndUnknownIds2003() {
        // Each placement type in CONFIG yields its own banner class: 2 gives the compact banner, 8
        // the expanded one and 5 the fallback.
        assertTrue(banner("102") instanceof CompactBannerAd);
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(banner("108") instanceof ExpandedBannerAd);
        assertTrue(banner("109") instanceof FallbackBannerAd);
        // The third child is the fallback banner's view, and clicking it reports click.
        container.getChildAt(2).performClick();
        // 999 is not in CONFIG, so no banner is made and fail 2003 is reported.
        assertNull(banner("999"));
        assertEquals("[ready, ready, ready, click, fail 2003]", events.toString());
    }

    @Test
    public void mopubNativeGivesItsAdAndAViewWhoseViewsClickTheAd() {
        INativeEvent ad = AdManager2.getInstance().loadNative(activity, "108", listener);
        ad.load();
        idle();
        // The title, description, image url and button text are all derived from the unit key
        // mopub-unit.
        assertEquals("[ready Ad mopub-unit|A native ad of unit mopub-unit|https://ads.example/mopub-unit/main.png|Learn more]",
                events.toString());
        NativeAdView view = ad.getNativeAdview(activity);
        assertTrue(view instanceof MopubAdView);
        View privacy = view.findViewById(MoPubNativeAdapter.privacyIconId);
        // The privacy icon must be pinned to the right edge of the ad view.
        assertEquals(RelativeLayout.TRUE, rule(privacy, RelativeLayout.ALIGN_PARENT_RIGHT));
        TextView title = new TextView(activity);
        view.addAdView(title);
        view.setCallToActionViews(Collections.<View>singletonList(title));
        title.performClick();
        // Index 1 is the entry right after the ready event.
        assertEquals("click Ad mopub-unit", events.get(1));
    }

    @Test
    public void nativeViewNeedsAContextAndAReadyAd() {
        INativeEvent ad = AdManager2.getInstance().loadNative(activity, "108", listener);
        // Before idle the ad is not ready, so getNativeAdview returns null and reports fail 2007.
        // After idle, a null context also returns null and reports fail 2008, with the ready event
        // between the two at index 1.
        ad.load();
        assertNull(ad.getNativeAdview(activity));
        idle();
        assertNull(ad.getNativeAdview(null));
        assertEquals("fail 2007", events.get(0));
        assertEquals("fail 2008", events.get(2));
    }

    @Test
    public void videoDownloadsItsUnitsReportsReadyOnceShowsAndFinishes() throws Exception {
        IVideoEvent video = AdManager2.getInstance().loadVideo(activity, "110", listener);
        // load downloads every unit of 110 into the cache directory, named by FileNameHelper, yet
        // ready is reported only once.
        video.load(activity, "110");
        settle();
        assertTrue(video.isReady());
        assertTrue(new File(activity.getCacheDir(), FileNameHelper.nameFor(host + "/b.mp4?v=b")).exists());
        String played = new File(activity.getCacheDir(), FileNameHelper.nameFor(host + "/a.mp4?v=a")).getPath();
        // ShadowMediaPlayer needs media info for the cached path of unit a, here 1000 ms long with
        // no preparation delay, to play it without error.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(played), new ShadowMediaPlayer.MediaInfo(1000, 0));
        video.show(activity);
        settle();
        // Starting playback sends a start report tagged with the unit's v value.
        assertTrue(reports.contains("/videotr?v=a&event=start"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[ready]", events.toString());
        // Advancing the looper by the 1 s duration completes playback, which closes the dialog and
        // reports finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[ready, finish]", events.toString());
    }

    @Test
    public void videoWithoutUnitsFails2009ShowBeforeReady2007AndAFailedDownloadFails() throws Exception {
        // 112's failed download reports the text error. 111 has no units, so its load gives 2009
        // and its show 2007. 110 shown before its download ends also gives 2007, and destroy adds
        // nothing.
        AdManager2.getInstance().loadVideo(activity, "112", listener).load(activity, "112");
        settle();
        IVideoEvent none = AdManager2.getInstance().loadVideo(activity, "111", listener);
        none.load(activity, "111");
        none.show(activity);
        none.destroy(activity);
        IVideoEvent video = AdManager2.getInstance().loadVideo(activity, "110", listener);
        video.load(activity, "110");
        video.show(activity);
        assertEquals("[fail down load video error, fail 2009, fail 2007, fail 2007]", events.toString());
    }

    @Test
    public void interstitialAndAppwallForConfiguredIdsOnly() {
        // Interstitial and appwall objects are made only for configured ids; 999 gives null and a
        // fail 2003 for each.
        assertTrue(AdManager2.getInstance().loadInterstitial(activity, "101", listener) instanceof InterstitialAd);
        assertTrue(AdManager2.getInstance().loadAppwall(activity, "101", listener) instanceof AppwallAd);
        assertNull(AdManager2.getInstance().loadInterstitial(activity, "999", listener));
        assertNull(AdManager2.getInstance().loadAppwall(activity, "999", listener));
        assertEquals("[fail 2003, fail 2003]", events.toString());
    }

    private static int rule(View view, int verb) {
        // Reads the rule stored for a RelativeLayout verb; RelativeLayout.TRUE means the alignment
        // is set.
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[verb];
    }

    @Test
    public void facebookViewPinsAdChoicesAndRegistersItsViewsWithTheAd() {
        // Built directly, without the core, so that only the view's layout and click wiring are
        // checked.
        NativeAd ad = new NativeAd(activity, "fb-native");
        ad.setAdListener(new AdListener() {
            public void onError(Ad a, AdError e) {
            }

            public void onAdLoaded(Ad a) {
            }

            public void onAdClicked(Ad a) {
                events.add("fb click");
            }
        });
        FacebookNativeAdView view = new FacebookNativeAdView(activity, ad);
        View choices = view.getChildAt(0);
        assertTrue(choices instanceof AdChoicesView);
        assertEquals(RelativeLayout.TRUE, rule(choices, RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(RelativeLayout.TRUE, rule(choices, RelativeLayout.ALIGN_PARENT_RIGHT));
        TextView button = new TextView(activity);
        view.addAdView(button);
        // addAdView inserts the new view before the AdChoices view, keeping AdChoices the last
        // child and so drawn on top.
        assertEquals(choices, view.getChildAt(1));
        view.setCallToActionViews(Collections.<View>singletonList(button));
        button.performClick();
        assertEquals("[fb click]", events.toString());
    }

    @Test
    public void adTimingViewShowsTheMarkOnFlag1AttachesOnceAndPassesClicks() {
        // A one-element array lets the test change what getMarketViewFlag returns after the first
        // view has been built.
        int[] flag = {1};
        AdCallbackManager manager = new AdCallbackManager() {
            public int getMarketViewFlag() {
                return flag[0];
            }

            public void onAttached(Context context) {
                events.add("attached");
            }
        };
        AdTimingNativeAdView view = new AdTimingNativeAdView(activity, manager, v -> events.add("cta"));
        // With flag 1 the first child is the mark, pinned to the right; with flag 0 the view has
        // no children at all.
        assertEquals(RelativeLayout.TRUE, rule(view.getChildAt(0), RelativeLayout.ALIGN_PARENT_RIGHT));
        TextView button = new TextView(activity);
        view.setCallToActionViews(Collections.<View>singletonList(button));
        // Adding, removing and adding again must report attached only once.
        container.addView(view);
        container.removeView(view);
        container.addView(view);
        // The call-to-action click reaches the listener passed to the constructor.
        button.performClick();
        flag[0] = 0;
        assertEquals(0, new AdTimingNativeAdView(activity, manager, null).getChildCount());
        assertEquals("[attached, cta]", events.toString());
    }

    /**
     * One listener serves every format, so events holds a single ordered stream across ads; the
     * AdInfo overloads serve native ads.
     */
    private class Recorder implements BannerAdListener, NativeAdListener, VideoAdListener, InterstitialAdListener,
            AppwallAdListener {
        public void onADReady() {
            events.add("ready");
        }

        public void onADClick() {
            events.add("click");
        }

        public void onADFail(String error) {
            events.add("fail " + error);
        }

        public void onAdFinish() {
            events.add("finish");
        }

        public void onADReady(AdInfo info) {
            events.add("ready " + info.getTitle() + "|" + info.getDesc() + "|" + info.getImg().getUrl() + "|"
                    + info.getCallToActionText());
        }

        public void onADClick(AdInfo info) {
            events.add("click " + info.getTitle());
        }
    }
}
