// Stand-in for the GPU image renderer under its obfuscated name: a plain CPU renderer that applies
// its filter to a bitmap (a(filter) sets it, a() asks for a render, a(bitmap) renders a copy).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {
    private Filter filter;

    public a_2(Context context) {
    }

    public void a(Filter filter) {
        this.filter = filter;
    }

    public void a() {
    }

    public Bitmap a(Bitmap bitmap) {
        return filter.apply(bitmap);
    }
}
