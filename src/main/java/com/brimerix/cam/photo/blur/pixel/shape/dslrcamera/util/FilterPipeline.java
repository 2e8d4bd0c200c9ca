/*
 * Maps a single slider value from 0 to 100 onto the parameter of whichever supported GPUImage
 * filter a FilterRunner wraps. Any other filter type is left unchanged.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util;

import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

public class FilterPipeline {

    /**
     * Sets a filter's own parameter from a value of 0 to 100, mapped onto that filter's range.
     */
    public static class FilterRunner {
        private final GPUImageFilter filter;

        public FilterRunner(GPUImageFilter filter) {
            this.filter = filter;
        }

        public void setValue(int percentage) {
            // Glass sphere radius runs 0 to 20, truncated to an int; box blur size runs 1 to 10;
            // pixel size runs 1 to 50.
            if (filter instanceof GPUImageGlassSphereFilter) {
                ((GPUImageGlassSphereFilter) filter).setRadius((int) range(percentage, 0, 20));
            } else if (filter instanceof GPUImageBoxBlurFilter) {
                ((GPUImageBoxBlurFilter) filter).setBlurSize(range(percentage, 1, 10));
            } else if (filter instanceof GPUImagePixelationFilter) {
                ((GPUImagePixelationFilter) filter).setPixel(range(percentage, 1, 50));
            }
        }

        private float range(int percentage, float start, float end) {
            // Linear mapping: 50 percent of the range 1 to 10 gives 5.5, 0 gives start and 100
            // gives end.
            return (end - start) * percentage / 100f + start;
        }
    }
}
