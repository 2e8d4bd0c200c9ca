// Stand-in for MoPub's static native ad: the plain texts and image addresses of an ad for a unit.
package com.mopub.nativeads;

/**
 * Texts and image addresses come from the unit id, not from served content.
 */
public class StaticNativeAd {
    private final String adUnitId;

    StaticNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getTitle() {
        return "Ad " + adUnitId;
    }

    public String getText() {
        return "A native ad of unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Learn more";
    }

    public String getIconImageUrl() {
        return "https://ads.example/" + adUnitId + "/icon.png";
    }

    public String getMainImageUrl() {
        return "https://ads.example/" + adUnitId + "/main.png";
    }
}
