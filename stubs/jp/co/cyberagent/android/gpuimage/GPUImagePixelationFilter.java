// Stand-in for the GPU image pixelation filter: on the CPU, scales the picture down to blocks of the
// pixel size and back up without filtering.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImagePixelationFilter extends GPUImageFilter {
    private float pixel = 1f;

    public void setPixel(float pixel) {
        this.pixel = pixel;
    }

    @Override
    Bitmap apply(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(source,
                Math.max(1, (int) (w / pixel)), Math.max(1, (int) (h / pixel)), false);
        return Bitmap.createScaledBitmap(small, w, h, false);
    }
}
