/*
 * Draws the linear-focus guides and, on every redraw, rebuilds the mask shown in imageView from
 * centerY, innerRadius and outerRadius. imageView comes only from configure, so configure must run
 * before a bitmap is drawn; setSourceBitmap swaps the picture afterwards. A touch either moves the
 * center line or sets the band width. On release an animator fades the guides, and because each of
 * its frames redraws the view, each frame also rebuilds the mask.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.blureffects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.ImageUtils;

/**
 * Touch overlay for the linear shape: a center line with a dot, two solid band lines and two dashed
 * outer lines, all horizontal. Each redraw writes a mask of sourceBitmap with the band cleared into
 * imageView.
 */
public class DrawerRectView extends View {

    /**
     * Decided on ACTION_DOWN and kept for the whole gesture: true moves the band, false resizes
     * it.
     */
    boolean centerTouched = false;
    /**
     * Center line position in view pixels; it returns to the view's middle on every size change,
     * dropping any drag.
     */
    float centerX = 0;
    float centerY = 0;

    Paint fillPaint;
    Paint strokePaint;
    Paint dashPaint;
    Bitmap sourceBitmap;
    /** Distance from the center line to the band lines and to the dashed lines. */
    int innerRadius;
    int outerRadius;
    ImageView imageView;
    /**
     * Kept so that a new touch can cancel a fade that is still running.
     */
    ValueAnimator alphaAnimator;
    /**
     * Center dot radius in pixels (10dp); twice this is the grab zone around the center line.
     */
    int dotRadius;

    public DrawerRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotRadius = ImageUtils.dpToPx(context, 10);
        int strokeWidth = ImageUtils.dpToPx(context, 3);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(ImageUtils.dpToPx(context, 1));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);
        dashPaint.setColor(Color.RED);
        // Dashes and gaps of 5px each, with the pattern starting 1px in.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 1));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a view 101px high puts the line at 50.
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        canvas.drawLine(0, centerY, width, centerY, fillPaint);
        canvas.drawCircle(centerX, centerY, dotRadius, fillPaint);
        canvas.drawLine(0, centerY - innerRadius, width, centerY - innerRadius, strokePaint);
        canvas.drawLine(0, centerY + innerRadius, width, centerY + innerRadius, strokePaint);
        canvas.drawLine(0, centerY - outerRadius, width, centerY - outerRadius, dashPaint);
        canvas.drawLine(0, centerY + outerRadius, width, centerY + outerRadius, dashPaint);
        // Only a shown view draws, so only the shape in use writes its mask into imageView.
        createBlurMask(centerY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchY = event.getY();
        // Only the vertical distance counts, because every line spans the full width.
        float distance = Math.abs(touchY - centerY);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (alphaAnimator != null)
                    alphaAnimator.cancel();
                // Full alpha at once, whatever the fade had reached, so the guides show while the
                // finger is down.
                strokePaint.setAlpha(255);
                dashPaint.setAlpha(255);
                fillPaint.setAlpha(255);
                // Within two dot radii (20dp) of the center line the band moves; elsewhere it
                // takes the touch's distance from the center line as its half width.
                centerTouched = distance < 2 * dotRadius;
                break;

            case MotionEvent.ACTION_MOVE:
                if (centerTouched) {
                    centerY = touchY;
                } else {
                    // The dashed lines stay 30px out, the gap configure sets.
                    innerRadius = (int) distance;
                    // A touch 57.8px from the line gives innerRadius 57 and outerRadius 87.
                    outerRadius = innerRadius + 30;
                }
                // The redraw also rebuilds the mask bitmap, so every move produces a new one.
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                centerTouched = false;
                startFadeAnimation();
                break;

            default:
                break;
        }
        // Returning true claims every gesture from its DOWN, so the later MOVE and UP events
        // arrive here.
        return true;
    }

    public void configure(int innerRadius, Bitmap bitmap, ImageView imageView,
                          float blurScale, float offset) {
        this.innerRadius = innerRadius;
        // The same 30px gap a drag uses, so the blur radius in createBlurMask stays 30.
        outerRadius = innerRadius + 30;
        this.sourceBitmap = bitmap;
        this.imageView = imageView;
        invalidate();
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        invalidate();
    }

    private void createBlurMask(float y) {
        // With no bitmap nothing is written, and imageView keeps whatever it already showed.
        if (sourceBitmap == null)
            return;
        // The band is drawn blurred by the gap between the lines, then SRC_OUT keeps the source
        // only where the band left no alpha: clear inside, blurred outside, a soft edge between.
        float blurRadius = outerRadius - innerRadius;
        Paint blurPaint = new Paint();
        blurPaint.setStyle(Paint.Style.FILL);
        // With the 30px gap the band's edges are feathered over a radius of 30.
        blurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        blurPaint.setAntiAlias(true);
        int width = sourceBitmap.getWidth();
        Bitmap maskBitmap = Bitmap.createBitmap(width, sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        // A new transparent ARGB_8888 bitmap the size of the source, allocated on every redraw; y
        // is used directly as a bitmap row, so with y 500 and outerRadius 80 the band covers rows
        // 420 to 580 before blurring.
        Canvas blurCanvas = new Canvas(maskBitmap);
        // The band runs a width past both sides so its blurred ends stay out of the picture.
        blurCanvas.drawRect(-width, y - outerRadius, 2 * width, y + outerRadius, blurPaint);
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // The mask filter is removed so that the source itself is drawn sharp.
        blurPaint.setMaskFilter(null);
        blurCanvas.drawBitmap(sourceBitmap, 0, 0, blurPaint);
        imageView.setImageBitmap(maskBitmap);
    }

    private void startFadeAnimation() {
        // Fades all three paints from 255 to 0 over 2 seconds after release.
        alphaAnimator = ValueAnimator.ofInt(255, 0);
        alphaAnimator.setDuration(2000);
        alphaAnimator.addUpdateListener(new AlphaUpdateListener());
        alphaAnimator.start();
    }

    class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value is the Integer that ofInt produces; the invalidate below also rebuilds the
            // mask on every frame of the fade.
            strokePaint.setAlpha((int) animation.getAnimatedValue());
            dashPaint.setAlpha((int) animation.getAnimatedValue());
            fillPaint.setAlpha((int) animation.getAnimatedValue());
            invalidate();
        }
    }
}
