/*
 * Holds the brush circle a view draws: one Path that addCircle rebuilds on each call, a
 * translucent red fill and a red 3px outline stroke. The getters hand out these same objects, so a
 * change a caller makes to a paint shows in every later draw.
 */
package com.brimerix.cam.photo.blur.pixel;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The brush circle: its path, a translucent fill and an outline.
 */
public class BrushShape {
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushShape() {
        // Alpha 100 of 255 keeps the picture visible under the filled circle.
        paint.setColor(Color.argb(100, 255, 0, 0));
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3);
    }

    /** Replaces the path with one circle. */
    public void addCircle(float x, float y, float radius, Path.Direction dir) {
        path.reset();
        path.addCircle(x, y, radius, dir);
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    public Paint getOutlinePaint() {
        return outlinePaint;
    }
}
