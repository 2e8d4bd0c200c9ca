// Stand-in for the mobile ads SDK's AdListener: the listener a_2 with its events under their plain names.
package com.google.android.gms.ads;

public abstract class AdListener extends a_2 {

    @Override
    public void a() {
        onAdLoaded();
    }

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }
}
