// Stand-in for the AdTiming shell SDK's constants.
package com.aiming.mdt.sdk.util;

public class Constants {
    public static final String UTF_8 = "UTF-8";
}
