/*
 * Crop editor that keeps two rectangles in view pixels: imageRect, where the fitted bitmap is
 * drawn, and cropRect, the window. fitImage recomputes imageRect for a new bitmap or size, and
 * resetCropRect then rebuilds the window, so any change of bitmap, size or ratio drops the user's
 * crop. At touch down the window is copied into downRect, and each move rebuilds it from downRect
 * plus the total drag, so small steps never add up. getCroppedImage maps the window back into
 * bitmap pixels.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view with a crop window over it. A drag inside the window moves it,
 * a drag on a corner or an edge sizes it; with a fixed aspect ratio the window keeps that ratio.
 */
public class CropImageView extends View {

    /**
     * Bit flags for grabbedEdges; a corner sets two of them, such as LEFT | TOP = 3.
     */
    static final int LEFT = 1;
    static final int TOP = 2;
    static final int RIGHT = 4;
    static final int BOTTOM = 8;

    Bitmap bitmap;
    /** Where the bitmap is drawn, in view pixels. */
    RectF imageRect = new RectF();
    /** The crop window, in view pixels, always inside imageRect. */
    RectF cropRect = new RectF();
    /**
     * While false, resetCropRect and resizeCropRect ignore aspectX and aspectY.
     */
    boolean fixedAspectRatio = false;
    int aspectX = 1;
    int aspectY = 1;

    Paint bitmapPaint;
    Paint dimPaint;
    Paint borderPaint;
    /** Reach of a corner or an edge for the finger, and the smallest window side. */
    float touchSize;
    float minSize;

