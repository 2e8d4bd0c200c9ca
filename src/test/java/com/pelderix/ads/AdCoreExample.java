/*
 * Runs the ad core end to end the way a host app would, printing each callback instead of
 * asserting. A local ConfigServer serves a config for demo-app, and its url reaches the core
 * through the ads.config.url system property before AdtAds.init fetches it. The banner and native
 * placements are requested by id through AdManager2 only after idle has run the init callback. The
 * banner goes into a RelativeLayout inside a vertical screen, while the native ad's view is built
 * and attached from inside its own ready callback.
 */
package com.pelderix.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.Callback;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;
import configserver.ConfigServer;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the host's part for the ad core: a local config server, config init, a banner and a native ad loaded into
 * a container, the callbacks printed. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCoreExample {

    @Test
    public void run() throws Exception {
        ConfigServer server = new ConfigServer();
        // Entry 1 maps to a banner unit under placement 1 and entry 2 to a native unit under
        // placement 8, and properties give each placement's app key. The ids passed to loadBanner
        // and loadNative below are these entry keys.
        server.put("demo-app", "{\"entries\": {\"1\": {\"placements\": {\"1\": {\"key\": \"banner-unit\", \"weights\": 1}}},"
                + " \"2\": {\"placements\": {\"8\": {\"key\": \"native-unit\", \"weights\": 1}}}},"
                + " \"properties\": {\"1\": \"admob-app\", \"8\": \"mopub-app\"}}");
        // Must be set before init, so that the config is fetched from the local server.
        System.setProperty("ads.config.url", server.url());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout bannerContainer = new RelativeLayout(activity);
        screen.addView(bannerContainer);
        activity.setContentView(screen);

        AdtAds.init(activity, "demo-app", new Callback() {
            public void onSuccess() {
                System.out.println("config: ready");
            }

            public void onError(String error) {
                System.out.println("config: error " + error);
            }
        });
        // Drains the main looper so the init callback has run before any ad is requested.
        idle();

        IBannerEvent banner = AdManager2.getInstance().loadBanner(bannerContainer, "1", new BannerAdListener() {
            public void onADReady() {
                // Reads the container's first child, so this line assumes the banner view has
                // already been added when ready fires.
                System.out.println("banner: ready, container holds " + bannerContainer.getChildAt(0).getClass().getName());
            }

            public void onADClick() {
                System.out.println("banner: click");
            }

            public void onADFail(String error) {
                System.out.println("banner: fail " + error);
            }
        });
        // Requests a 320x50 banner; idle afterwards lets its callbacks run before the native ad
        // starts.
        banner.loadAndShow(activity, 320, 50);
        idle();

        // A one-element array lets the listener, which is created before loadNative returns, reach
        // the event that loadNative returns.
        final INativeEvent[] nativeAd = new INativeEvent[1];
        nativeAd[0] = AdManager2.getInstance().loadNative(activity, "2", new NativeAdListener() {
            public void onADReady(AdInfo info) {
                System.out.println("native: ready \"" + info.getTitle() + "\" / \"" + info.getDesc() + "\" / "
                        + info.getImg().getUrl() + " / [" + info.getCallToActionText() + "]");
                NativeAdView view = nativeAd[0].getNativeAdview(activity);
                TextView title = new TextView(activity);
                title.setText(info.getTitle());
                // Views added with addAdView and named as call-to-action views turn a tap into an
                // ad click, which performClick then triggers.
                view.addAdView(title);
                view.setCallToActionViews(Collections.<View>singletonList(title));
                screen.addView(view);
                System.out.println("native: container holds " + view.getClass().getName());
                title.performClick();
            }

            public void onADClick(AdInfo info) {
                System.out.println("native: click \"" + info.getTitle() + "\"");
            }

            public void onADFail(String error) {
                System.out.println("native: fail " + error);
            }
        });
        nativeAd[0].load();
        idle();
        // Stopped only after the last idle, so the loads above have finished using it.
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
