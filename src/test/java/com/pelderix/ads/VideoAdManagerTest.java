/*
 * Runs the VideoAdManager singleton against a LocalServer that both the sdk and tk labels of the
 * AdConfigHelper config point to. Every listener and callback call is recorded in one queue, and
 * each test waits on that queue, so the manager's callbacks may come from other threads.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.shell.AdConfigHelper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoAdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private final VideoAdListener listener = record(VideoAdListener.class);
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("/video.mp4", 200, "frames").answer("/vpc", 200, "").answer("/videotr", 200, "");
        // Both labels hold the server's base URL with no trailing slash; the manager adds the
        // path, such as /vpc or /videotr.
        hosts("{\"labels\": {\"sdk\": \"" + server.url("") + "\", \"tk\": \"" + server.url("") + "\"}}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void hosts(String config) {
        assertTrue(AdConfigHelper.refreshConfig(context, config.getBytes()));
    }

    /**
     * Proxies any listener interface, turning each call into its method name plus its first
     * argument, e.g. onADFail 2016.
     */
    private <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, args) -> results.add(m.getName() + (args == null ? "" : " " + args[0]))));
    }

    private String next() throws InterruptedException {
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void downloadVideoStoresTheFileUnderItsUrlsNameOrFails() throws Exception {
        VideoAdManager.DownloadCallback callback = record(VideoAdManager.DownloadCallback.class);
        String url = server.url("/video.mp4");
        VideoAdManager.getInstance().downloadVideo(context, url, callback);
        // The file lands in the cache dir under the name FileNameHelper.nameFor derives from the
        // URL, and success passes its absolute path.
        File file = new File(context.getCacheDir(), FileNameHelper.nameFor(url));
        assertEquals("onDownloadSuccess " + file.getAbsolutePath(), next());
        assertEquals("frames", new String(Files.readAllBytes(file.toPath())));
        VideoAdManager.getInstance().downloadVideo(context, server.url("/gone.mp4"), callback);
        assertTrue(next().startsWith("onDownloadFailure"));
    }

    @Test
    public void requestVideoAdFinishesOn200Else2016() throws Exception {
        VideoAdManager.getInstance().requestVideoAd(context, "p1", "ext", listener);
        assertEquals("onAdFinish", next());

        server.answer("/vpc", 500, "");
        VideoAdManager.getInstance().requestVideoAd(context, "p1", "ext", listener);
        // A 500 from /vpc, an empty placement, an empty extra and a config with no labels all end
        // in onADFail with 2016.
        assertEquals("onADFail 2016", next());
        VideoAdManager.getInstance().requestVideoAd(context, "", "ext", listener);
        assertEquals("onADFail 2016", next());
        VideoAdManager.getInstance().requestVideoAd(context, "p1", "", listener);
        assertEquals("onADFail 2016", next());
        hosts("{}");
        VideoAdManager.getInstance().requestVideoAd(context, "p1", "ext", listener);
        assertEquals("onADFail 2016", next());
        // Only the 200 and 500 calls reached the server; the empty arguments and the missing host
        // fail without any request.
        assertEquals(2, server.requests.size());
    }

    @Test
    public void addVideoEventSendsTheQueryToTheTrackingHost() throws Exception {
        VideoAdManager.getInstance().addVideoEvent(context, "start", "http://ads.invalid/a?id=1");
        // The host of the given URL is ignored: its query goes to /videotr on a configured host,
        // with event=start appended.
        assertEquals("GET /videotr?id=1&event=start", server.await(1).get(0));
    }
}