    /**
     * Edges taken at touch down, OR-ed together; 0 when the window is being moved or nothing is
     * held.
     */
    int grabbedEdges;
    boolean moving;
    float downX;
    float downY;
    /**
     * The window as it was at touch down, the base for every move and resize in the gesture.
     */
    RectF downRect = new RectF();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // On a screen of density 2 this gives a 40px reach and a 120px smallest side.
        touchSize = 20 * density;
        minSize = 60 * density;

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        dimPaint = new Paint();
        dimPaint.setColor(Color.argb(160, 0, 0, 0));
        dimPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        // Turning the ratio off keeps the current window; turning it on resets the window to the
        // largest one of that ratio.
        if (fixedAspectRatio)
            resetCropRect();
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        if (fixedAspectRatio)
            resetCropRect();
    }

    /**
     * Returns the part of the bitmap under the crop window, in bitmap pixels, or null when there is
     * no bitmap.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null)
            return null;
        // One factor serves both axes because fitImage scaled both sides alike: a 4000px-wide
        // bitmap drawn 1000 wide gives 4, so a window starting 100px right of the image's left
        // edge starts at x 400.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.round((cropRect.left - imageRect.left) * scale);
        int y = Math.round((cropRect.top - imageRect.top) * scale);
        // Rounding can push the far edge one pixel past the bitmap; the min keeps width and height
        // inside it.
        int width = Math.min(Math.round(cropRect.width() * scale), bitmap.getWidth() - x);
        int height = Math.min(Math.round(cropRect.height() * scale), bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Fits the bitmap in the view, centred, and puts the crop window back over it. */
    private void fitImage() {
        // With no bitmap or no size yet, both rectangles keep their old values and only a redraw
        // is requested.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            invalidate();
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        // Example: a 400x300 bitmap in a 1000x500 view has scale min(2.5, 1.667), so it is drawn
        // about 667x500 with its left edge near 167.
        imageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2,
                (getWidth() + width) / 2, (getHeight() + height) / 2);
        resetCropRect();
    }

    /**
     * Free form covers the whole image; a fixed ratio takes the largest window of that ratio that
     * fits the image, centred on it.
     */
    private void resetCropRect() {
        cropRect.set(imageRect);
        // isEmpty keeps the ratio math from dividing by a zero height before the first fit.
        if (fixedAspectRatio && !imageRect.isEmpty()) {
            float ratio = (float) aspectX / aspectY;
            float width = imageRect.width();
            float height = imageRect.height();
            // An image wider than the ratio keeps its height: a 1000x500 image at 1:1 gets a
            // 500x500 window; otherwise the width is kept.
            if (width / height > ratio)
                width = height * ratio;
            else
                height = width / ratio;
            cropRect.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                    imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null)
            return;
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // Dim the image around the window: above, below, left and right of it.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null)
            return false;
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downRect.set(cropRect);
                // An edge is grabbed within touchSize of its line and along its length; a corner
                // grabs its two edges. Where two opposite edges are in reach the nearer one wins.
                grabbedEdges = 0;
                if (y > cropRect.top - touchSize && y < cropRect.bottom + touchSize) {
                    float toLeft = Math.abs(x - cropRect.left);
                    float toRight = Math.abs(x - cropRect.right);
                    if (toLeft < touchSize && toLeft <= toRight)
                        grabbedEdges |= LEFT;
                    else if (toRight < touchSize)
                        grabbedEdges |= RIGHT;
                }
                if (x > cropRect.left - touchSize && x < cropRect.right + touchSize) {
                    float toTop = Math.abs(y - cropRect.top);
                    float toBottom = Math.abs(y - cropRect.bottom);
                    if (toTop < touchSize && toTop <= toBottom)
                        grabbedEdges |= TOP;
                    else if (toBottom < touchSize)
                        grabbedEdges |= BOTTOM;
                }
                // A touch inside the window but clear of its edges moves it. A touch outside both
                // the reach and the window claims nothing, and returning false on DOWN means the
                // rest of that gesture goes elsewhere.
                moving = grabbedEdges == 0 && cropRect.contains(x, y);
                return grabbedEdges != 0 || moving;

            case MotionEvent.ACTION_MOVE:
                if (moving)
                    moveCropRect(x - downX, y - downY);
                else if (grabbedEdges != 0)
                    resizeCropRect(x - downX, y - downY);
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing both means stray events after the gesture change nothing.
                grabbedEdges = 0;
                moving = false;
                return true;

            default:
                return true;
        }
    }

    /** Moves the window from where it was at the touch down, kept inside the image. */
    private void moveCropRect(float dx, float dy) {
        // The drag is clamped so downRect's edges stay inside the image: with 50px of room on the
        // right, a 120px drag to the right moves the window 50.
        dx = Math.max(imageRect.left - downRect.left, Math.min(dx, imageRect.right - downRect.right));
        dy = Math.max(imageRect.top - downRect.top, Math.min(dy, imageRect.bottom - downRect.bottom));
        cropRect.set(downRect);
        cropRect.offset(dx, dy);
    }

    /**
     * Moves the grabbed edges by the drag from the touch down; the edges across from them stay.
     * The window is kept at least minSize a side, inside the image and, when fixed, at its ratio.
     */
    private void resizeCropRect(float dx, float dy) {
        boolean left = (grabbedEdges & LEFT) != 0;
        boolean right = (grabbedEdges & RIGHT) != 0;
        boolean top = (grabbedEdges & TOP) != 0;
        boolean bottom = (grabbedEdges & BOTTOM) != 0;

        // Dragging the left edge 30px to the right shrinks the width by 30. The floor of 1 keeps
        // the ratio divisions below away from zero.
        float width = Math.max(1, downRect.width() + (right ? dx : 0) - (left ? dx : 0));
        float height = Math.max(1, downRect.height() + (bottom ? dy : 0) - (top ? dy : 0));
        // Room from the edges that stay; a side with no grabbed edge may use the image's size.
        float maxWidth = left ? downRect.right - imageRect.left
                : right ? imageRect.right - downRect.left : imageRect.width();
        // For example, with the top grabbed and the bottom staying at 800 over an image whose top
        // is at 100, the height may grow to 700.
        float maxHeight = top ? downRect.bottom - imageRect.top
                : bottom ? imageRect.bottom - downRect.top : imageRect.height();

        if (fixedAspectRatio) {
            // An edge sets the other side from the ratio; a corner keeps the larger of its two sides.
            float ratio = (float) aspectX / aspectY;
            // With ratio 2 and a corner dragged to 300x200, 300 is not above 400, so the width
            // becomes 400.
            if ((left || right) && (!(top || bottom) || width > height * ratio))
                height = width / ratio;
            else
                width = height * ratio;
            // Both sides grow by one factor until they reach minSize, then the room caps that
            // factor; the cap wins, so the window stays inside the image even below minSize. For
            // example, 100x50 with minSize 120 gives factor 2.4, making the window 240x120.
            float factor = Math.max(1, Math.max(minSize / width, minSize / height));
            factor = Math.min(factor, Math.min(maxWidth / width, maxHeight / height));
            width *= factor;
            height *= factor;
        } else {
            // Free form clamps each side on its own, minSize first and room last, so room wins
            // when the two clash.
            width = Math.min(Math.max(width, minSize), maxWidth);
            height = Math.min(Math.max(height, minSize), maxHeight);
        }

        // A grabbed left edge keeps the right edge fixed, a grabbed right edge keeps the left;
        // with neither grabbed the centre stays.
        float newLeft = left ? downRect.right - width
                : right ? downRect.left : downRect.centerX() - width / 2;
        float newTop = top ? downRect.bottom - height
                : bottom ? downRect.top : downRect.centerY() - height / 2;
        // A side with no grabbed edge grows about its centre and is pushed back inside the image.
        newLeft = Math.max(imageRect.left, Math.min(newLeft, imageRect.right - width));
        newTop = Math.max(imageRect.top, Math.min(newTop, imageRect.bottom - height));
        cropRect.set(newLeft, newTop, newLeft + width, newTop + height);
    }
}
