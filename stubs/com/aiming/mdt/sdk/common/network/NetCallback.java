// Stand-in for the AdTiming shell SDK's network callback: the reply of a request, or the failure that stopped it.
package com.aiming.mdt.sdk.common.network;

public interface NetCallback {
    void onResp(NetworkInfo networkInfo);

    void onFail(NetworkInfo networkInfo, Exception exception);
}
