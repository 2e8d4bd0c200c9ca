// Stand-in for the mobile ads SDK's AdRequest and its Builder (addTestDevice adds a test device, build builds).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Dropped here; the real Builder keeps it.
         */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
