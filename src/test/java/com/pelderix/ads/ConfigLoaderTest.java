/*
 * Checks ConfigLoader.init against a local ConfigServer, resetting the shared loader singleton by
 * reflection before each test. init fetches the config for a key and posts its outcome to the main
 * looper; the callback records ok or an error code in results, and the init helper returns the
 * last entry. A successful config is read back through AdConfigHelper and shared preferences.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.aiming.mdt.sdk.Callback;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import configserver.ConfigServer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    private final Callback callback = new Callback() {
        public void onSuccess() {
            results.add("ok");
        }

        public void onError(String error) {
            results.add(error);
        }
    };
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        server = new ConfigServer();
        System.setProperty("ads.config.url", server.url());
        resetLoader();
    }

    // a fresh loader: past the 30 s gate, modules not yet started
    private void resetLoader() throws Exception {
        // Both fields are instance state of the singleton, so without this reset one test's init
        // would block the next.
        Field last = ConfigLoader.class.getDeclaredField("lastRequestTime");
        last.setAccessible(true);
        last.setLong(ConfigLoader.getInstance(), 0);
        Field enabled = ConfigLoader.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(ConfigLoader.getInstance(), true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String init(String key) {
        ConfigLoader.getInstance().init(context, key, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns only the newest result, so entries left by earlier calls cannot mask it.
        return results.get(results.size() - 1);
    }

    @Test
    public void initHandsTheConfigToTheHostThenWaits30s() {
        server.put("app1", "{\"entries\": {\"101\": {\"placements\": {\"1\": {\"key\": \"unit-1\", \"weights\": 3}}}},"
                + " \"labels\": {\"sdk\": \"http://127.0.0.1:1\", \"tk\": \"http://127.0.0.1:2\"},"
                + " \"properties\": {\"7\": \"lovin-key\"}}");
        assertEquals("ok", init("app1"));
        Placement placement = AdConfigHelper.getShellConfig(context).lookupEntry("101").getPlacements().get("1");
        assertEquals("unit-1", placement.getKey());
        assertEquals(3, placement.getWeights());
        assertEquals("http://127.0.0.1:1", AdConfigHelper.getHost(context, HostType.sdk));
        assertEquals("http://127.0.0.1:2", AdConfigHelper.getHost(context, HostType.tk));
        assertEquals("127", context.getSharedPreferences("core", 0).getString("sdk_version", null));
        // the adapters start with the config: AppLovin with the key under "7"
        assertTrue(ShadowLog.getLogsForTag("AppLovinSdk").get(0).msg.endsWith("lovin-key"));
        // A second init within 30 s returns 1008.
        assertEquals("1008", init("app1"));
    }

    @Test
    public void initReportsNoNetworkBadStatusAndRefusedConfig() throws Exception {
        // The server has no config for unknown, so the result is 1005; text that is not JSON gives
        // 1006, and no active network gives 1004.
        assertEquals("1005", init("unknown"));
        server.put("app2", "not json");
        // Reset between calls, because each init starts the wait that would otherwise make the
        // next call return 1008.
        resetLoader();
        assertEquals("1006", init("app2"));
        resetLoader();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("1004", init("app2"));
    }
}
