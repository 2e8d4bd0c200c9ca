// Stand-in for MoPub's banner error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * The real enum has many more codes.
     */
    MISSING_AD_UNIT_ID
}
