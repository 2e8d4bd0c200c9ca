// Stand-in for the AdTiming shell SDK's network request: method, URL, headers and body going out, status and
// its message coming back.
package com.aiming.mdt.sdk.common.network;

import java.util.Map;

public class NetworkInfo {
    final String method;
    final String url;
    final Map<String, String> headers;
    byte[] reqContent;
    int responseCode;
    String respMsg;

    private NetworkInfo(String method, String url, Map<String, String> headers, byte[] content) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.reqContent = content;
    }

    public static NetworkInfo buildGetInfo(String url, Map<String, String> headers, byte[] content) {
        return new NetworkInfo("GET", url, headers, content);
    }

    public static NetworkInfo buildPostInfo(String url, Map<String, String> headers, byte[] content) {
        return new NetworkInfo("POST", url, headers, content);
    }

    public void setReqContent(byte[] content) {
        reqContent = content;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getRespMsg() {
        return respMsg;
    }
}
