// Stand-in for the AdTiming shell SDK's web activity hooks: the host's web page activity hands its creation and
// destruction to the ad core.
package com.aiming.mdt.sdk.ad;

import android.app.Activity;

public interface IWebActivityEvent {
    void onPostCreate(Activity activity);

    void onDestroy(Activity activity);
}
