// Stand-in for the mobile ads SDK's ad listener under its obfuscated name: a() loaded, c() closed,
// a(int) failed to load.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a() {
    }

    public void c() {
    }

    public void a(int errorCode) {
    }
}
