// Stand-in for the mobile ads SDK's AdRequest and its Builder (b adds a test device, a() and build() build).
package com.google.android.gms.ads;

public class AdRequest extends c_2 {

    public static class Builder {

        public Builder b(String testDeviceId) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }

        public AdRequest build() {
            return a();
        }
    }
}
