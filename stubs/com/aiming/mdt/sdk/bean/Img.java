// Stand-in for the AdTiming shell SDK's image bean: a native ad's main image.
package com.aiming.mdt.sdk.bean;

public class Img {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
