// Stand-in for the GPU image glass sphere filter: on the CPU, a frosted glass that
// takes each pixel from a random neighbour within the radius.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import java.util.Random;

public class GPUImageGlassSphereFilter extends GPUImageFilter {
    private int radius = 1;

    /**
     * Takes an int pixel radius; the real filter takes a float radius relative to the image.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    Bitmap apply(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        Random random = new Random(w * 31L + h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sx = Math.min(w - 1, Math.max(0, x + random.nextInt(2 * radius + 1) - radius));
                int sy = Math.min(h - 1, Math.max(0, y + random.nextInt(2 * radius + 1) - radius));
                out[y * w + x] = in[sy * w + sx];
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
