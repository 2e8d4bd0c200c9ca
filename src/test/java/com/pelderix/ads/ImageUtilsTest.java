/*
 * Checks ImageUtils.decodeScaled on PNGs built in memory, with NATIVE graphics so encoding and
 * decoding work on real pixels, and checks the width*height form of getResolution.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void decodeScaledFitsLargeImagesIntoTheBox() {
        Bitmap wide = ImageUtils.decodeScaled(png(2000, 1000));
        // Both sizes fit a box 768 wide and 1024 high, scaled by the smaller ratio. 2000x1000
        // scales by 768/2000 = 0.384 to 768x384. 1000x3000 scales by 1024/3000 ≈ 0.341 to
        // 341x1024, with the width rounded down from 341.3.
        assertEquals(768, wide.getWidth());
        assertEquals(384, wide.getHeight());
        Bitmap tall = ImageUtils.decodeScaled(png(1000, 3000));
        assertEquals(341, tall.getWidth());
        assertEquals(1024, tall.getHeight());
    }

    @Test
    public void decodeScaledKeepsSmallImagesAndRejectsGarbage() {
        Bitmap small = ImageUtils.decodeScaled(png(100, 50));
        // An image already inside the box keeps its size rather than being enlarged.
        assertEquals(100, small.getWidth());
        assertEquals(50, small.getHeight());
        assertNull(ImageUtils.decodeScaled(new byte[]{1, 2, 3, 4}));
    }

    @Test
    public void resolutionIsJoinedWithStar() {
        assertEquals("1024*768", ImageUtils.getResolution());
    }
}
