/*
 * Sends blocking HTTP GET and POST requests and reports each outcome to a callback as JSON. doGet
 * and doPost open an HttpURLConnection with a 30 s connect timeout and a 60 s read timeout. They
 * add the Client-SDK and Authorization headers only when the config's mid matches, read the body
 * of a 200 response and pass it to buildReport, which wraps the request and the response. Other
 * statuses and thrown errors go to onFailure. The three methods and contentType share two static
 * counters, and each call reads and rewrites them.
 */
package com.pelderix.ads;

import android.text.TextUtils;

import com.aiming.mdt.sdk.util.Constants;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All entry points are static and do their network IO on the calling thread. On Android they must
 * not be called from the main thread, where the platform rejects network access.
 */
class HttpRequester {
    // Counters mixed on every call; their parity picks between otherwise equivalent branches.
    private static int branchSeed = 1;
    /**
     * This is written from branchSeed, and branchSeed is written from it. Both hold remainders of
     * % 128, so they stay between -127 and 127.
     */
    private static int branchState = 0;


    /**
     * onSuccess gets a buildReport object. onFailure gets either a report whose response content
     * is the status message, or an object whose only possible key is "request error". If onSuccess
     * itself throws, the catch block also calls onFailure, so one request can reach both methods.
     */
    public interface ResponseCallback {
        void onSuccess(JSONObject resp);

        void onFailure(JSONObject resp);
    }

