// Stand-in for the AppLovin SDK's settings: built from the app's context.
package com.applovin.impl.sdk;

import android.content.Context;

public class AppLovinInternalSdkSettings {
    private final Context context;

    public AppLovinInternalSdkSettings(Context context) {
        this.context = context;
    }
}
