// Stand-in for MoPub's native error codes.
package com.mopub.nativeads;

public enum NativeErrorCode {
    /**
     * The real enum has many more codes.
     */
    INVALID_REQUEST
}
