package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;

public class ImageUtils {

    /**
     * Create options for scaling bitmap
     *
     * @param srcWidth  source image width
     * @param srcHeight source image height
     * @param destSize  target size for the larger side
     * @return the options to scale (width, height)
     */
    private static BitmapFactory.Options createScaleOptions(final int srcWidth, final int srcHeight, final int destSize) {
        // Scales so the larger side becomes destSize and keeps the aspect ratio; a square uses the
        // width. Example: 4000x3000 with destSize 1000 gives rate 0.25 and 1000x750.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        final float scaleRate;
        if (srcWidth > srcHeight) {
            scaleRate = (float) destSize / srcWidth;
        } else if (srcHeight > srcWidth) {
            scaleRate = (float) destSize / srcHeight;
        } else {
            scaleRate = (float) destSize / srcWidth;
        }
        // Adding 0.5 before the cast rounds to nearest instead of truncating, so 3000 * (1000 /
        // 3000f), just under 1000, becomes 1000 and not 999.
        options.outWidth = (int) ((srcWidth * scaleRate) + 0.5f);
        options.outHeight = (int) ((srcHeight * scaleRate) + 0.5f);
        return options;
    }

    /**
     * Compute the scale sample image rate
     *
     * @param srcWidth   source image width
     * @param srcHeight  source image height
     * @param limitLarge larger limit number
     * @return sample rate
     */
    private static int computeSampleSize(final int srcWidth, final int srcHeight, final int limitLarge) {
        // Returns the largest whole i with i * limitLarge not above the larger side, and at least
        // 1. Example: 2500 with limit 1000 stops at i = 3 (3000 > 2500) and gives 2. A side below
        // the limit gives 0, which is raised to 1.
        final int largerSide = Math.max(srcWidth, srcHeight);
        // Stays at the maximum when the loop never finds a fitting rate
        int sampleRate = Integer.MAX_VALUE;
        for (int i = 1; i < Integer.MAX_VALUE; i++) {
            if ((i * limitLarge) > largerSide) {
                sampleRate = i - 1;
                break;
            }
        }

        return sampleRate <= 0 ? 1 : sampleRate;
    }


    /**
     * Scales the bitmap to fit the given bounds, keeping its aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap originalImage, int maxWidth,
                                     int maxHeight) {

        if (originalImage == null) {
            return null;
        }

        final float maxWidthF = maxWidth;
        final float maxHeightF = maxHeight;

        final float bitmapWidth = originalImage.getWidth();
        final float bitmapHeight = originalImage.getHeight();
        final float bitmapAspectRatio = bitmapWidth / bitmapHeight;
        final float inverseAspectRatio = bitmapHeight / bitmapWidth;

        float targetWidth = maxWidthF;
        float targetHeight = maxHeightF;

        // Too wide: fit the width first, and fit the height instead if the resulting height would
        // still exceed maxHeight.
        if (bitmapWidth > maxWidthF) {
            final float scaledHeight = maxWidthF * inverseAspectRatio;
            if (scaledHeight > maxHeightF) {
                targetWidth = maxHeightF * bitmapAspectRatio;
            } else {
                targetHeight = scaledHeight;
            }

        } else if (bitmapHeight > maxHeightF) {
            final float scaledWidth = maxHeightF * bitmapAspectRatio;
            if (scaledWidth > maxWidthF) {
                targetHeight = maxWidthF * inverseAspectRatio;
            } else {
                targetWidth = scaledWidth;
            }
        } else {
            // Both width and height fit within the maximum size
            if (bitmapAspectRatio > 0.75f) {
                final float scaledHeight = maxWidthF * inverseAspectRatio;
                if (scaledHeight > maxHeightF) {
                    targetWidth = maxHeightF * bitmapAspectRatio;
                } else {
                    targetHeight = scaledHeight;
                }

            } else if (inverseAspectRatio > 1.5f) {
                final float scaledWidth = maxHeightF * bitmapAspectRatio;
                if (scaledWidth > maxWidthF) {
                    targetHeight = maxWidthF * inverseAspectRatio;
                } else {
                    targetWidth = scaledWidth;
                }

            } else {
                final float scaledHeight = maxWidthF * inverseAspectRatio;
                if (scaledHeight > maxHeightF) {
                    targetWidth = maxHeightF * bitmapAspectRatio;
                } else {
                    targetHeight = scaledHeight;
                }
            }
        }

        // Sizes are truncated rather than rounded, and this scaling does no filtering.
        return Bitmap.createScaledBitmap(originalImage,
                (int) targetWidth, (int) targetHeight, false);
    }

    /**
     * Converts dp to px using the system display density.
     *
     * @return the number of px
     */
    public static int dpToPx(Context context, int dp) {
        // Uses the system density, not the context's resources, and truncates: 3dp at density
        // 2.625 is 7.875 and returns 7.
        return (int) (dp
                * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Decode bitmap by bitmap uri, rotated by the image orientation.
     *
     * @param contentUri the uri to decode
     * @return target bitmap, or null when decoding fails
     */
    public static Bitmap decodeBitmap(boolean isCamera, Context context, Uri contentUri, float maxWidth, float maxHeight) throws IOException {
        Bitmap bmpSample = null;
        Bitmap bmpFinal = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            ContentResolver cr = context.getContentResolver();
            // If openFileDescriptor returns null, the NullPointerException handler below makes the
            // method return null.
            parcelFileDescriptor = cr.openFileDescriptor(contentUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            // Read only the bounds first to pick a sample size that reduces memory
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, boundsOptions);

            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            // The larger of the two bounds limits both sides of the result.
            int maxSize = maxWidth <= maxHeight ? (int) maxHeight : (int) maxWidth;
            sampleOptions.inSampleSize = computeSampleSize(boundsOptions.outWidth, boundsOptions.outHeight,
                    maxSize);

            bmpSample = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, sampleOptions);

            Matrix matrix = new Matrix();

            // The sample rate divides only by whole factors, so the sample can still exceed
            // maxSize. For example, 2500 / 2 = 1250 > 1000, and the matrix scales away the
            // rest.
            if (bmpSample.getWidth() > maxSize || bmpSample.getHeight() > maxSize) {
                // Scale down the sample
                BitmapFactory.Options scaleOpts = createScaleOptions(bmpSample.getWidth(), bmpSample.getHeight(), maxSize);
                matrix.postScale(scaleOpts.outWidth / (float) bmpSample.getWidth(), scaleOpts.outHeight
                        / (float) bmpSample.getHeight());
            }
            // Camera shots read the rotation from the helper's stored path. Other Uris ask the Uri
            // first and fall back to the file path when it reports 0.
            int orientation = 0;
            if (isCamera)
                orientation = BoxBlur.getRotationFromPath(ImageHelper.getInstance().getImagePath());
            else {
                String photoPath = ImageHelper.getInstance().getPathFromUri(context, contentUri);
                orientation = ImageHelper.getInstance().readImageOrientation(context, contentUri);
                if (orientation == 0) {
                    orientation = BoxBlur.getRotationFromPath(photoPath);
                }
            }

            // Scaling is added before the rotation, so the size limit applies along the image's
            // own axes.
            if (orientation != 0) {
                matrix.postRotate(orientation);
            }

            // Filtering is on here so the downscale and rotation are smoothed.
            bmpFinal = Bitmap.createBitmap(bmpSample, 0, 0,
                    bmpSample.getWidth(), bmpSample.getHeight(), matrix, true);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closed on every path, failed decodes included.
            if (parcelFileDescriptor != null) parcelFileDescriptor.close();
        }

        return bmpFinal;
    }

}
