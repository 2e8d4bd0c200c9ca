// Stand-in for the AdTiming shell SDK's event loader: holds the core's config the host's ad events use.
package com.aiming.mdt.sdk.shell;

import com.pelderix.ads.ConfigUtils;

public class EventLoader {
    private static ConfigUtils adEvent;

    public static void setUpAdEvent(ConfigUtils configUtils) {
        adEvent = configUtils;
    }
}
