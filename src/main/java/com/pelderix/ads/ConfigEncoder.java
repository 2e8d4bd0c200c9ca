/*
 * Turns a string into UTF-8 bytes, the body that DeviceInfo's octet-stream headers describe.
 */
package com.pelderix.ads;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a request body for the ad servers as UTF-8 bytes.
 */
public class ConfigEncoder {

    public static byte[] encode(String content) {
        return content.getBytes(StandardCharsets.UTF_8);
    }
}
