// Stand-in for the AdTiming shell SDK's network executor: sends a NetworkInfo over HttpURLConnection on the
// host's background executor and hands the reply (status and its message) or the failure to the callback.
package com.aiming.mdt.sdk.common.network;

import android.content.Context;

import com.aiming.mdt.sdk.shell.LoadExecutor;
import com.aiming.mdt.sdk.util.IOUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NetworkExecutor {
    private static final NetworkExecutor instance = new NetworkExecutor();

    public static NetworkExecutor getInstance() {
        return instance;
    }

    public void doNetRequest(Context context, final NetworkInfo info, final NetCallback callback) {
        LoadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(info.url).openConnection();
                    conn.setRequestMethod(info.method);
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(60000);
                    if (info.headers != null) {
                        for (Map.Entry<String, String> header : info.headers.entrySet()) {
                            conn.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if ("POST".equals(info.method) && info.reqContent != null) {
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        out.write(info.reqContent);
                        out.close();
                    }
                    info.responseCode = conn.getResponseCode();
                    info.respMsg = conn.getResponseMessage();
                    if (callback != null) {
                        callback.onResp(info);
                    }
                } catch (Exception e) {
                    info.respMsg = String.valueOf(e);
                    if (callback != null) {
                        callback.onFail(info, e);
                    }
                } finally {
                    IOUtil.close(conn);
                }
            }
        });
    }
}
