package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util;

import jp.co.cyberagent.android.gpuimage.Filter;
import jp.co.cyberagent.android.gpuimage.ab;
import jp.co.cyberagent.android.gpuimage.e;
import jp.co.cyberagent.android.gpuimage.r;

public class FilterPipeline {

    /**
     * Sets a filter's own parameter from a value of 0 to 100, mapped onto that filter's range.
     */
    public static class FilterRunner {
        private final Filter filter;

        public FilterRunner(Filter filter) {
            this.filter = filter;
        }

        public void setValue(int percentage) {
            if (filter instanceof r) {
                ((r) filter).setRadius((int) range(percentage, 0, 20));
            } else if (filter instanceof e) {
                ((e) filter).setBlurSize(range(percentage, 1, 10));
            } else if (filter instanceof ab) {
                ((ab) filter).setPixel(range(percentage, 1, 50));
            }
        }

        private float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100f + start;
        }
    }
}
