// Stand-in for the GPU image library's filter base: a CPU filter that renders a new bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Abstract here, while the real GPUImageFilter is a concrete pass-through filter.
 */
public abstract class GPUImageFilter {
    abstract Bitmap apply(Bitmap source);
}
