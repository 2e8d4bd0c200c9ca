// Stand-in for the AdTiming shell SDK's init callback.
package com.aiming.mdt.sdk;

public interface Callback {
    void onSuccess();

    void onError(String error);
}
