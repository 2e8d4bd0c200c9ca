/*
 * Draws an overlay of a small centre dot, a solid inner circle and a dashed outer circle, and lets
 * touches move the centre or resize either circle. A touch-down sets one of three flags (centre,
 * outer ring, anywhere else), and move events then change centerX/centerY, outerRadius or
 * innerRadius. After each change, and on every draw, createBlurMask cuts a soft-edged transparent
 * circle out of a copy of the source bitmap and passes the result to the linked ImageView.
 * configure supplies the source bitmap, image view and starting radii; without a source bitmap no
 * mask is built. Releasing a touch fades the overlay out over two seconds, and the next touch-down
 * cancels the fade.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.blureffects;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.ImageUtils;

public class DrawerCircleView extends View {

    /**
     * At most one of these flags is true during a gesture: ACTION_DOWN picks which one, and
     * ACTION_UP clears all three.
     */
    boolean centerTouched = false;
    boolean ringTouched = false;
    boolean outsideTouched = false;
    float centerX = 0;
    float centerY = 0;

    /**
     * Last touch point; a value of 0 in either coordinate is treated as no previous touch.
     */
    float touchX = 0;
    float touchY = 0;
    Context context;
    Path circlePath;
    Paint fillPaint;
    Paint strokePaint;
    Paint dashPaint;
    Bitmap canvasBitmap;
    Bitmap sourceBitmap;
    /**
     * Radii in pixels; the gap outerRadius - innerRadius is also the blur radius of the mask.
     */
    int innerRadius;
    int outerRadius;
    float blurRadius;
    ImageView imageView;
    ValueAnimator alphaAnimator;
    /**
     * Upper limit for outerRadius while dragging the ring.
     */
    int maxRadius;
    float offset;

    public DrawerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        circlePath = new Path();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);
        dashPaint.setColor(Color.RED);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 1));
        dashPaint.setStyle(Paint.Style.STROKE);

        int strokeWidth = ImageUtils.dpToPx(context, 3);
        strokePaint.setStrokeWidth(strokeWidth);
        dashPaint.setStrokeWidth(strokeWidth);

        // getWidth and getHeight are 0 before layout, so the centre starts at the origin and
        // maxRadius is negative until onSizeChanged sets the real values.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        int halfWidth = getWidth() / 2;
        int halfHeight = getHeight() / 2;

        if (halfWidth > halfHeight)
            maxRadius = halfWidth - ImageUtils.dpToPx(context, 10);
        else
            maxRadius = halfHeight - ImageUtils.dpToPx(context, 10);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        int halfWidth = getWidth() / 2;
        int halfHeight = getHeight() / 2;

        // Uses the larger half-side, so on a 1080x1920 view at density 3, maxRadius is 960 - 30 =
        // 930 and the outer circle may reach past the shorter sides.
        if (halfWidth > halfHeight)
            maxRadius = halfWidth - ImageUtils.dpToPx(context, 10);
        else
            maxRadius = halfHeight - ImageUtils.dpToPx(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While the centre is dragged, the overlay follows the newest touch point, but the mask
        // uses centerX/centerY, which onTouchEvent only moves to the previous touch point.
        if (centerTouched && !outsideTouched && !ringTouched) {
            if (touchX != 0 && touchY != 0) {

                canvas.drawCircle(touchX, touchY,
                        ImageUtils.dpToPx(context, 10), fillPaint);
                canvas.drawCircle(touchX, touchY, innerRadius, strokePaint);
                canvas.drawCircle(touchX, touchY, outerRadius, dashPaint);
                createBlurMask(centerX, centerY);
            } else {

                canvas.drawCircle(centerX, centerY,
                        ImageUtils.dpToPx(context, 10), fillPaint);
                canvas.drawCircle(centerX, centerY, innerRadius, strokePaint);
                canvas.drawCircle(centerX, centerY, outerRadius, dashPaint);
                createBlurMask(centerX, centerY);
            }
        } else {
            canvas.drawCircle(centerX, centerY,
                    ImageUtils.dpToPx(context, 10), fillPaint);
            canvas.drawCircle(centerX, centerY, innerRadius, strokePaint);
            canvas.drawCircle(centerX, centerY, outerRadius, dashPaint);
            createBlurMask(centerX, centerY);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Copies the previous touch point into the centre before the new one is read, so during a
        // centre drag the centre trails the finger by one event.
        if (touchX != 0 && touchY != 0 && centerTouched) {
            centerX = touchX;
            centerY = touchY;
        }

        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (alphaAnimator != null)
                    alphaAnimator.cancel();
                strokePaint.setAlpha(255);
                dashPaint.setAlpha(255);
                fillPaint.setAlpha(255);

                double distance = Math.sqrt((touchX - centerX)
                        * (touchX - centerX) + (touchY - centerY)
                        * (touchY - centerY));
                // Check and detect touch is on center.
                if (distance < (25 + ImageUtils.dpToPx(context, 10))) {
                    // The center is any distance under 25px plus 10dp: 55px at density 3, 35px at
                    // density 1.
                    centerTouched = true;
                    ringTouched = false;
                    outsideTouched = false;
                    centerX = touchX;
                    centerY = touchY;
                    // Check and detect touch is on the outer ring.
                } else if ((distance <= (innerRadius - ImageUtils.dpToPx(context,
                        10)) || (distance >= (innerRadius + ImageUtils.dpToPx(
                        context, 10))))
                        && (distance > (outerRadius - ImageUtils.dpToPx(context,
                        10)) && (distance < (outerRadius + ImageUtils
                        .dpToPx(context, 10))))) {

                    // With innerRadius 100, outerRadius 130 and 10dp = 30px, the ring test passes
                    // only for 130 <= distance < 160; a distance between 100 and 130 is near the
                    // inner circle and falls through to outside.
                    centerTouched = false;
                    ringTouched = true;
                    outsideTouched = false;

                } else {
                    // Any other touch, including one inside or near the inner circle, makes the
                    // drag resize the inner circle.
                    centerTouched = false;
                    ringTouched = false;
                    outsideTouched = true;

                }
                break;

            case MotionEvent.ACTION_MOVE:
                strokePaint.setAlpha(255);
                dashPaint.setAlpha(255);
                fillPaint.setAlpha(255);

                distance = Math.sqrt((touchX - centerX) * (touchX - centerX)
                        + (touchY - centerY) * (touchY - centerY));

                // The distance is measured from the current centre, which only a centre drag
                // moves.
                if (!outsideTouched) {
                    if (!ringTouched && centerTouched) {
                        createBlurMask(centerX, centerY);
                        invalidate();
                    } else {
                        // Moves outside the window innerRadius + 30 < distance < maxRadius are
                        // ignored rather than clamped; with inner 100 and max 930, only distances
                        // 131 to 929 are taken.
                        if (maxRadius > (int) distance
                                && ((int) distance) > (innerRadius + 30)) {
                            outerRadius = (int) distance;
                            createBlurMask(centerX, centerY);
                            invalidate();
                        }

                    }
                } else {
                    // innerRadius may shrink to 0 but must stay more than 30px below outerRadius,
                    // so the blur radius stays above 30.
                    if ((outerRadius - 30) > (int) distance) {
                        innerRadius = (int) distance;
                        createBlurMask(centerX, centerY);
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (centerTouched) {
                    centerTouched = false;
                }

                if (outsideTouched) {
                    outsideTouched = false;
                }

                if (ringTouched) {
                    ringTouched = false;
                }

                // Starts a fresh fade on every release, whichever flag was set.
                startFadeAnimation();

                break;

            default:
                break;
        }

        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public void configure(int innerRadius, Bitmap bitmap, ImageView imageView,
                          float blurScale, float offset) {
        this.innerRadius = innerRadius;
        // The starting gap of 30px is also the starting blur radius.
        outerRadius = innerRadius + 30;
        this.sourceBitmap = bitmap;
        this.imageView = imageView;
        this.offset = offset;
        invalidate();
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        invalidate();
    }

    private Bitmap createBlurMask(float x, float y) {
        if (sourceBitmap != null) {
            // The blur spreads across the gap between the circles; with inner 100 and outer 160,
            // the radius is 60.
            blurRadius = outerRadius - innerRadius;
            final Paint blurPaint = new Paint();
            blurPaint.setStyle(Paint.Style.FILL);
            blurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
            blurPaint.setAntiAlias(true);
            Bitmap maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas blurCanvas = new Canvas(maskBitmap);
            Path centerUnblurCircle = new Path();
            // x and y are used directly as bitmap coordinates, and the filled circle gets a soft
            // edge from the mask filter.
            centerUnblurCircle.addCircle(x, y, outerRadius,
                    Path.Direction.CW);
            blurCanvas.drawPath(centerUnblurCircle, blurPaint);
            // SRC_OUT keeps source pixels scaled by one minus the mask's alpha, so the inside of
            // the circle turns transparent and the blurred edge fades into the unchanged outside;
            // the mask filter is removed so the source itself is not blurred.
            blurPaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_OUT));
            blurPaint.setMaskFilter(null);
            blurCanvas.drawBitmap(sourceBitmap, 0, 0, blurPaint);
            imageView.setImageBitmap(maskBitmap);
        }
        // Returns the source bitmap, not the mask; the calls in this class ignore the result.
        return sourceBitmap;
    }

    private void startFadeAnimation() {
        // A new animator is made per release; ACTION_DOWN cancels the last one and resets the
        // paints to full alpha.
        alphaAnimator = ValueAnimator.ofInt(255, 0);
        alphaAnimator.setDuration(2000);
        alphaAnimator.addUpdateListener(new AlphaUpdateListener());
        alphaAnimator.start();
        alphaAnimator.addListener(new EmptyAnimatorListener());
    }

    class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The value is an Integer because the animator was built with ofInt; each invalidate
            // redraws the overlay and, through onDraw, rebuilds the mask.
            strokePaint.setAlpha((int) animation.getAnimatedValue());
            dashPaint.setAlpha((int) animation.getAnimatedValue());
            fillPaint.setAlpha((int) animation.getAnimatedValue());
            invalidate();
        }
    }

    class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
