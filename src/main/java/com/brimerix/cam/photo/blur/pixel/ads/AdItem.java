package com.brimerix.cam.photo.blur.pixel.ads;

/**
 * Pairs an icon drawable id with the package name used for the store link. Neither value changes
 * after construction.
 */
public class AdItem {
    private int iconResId;
    private String packageName;

    public AdItem(int iconResId, String packageName) {
        this.iconResId = iconResId;
        this.packageName = packageName;
    }

    /**
     * Get icon resource id
     * @return icon resource id
     */
    public int getIconResId() {
        return iconResId;
    }

    /**
     * Get package name of this ad
     * @return package name of this ad
     */
    public String getPackageName() {
        return packageName;
    }
}
