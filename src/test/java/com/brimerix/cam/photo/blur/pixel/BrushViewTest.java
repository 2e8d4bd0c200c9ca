/*
 * Renders BrushView into a white bitmap and reads its pixels, checking the brush circle's size,
 * the layout growth for large radii and the weaker edge when unfilled. TouchImageView.brushScale
 * is static; each test sets it, and the value stays after the test.
 */
package com.brimerix.cam.photo.blur.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.RelativeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushViewTest {

    /**
     * Measures, lays out and draws the view into a fresh bitmap erased to white, so any non-white
     * pixel came from the brush. The raw size is passed as a MeasureSpec whose mode bits are zero
     * (unspecified).
     */
    private static Bitmap draw(BrushView view, int size) {
        view.measure(size, size);
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsACentredCircleOfRatioTimesScaleHalvedAndGrowsPast150() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout layout = new RelativeLayout(activity);
        BrushView brush = new BrushView(activity);
        layout.addView(brush, new RelativeLayout.LayoutParams(150, 150));
        TouchImageView.brushScale = 2f;

        // With ratio 50 and scale 2, the radius is 50 × 2 / 2 = 50 around centre 75. A pixel 48 to
        // the right is painted; one 53 to the right stays white.
        brush.setShapeRadiusRatio(50);
        Bitmap small = draw(brush, 150);
        assertNotEquals(Color.WHITE, small.getPixel(75 + 48, 75));
        assertEquals(Color.WHITE, small.getPixel(75 + 53, 75));
        assertEquals(150, brush.getLayoutParams().width);

        brush.setShapeRadiusRatio(100);
        Bitmap big = draw(brush, 150);
        // Ratio 100 grows the layout params to 240 by 240, while the centre pixel matches the
        // smaller circle's.
        assertEquals(240, brush.getLayoutParams().width);
        assertEquals(240, brush.getLayoutParams().height);
        assertEquals(small.getPixel(75, 75), big.getPixel(75, 75));

        brush.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));
        // Truncation decides growth here: 75 doubled is 150, which is not past the limit, while
        // 75.6 doubled would be 151.2. So the 100-wide params stay as they are.
        brush.setShapeRadiusRatio(75.6f);
        draw(brush, 100);
        assertEquals("a 75.6 radius is cut to 75 before doubling: no growth", 100, brush.getLayoutParams().width);
    }

    @Test
    public void outlineShowsOnlyWhenNotFilled() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BrushView brush = new BrushView(activity);
        brush.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));
        TouchImageView.brushScale = 1f;
        brush.setShapeRadiusRatio(80);
        // With scale 1 and ratio 80, the point 40 right of centre lies on the edge. Unfilled, its
        // green channel must drop by more than 50 compared with filled.
        int filledEdge = draw(brush, 100).getPixel(50 + 40, 50);
        brush.filled = false;
        int outlinedEdge = draw(brush, 100).getPixel(50 + 40, 50);
        assertTrue(Color.green(outlinedEdge) < Color.green(filledEdge) - 50);
    }
}
