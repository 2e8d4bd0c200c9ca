// Stand-in for the mobile ads SDK's ad request under its obfuscated name.
package com.google.android.gms.ads;

public class c_2 {
}
