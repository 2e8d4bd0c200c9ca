/*
 * Runs HttpRequester.doGet and doPost against a LocalServer and records each callback's JSON in
 * reports, under ok or fail. Each assertion follows its call directly, so the requester has called
 * back before it returns. The tests cover the Client-SDK and Authorization headers, the req/resp
 * JSON shape, and how a 404, a 500 and an unparseable URL are reported.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    private final Map<String, JSONObject> reports = new HashMap<>();
    private final HttpRequester.ResponseCallback callback = new HttpRequester.ResponseCallback() {
        public void onSuccess(JSONObject resp) {
            reports.put("ok", resp);
        }

        public void onFailure(JSONObject resp) {
            reports.put("fail", resp);
        }
    };
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("/get", 200, "hello").answer("/post", 200, "done").answer("/session", 500, "busy");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AdConfig config(int mid) {
        return new AdConfig(mid, Collections.singletonMap(String.valueOf(mid), "key" + mid));
    }

    private String content(String report) throws Exception {
        return reports.get(report).getJSONObject("resp").getString("content");
    }

    @Test
    public void getAndPostReportRequestAndResponseWithTheNetworksHeaders() throws Exception {
        HttpRequester.doGet(server.url("/get"), callback, config(2), "tok");
        assertEquals("hello", content("ok"));
        assertEquals("key2", server.lastHeaders.getFirst("Client-SDK"));
        assertEquals("tok", server.lastHeaders.getFirst("Authorization"));
        HttpRequester.doGet(server.url("/get"), callback, config(4), "tok");
        // config(4) still maps its own mid to key4, yet no Client-SDK header is sent, so the
        // header depends on the mid and not only on the map.
        assertNull(server.lastHeaders.getFirst("Client-SDK"));

        HttpRequester.doPost(server.url("/post"), 0, "{\"a\":1}", callback, config(2), "tok");
        assertEquals("done", content("ok"));
        // The request body is echoed back under req.content, beside the reply.
        assertEquals("{\"a\":1}", reports.get("ok").getJSONObject("req").getString("content"));
        assertEquals("application/json", server.lastHeaders.getFirst("Content-Type"));
        assertEquals("key2", server.lastHeaders.getFirst("Client-SDK"));
    }

    @Test
    public void failuresReportTheStatusOrTheError() throws Exception {
        // A null config and a null token are accepted, and a 404 lands in onFailure with the
        // status text as resp.content.
        HttpRequester.doGet(server.url("/none"), callback, null, null);
        assertEquals("Not Found", content("fail"));
        // a 500 from a session URL hands its body on as a reply
        HttpRequester.doPost(server.url("/session"), 1, "a=1", callback, config(2), null);
        assertEquals("busy", content("ok"));
        // With config(4) the same 500 goes to onFailure and carries the status text instead of the
        // body.
        HttpRequester.doPost(server.url("/session"), 1, "a=1", callback, config(4), null);
        assertEquals("Internal Server Error", content("fail"));
        HttpRequester.doGet("no-scheme", callback, null, null);
        // The URL fails before any request is made, and the failure JSON carries the exception
        // message under request error rather than a resp.
        assertEquals("no protocol: no-scheme", reports.get("fail").getString("request error"));
    }
}
