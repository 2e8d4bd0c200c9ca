// Stand-in for Facebook Audience Network's ad type, which its listener is told about.
package com.facebook.ads;

public interface Ad {
}
