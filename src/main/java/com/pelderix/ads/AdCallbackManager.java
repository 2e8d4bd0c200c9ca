/*
 * Declares the two hooks a native view's caller must supply; the interface has no default
 * behaviour.
 */
package com.pelderix.ads;

import android.content.Context;

/**
 * What the caller of an AdTiming native view hands in: whether the view shows the market mark (flag 1), and
 * what to do once the view is first on screen.
 */
public interface AdCallbackManager {
    int getMarketViewFlag();

    void onAttached(Context context);
}
