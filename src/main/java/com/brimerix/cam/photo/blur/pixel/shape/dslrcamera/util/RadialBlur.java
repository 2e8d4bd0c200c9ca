/*
 * Builds a new bitmap from a source by averaging, for every pixel, twelve samples stepped toward a
 * chosen centre. The source is read once into an array and never changed.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util;

import android.graphics.Bitmap;

public class RadialBlur {
    private static final int SAMPLES = 12;

    /**
     * Zoom blur around (centerX, centerY): each pixel is the mean of samples taken on the line
     * towards the centre, spread over strength times its distance for each sample.
     */
    public static Bitmap blur(Bitmap source, int centerX, int centerY, float strength) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int i = 0; i < SAMPLES; i++) {
                    // Sample 0 is the pixel itself. With strength 0.05 and a pixel 100 px from the
                    // centre, the last sample (t = 0.55) lies 55 px toward it.
                    float t = strength * i;
                    int sx = Math.round(x + (centerX - x) * t);
                    int sy = Math.round(y + (centerY - y) * t);
                    // Clamping moves sample points that fall off the image onto the nearest edge
                    // pixel.
                    int c = in[Math.min(h - 1, Math.max(0, sy)) * w + Math.min(w - 1, Math.max(0, sx))];
                    // The unsigned shift keeps alpha within 0..255. Each channel sum is at most 12
                    // × 255, and the division below truncates.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                out[y * w + x] = (a / SAMPLES) << 24 | (r / SAMPLES) << 16 | (g / SAMPLES) << 8 | (b / SAMPLES);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