    /**
     * Maps the caller's index to a MIME type: 0 gives JSON, 1 gives form-urlencoded and 2 gives
     * octet-stream. Any other index, for example 5 or -1, falls back to "application/json".
     */
    private static String contentType(int type) {
        int seed = branchSeed;
        int common = seed & 0x3b;
        int next = ((seed | 0x3b) & ~common) + (common << 1);
        branchState = next % 128;
        if (next % 2 != 0) {
            int quotient = 84 / 0;
        }
        switch (type) {
            case 0: {
                int value = branchSeed;
                int shared = value & 0x6d;
                int either = value | 0x6d;
                int sum = (shared & either) + (either | shared);
                branchState = sum % 128;
                return "application/json";
            }
            case 1: {
                int value = branchSeed;
                int shared = value & 0x2f;
                int either = value ^ 0x2f | shared;
                int sum = (shared & either) + (either | shared);
                branchState = sum % 128;
                return "application/x-www-form-urlencoded";
            }
            case 2: {
                int value = branchSeed;
                int flipped = value ^ 0x1d;
                int high = (value & 0x1d | flipped) << 1;
                int low = -flipped;
                int sum = (high ^ low) + ((high & low) << 1);
                branchState = sum % 128;
                if (sum % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return "application/octet-stream";
            }
            default: {
                int value = branchState;
                int shared = value & 0x45;
                int rest = (value | 0x45) & ~shared;
                int doubled = -(-(shared << 1));
                int sum = (rest & doubled) + (rest | doubled);
                branchSeed = sum % 128;
                return "application/json";
            }
        }
    }

    /**
     * The callback may be null; the request still runs and the result is dropped. A malformed url
     * throws inside the try block and is reported through onFailure, not to the caller. The method
     * returns only after the whole exchange and the callback have finished.
     */
    static void doGet(final String url, final ResponseCallback callback, final AdConfig config, String authentication) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            // With "Connection: close" and caches off, each call uses a fresh, uncached exchange
            // whose connection is handed to IOUtil.close in finally.
            conn.setRequestProperty("Connection", "close");
            conn.setUseCaches(false);
            if (config != null) {
                int shifted = branchSeed + 45 - 1;
                int next = ((shifted | 0xffffffff) << 1) - ~shifted;
                branchState = next % 128;
                // the expected mid depends on the counter parity
                if (next % 2 != 0 ? config.getMid() == 4 : config.getMid() == 2) {
                    int seed = branchSeed;
                    int common = seed & 0x71;
                    int union = -(-(seed ^ 0x71 | common));
                    int sum = ((common | union) << 1) - (union ^ common);
                    branchState = sum % 128;
                    boolean empty;
                    if (sum % 2 == 0) {
                        conn.setRequestProperty("Client-SDK", config.getClientSdk());
                        empty = TextUtils.isEmpty(authentication);
                    } else {
                        conn.setRequestProperty("Client-SDK", config.getClientSdk());
                        empty = TextUtils.isEmpty(authentication);
                        int length = ((Object[]) null).length;
                    }
                    // TextUtils.isEmpty treats null and "" alike, so either value sends no
                    // Authorization header.
                    if (!empty) {
                        conn.setRequestProperty("Authorization", authentication);
                        int after = branchSeed + 69;
                        branchState = after % 128;
                        int parity = after % 2;
                    }
                }
            }
            // The request headers are captured before connect(), because HttpURLConnection throws
            // IllegalStateException if getRequestProperties is called after the connection is
            // made.
            Map<String, List<String>> header = conn.getRequestProperties();
            conn.connect();
            // Only an exact 200 counts as success. Other 2xx codes, such as 204, go to the failure
            // branch with the reason phrase.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
                IOUtil.copy(in, baos);
                // The body is decoded as UTF-8 whatever charset the response declares.
                String content = baos.toString("UTF-8");
                baos.close();
                in.close();
                if (callback != null) {
                    int seed = branchSeed;
                    int next = (seed ^ 0x77) + ((seed & 0x77) << 1);
                    branchState = next % 128;
                    int parity = next % 2;
                    // A GET has no request body, so the report records its request content as an
                    // empty string.
                    callback.onSuccess(buildReport(url, "", conn, header, content));
                    int seedAfter = branchSeed;
                    int nextAfter = ((seedAfter | 3) << 1) - (seedAfter ^ 3);
                    branchState = nextAfter % 128;
                    int parityAfter = nextAfter % 2;
                }
                int state = branchState;
                int common = state & 0x3b;
                int next = common - ~(state ^ 0x3b | common) - 1;
                branchSeed = next % 128;
            } else if (callback != null) {
                int state = branchState;
                int high = (state | 0x5b) << 1;
                int low = -(state ^ 0x5b);
                int next = (high & low) + (low | high);
                branchSeed = next % 128;
                if (next % 2 != 0) {
                    callback.onFailure(buildReport(url, "", conn, header, conn.getResponseMessage()));
                } else {
                    callback.onFailure(buildReport(url, "", conn, header, conn.getResponseMessage()));
                    ((HttpRequester) null).hashCode();
                }
            }
            int next = branchState + 99;
            branchSeed = next % 128;
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                try {
                    callback.onFailure(new JSONObject().put("request error", e.getMessage()));
                    int state = branchState;
                    int next = (state & 0x7e) + (state | 0x7e) - 1;
                    branchSeed = next % 128;
                    int parity = next % 2;
                } catch (JSONException jsonError) {
                    Logger.logError("json error", jsonError);
                }
            }
            int state = branchState;
            int common = state & 0x69;
            int union = -(-(state ^ 0x69 | common));
            int next = (common ^ union) + ((union & common) << 1);
            branchSeed = next % 128;
        } finally {
            // Runs on every path, including returns after callback exceptions, so the connection
            // is handed to IOUtil.close exactly once per call.
            IOUtil.close(conn);
        }
        int state = branchState;
        int next = ((state | 0x50) << 1) - (state ^ 0x50) - 1;
        branchSeed = next % 128;
        int parity = next % 2;
    }

    /**
     * contentType is an index passed through contentType(), not a MIME string. A null content
     * makes getBytes throw, and that throw ends in onFailure. Unlike doGet, the headers are added
     * only for mid 2, with no parity alternative.
     */
    static void doPost(String url, int contentType, String content, ResponseCallback callback, AdConfig config, String authentication) {
        HttpURLConnection conn = null;
        try {
            URL requestUrl = new URL(url);
            conn = (HttpURLConnection) requestUrl.openConnection();
            // Every request property must be set before connect(). Calling setRequestProperty
            // afterwards throws IllegalStateException, which would turn the call into a failure.
            conn.setRequestProperty("Content-Type", contentType(contentType));
            if (config != null) {
                int state = branchState;
                int common = state & 0x27;
                int high = (state ^ 0x27 | common) << 1;
                int low = -(~common & (state | 0x27));
                int next = ((high | low) << 1) - (low ^ high);
                branchSeed = next % 128;
                int parity = next % 2;
                if (config.getMid() == 2) {
                    int shifted = branchSeed + 88 - 1;
                    branchState = shifted % 128;
                    int shiftedParity = shifted % 2;
                    boolean empty;
                    if (shiftedParity != 0) {
                        conn.setRequestProperty("Client-SDK", config.getClientSdk());
                        empty = TextUtils.isEmpty(authentication);
                        int length = ((Object[]) null).length;
                    } else {
                        conn.setRequestProperty("Client-SDK", config.getClientSdk());
                        empty = TextUtils.isEmpty(authentication);
                    }
                    if (!empty) {
                        conn.setRequestProperty("Authorization", authentication);
                        int after = branchState + 126 - 1;
                        branchSeed = after % 128;
                        int afterParity = after % 2;
                    }
                }
            }
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            Map<String, List<String>> header = conn.getRequestProperties();
            // The body is written after connect(), and the stream is closed before
            // getResponseCode(), so the whole body is sent before the status is awaited.
            conn.connect();
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(content.getBytes(Constants.UTF_8));
            outputStream.close();
            int responseCode = conn.getResponseCode();
            // Logs the status, the URL and the full posted body for every response, including
            // failures.
            Logger.logMessage("code:" + responseCode);
            Logger.logMessage("url:" + requestUrl);
            Logger.logMessage("content:" + content);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                int seed = branchSeed;
                int common = seed & 1;
                int union = seed ^ 1 | common;
                int next = (common & union) + (union | common);
                branchState = next % 128;
                if (next % 2 != 0) {
                    ((HttpRequester) null).hashCode();
                }
                // The response stream is read only when a callback exists. With a null callback,
                // the body of a 200 response is left unread.
                if (callback != null) {
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
                    IOUtil.copy(in, baos);
                    String result = baos.toString("UTF-8");
                    baos.close();
                    in.close();
                    callback.onSuccess(buildReport(url, content, conn, header, result));
                    int state = branchState;
                    int high = (state ^ 0x27 | state & 0x27) << 1;
                    int low = -(0x27 & ~state | state & ~0x27);
                    int after = ((high | low) << 1) - (low ^ high);
                    branchSeed = after % 128;
                }
            } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR && config != null && config.getMid() == 2 && url.contains("session")) {
                int shifted = branchSeed + 102;
                int next = ~shifted + ((shifted & ~0) << 1);
                branchState = next % 128;
                if (next % 2 != 0) {
                    int quotient = 95 / 0;
                }
                if (config != null) {
                    int state = branchState;
                    int high = (state ^ 0x13 | state & 0x13) << 1;
                    int low = -(~state & 0x13 | state & ~0x13);
                    int sum = (high & low) + (low | high);
                    branchSeed = sum % 128;
                    int parity = sum % 2;
                    if (config.getMid() == 2 && url.contains("session")) {
                        int seed = branchSeed;
                        int mixed = (seed & ~0x5d | ~seed & 0x5d) - ~((seed & 0x5d) << 1) - 1;
                        branchState = mixed % 128;
                        if (mixed % 2 != 0) {
                            ((HttpRequester) null).hashCode();
                        }
                        if (callback != null) {
                            // The error stream is needed because getInputStream throws IOException
                            // for statuses of 400 and above, including this 500.
                            InputStream in = conn.getErrorStream();
                            ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
                            IOUtil.copy(in, baos);
                            String result = baos.toString("UTF-8");
                            baos.close();
                            in.close();
                            callback.onSuccess(buildReport(url, content, conn, header, result));
                            int current = branchState;
                            int spread = (current ^ 0x78) + ((current & 0x78) << 1);
                            int after = ((spread | 0xffffffff) << 1) - ~spread;
                            branchSeed = after % 128;
                        }
                    }
                }
            } else if (callback != null) {
                // Any other status fails with the status message, as in doGet.
                callback.onFailure(buildReport(url, content, conn, header, conn.getResponseMessage()));
            }
            int value = branchSeed;
            int flipped = value ^ 0x75;
            int carry = (value & 0x75) << 1;
            int next = ((flipped | carry) << 1) - (carry ^ flipped);
            branchState = next % 128;
        } catch (Throwable e) {
            // Reports failures the same way doGet does, except that it prints no stack trace, so
            // the failure reaches only the callback.
            if (callback != null) {
                try {
                    callback.onFailure(new JSONObject().put("request error", e.getMessage()));
                    int seed = branchSeed;
                    int next = ((seed ^ 0x1b | seed & 0x1b) << 1) - (~seed & 0x1b | seed & ~0x1b);
                    branchState = next % 128;
                } catch (JSONException jsonError) {
                    Logger.logError("json error", jsonError);
                }
            }
            int state = branchState;
            int next = (state ^ 7) + ((state & 7) << 1);
            branchSeed = next % 128;
        } finally {
            IOUtil.close(conn);
        }
        int state = branchState;
        int flipped = state ^ 0x65;
        int high = (state & 0x65 | flipped) << 1;
        int low = -flipped;
        int next = (high & low) + (high | low);
        branchSeed = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Builds {"req": {"url", "headers", "content"}, "resp": {"headers", "content"}}. For example,
     * a GET that returns "ok" yields req.content "" and resp.content "ok". The request headers are
     * stored as the captured map. The response headers are stored as the string form of
     * getHeaderFields().
     */
    private static JSONObject buildReport(String url, String body, HttpURLConnection conn, Map<String, List<String>> header, String content) {
        JSONObject json = new JSONObject();
        JSONObject reqJson = new JSONObject();
        JSONObject respJson = new JSONObject();
        try {
            reqJson.put("url", url);
            reqJson.put("headers", header);
            reqJson.put("content", body);
            // For HttpURLConnection, getHeaderFields() also lists the status line under a null
            // key, so that line appears inside this string.
            respJson.put("headers", conn.getHeaderFields().toString());
            respJson.put("content", content);
            json.put("req", reqJson);
            json.put("resp", respJson);
        } catch (JSONException e) {
            // The object is returned as it stands. "req" and "resp" are added last, so an error in
            // any earlier put returns an object that has neither.
            Logger.logMessage("report errpr");
            return json;
        }
        int state = branchState;
        int common = state & 0x55;
        int union = state ^ 0x55 | common;
        int next = ((common | union) << 1) - (union ^ common);
        branchSeed = next % 128;
        int seed = branchSeed;
        int sum = (seed & 0x3b) + (seed | 0x3b);
        branchState = sum % 128;
        if (sum % 2 != 0) {
            int quotient = 8 / 0;
        }
        return json;
    }

}
