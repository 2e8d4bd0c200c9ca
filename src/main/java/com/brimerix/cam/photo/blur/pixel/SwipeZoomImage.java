/*
 * Pinch zoom and swipe pan act only on the view's image matrix. fitImage resets that matrix,
 * onTouchEvent passes pinches to ScaleListener and turns finger motion into translations, and
 * every change goes through applyMatrix so the image never leaves a gap it could fill. fitScale,
 * set by fitImage, is the zoom floor in onScale; lastX and lastY carry the finger centroid from
 * one event to the next.
 */
package com.brimerix.cam.photo.blur.pixel;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view zoomed with a pinch and panned with a swipe. Each new image, and each new size, starts
 * fitted and centred; the zoom stays between that fit and MAX_ZOOM times it.
 */
public class SwipeZoomImage extends ImageView {

    /**
     * With fitScale 0.5 the matrix scale may reach 2.
     */
    static final float MAX_ZOOM = 4;

    ScaleGestureDetector scaleDetector;
    /**
     * Stays 1 until the first fit, which needs both a drawable and a laid-out size.
     */
    float fitScale = 1;
    float lastX;
    float lastY;

    public SwipeZoomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type makes setImageMatrix take effect; other types let ImageView
        // compute its own matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            return;
        // The smaller ratio makes both sides fit: a 2000x1000 image in a 1000x1000 view gets 0.5,
        // is drawn 1000x500 and is moved down 250.
        fitScale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fitScale) / 2,
                (getHeight() - drawable.getIntrinsicHeight() * fitScale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null)
            return false;
        scaleDetector.onTouchEvent(event);

        // The swipe follows the middle of the fingers still down, so a pinch also pans.
        int action = event.getActionMasked();
        // On ACTION_POINTER_UP the finger being lifted is still in the event, so it is skipped;
        // count stays at least 1 because another finger remains down.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0;
        float y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == lifted)
                continue;
            x += event.getX(i);
            y += event.getY(i);
            count++;
        }
        x /= count;
        y /= count;

        if (action == MotionEvent.ACTION_MOVE) {
            Matrix matrix = new Matrix(getImageMatrix());
            matrix.postTranslate(x - lastX, y - lastY);
            applyMatrix(matrix);
        }
        // The centroid is stored on every event, DOWN and POINTER_UP included, so adding or
        // lifting a finger never turns into a sudden pan on the next MOVE.
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * Shows the matrix after moving the image back: centred on an axis where it is smaller than
     * the view, else with no gap between its edges and the view's.
     */
    private void applyMatrix(Matrix matrix) {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx;
        // An image 800 wide in a 1000 view is centred; one 1500 wide whose left edge sits at 100
        // is moved by -100.
        if (rect.width() <= getWidth())
            dx = getWidth() / 2f - rect.centerX();
        else
            dx = rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
        float dy;
        if (rect.height() <= getHeight())
            dy = getHeight() / 2f - rect.centerY();
        else
            dy = rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            Matrix matrix = new Matrix(getImageMatrix());
            float[] values = new float[9];
            matrix.getValues(values);
            // MSCALE_X is the current zoom, because only uniform scales and translations are ever
            // applied.
            float scale = values[Matrix.MSCALE_X];
            // At scale 1 with fitScale 0.5, the factor is held between 0.5 and 2.
            float factor = Math.max(fitScale / scale,
                    Math.min(detector.getScaleFactor(), MAX_ZOOM * fitScale / scale));
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            applyMatrix(matrix);
            return true;
        }
    }
}
