// Stand-in for the GPU image box blur filter: on the CPU, scales the picture down by the blur size and
// back up with filtering.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageBoxBlurFilter extends GPUImageFilter {
    private float blurSize = 1f;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    Bitmap apply(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(source,
                Math.max(1, (int) (w / blurSize)), Math.max(1, (int) (h / blurSize)), true);
        return Bitmap.createScaledBitmap(small, w, h, true);
    }
}
