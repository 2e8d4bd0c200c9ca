/*
 * Blurs a bitmap on the CPU. blur rescales the source by scale into a mutable ARGB_8888 copy, runs
 * blurPass along the rows and then down the columns while alternating between two int arrays, and
 * writes the result back. The class also turns EXIF orientation into degrees; toDegrees is shared
 * with ImageHelper's stream reader.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.IOException;

public class BoxBlur {

    /**
     * Box blur: the bitmap is scaled by scale, then each pixel becomes the mean of the square of
     * the given radius around it, in a horizontal and a vertical pass.
     */
    public static Bitmap blur(Bitmap source, float scale, int radius) {
        // At least 1px each way: 1000x600 at 0.1 gives 100x60.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, false).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        // Rows first: step 1 walks along a row and lineStep w moves to the next one. The column
        // pass swaps the two and writes back into pixels.
        blurPass(pixels, pass, w, h, 1, w, radius);
        blurPass(pass, pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // Averages each line of length len (step apart), lines being lineStep apart, into out, with a
    // window that slides along the line.
    private static void blurPass(int[] in, int[] out, int len, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            int from = 0, to = -1;
            for (int i = 0; i < len; i++) {
                // The window from..to is clipped at the line's ends, so edge pixels average fewer
                // values: with radius 2, pixel 0 averages pixels 0 to 2, so n is 3.
                for (; to < Math.min(len - 1, i + radius); to++) {
                    int c = in[start + (to + 1) * step];
                    // The unsigned shift keeps alpha positive; a signed shift would give negative
                    // values for alpha above 127.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                for (; from < i - radius; from++) {
                    int c = in[start + from * step];
                    a -= c >>> 24;
                    r -= (c >> 16) & 0xFF;
                    g -= (c >> 8) & 0xFF;
                    b -= c & 0xFF;
                }
                int n = to - from + 1;
                // Each channel's sum is divided on its own and truncated, so every value fits back
                // into 8 bits.
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    /** Rotation in degrees from the EXIF data of the file, 0 when there is none. */
    public static int getRotationFromPath(String path) {
        if (path == null) return 0;
        try {
            return toDegrees(new ExifInterface(path));
        } catch (IOException e) {
            return 0;
        }
    }

    static int toDegrees(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
