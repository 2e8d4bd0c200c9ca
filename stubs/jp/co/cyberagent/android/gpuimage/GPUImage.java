// Stand-in for the GPU image renderer: a plain CPU renderer that applies its filter to a bitmap
// (setFilter sets it, requestRender asks for a render, getBitmapWithFilterApplied renders a copy).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void requestRender() {
    }

    /**
     * Throws with no filter set, while the real GPUImage starts with a pass-through filter.
     */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return filter.apply(bitmap);
    }
}
