// Stand-in for the AdTiming shell SDK's native ad bean: what the app shows of a native ad.
package com.aiming.mdt.sdk.bean;

public class AdInfo {
    private String title;
    private String desc;
    private String iconUrl;
    private String callToActionText;
    private Img img;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public Img getImg() {
        return img;
    }

    public void setImg(Img img) {
        this.img = img;
    }

    public void setType(int type) {
        this.type = type;
    }
}
