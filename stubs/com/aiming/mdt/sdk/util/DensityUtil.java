// Stand-in for the AdTiming shell SDK's density helper: dp to px.
package com.aiming.mdt.sdk.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
