/*
 * Keys for AdConfigHelper.getHost; AdEventReporter asks for tk.
 */
package com.pelderix.ads;

/**
 * The hosts the shell config names: {@code sdk} serves ad requests, {@code tk} tracking events.
 */
public enum HostType {
    sdk, tk
}
