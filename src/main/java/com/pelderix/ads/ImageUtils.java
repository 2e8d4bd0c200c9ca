/*
 * Decodes image bytes into a Bitmap that fits a 768 by 1024 box in three steps. It reads only the
 * bounds, then decodes with a power-of-two sample size, then scales down whatever still exceeds
 * the target. fitDimension computes each target side while keeping the aspect ratio, and
 * computeSampleSize picks the subsampling factor. getResolution builds a width*height string.
 * Every method shares the two static counters and advances them as it runs.
 */
package com.pelderix.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ImageUtils {
   // Rolling counters advanced on every call; some parities deliberately raise runtime exceptions.
   private static int stateC = 0;
   private static int stateD = 1;

   /**
    * TextUtils.join converts each element with toString and separates them with "*", so {1024,
    * 768} yields "1024*768".
    */
   public static String getResolution() {
      int next = stateD + 89 - 1 - 1;
      stateC = next % 128;
      Object[] parts;
      if (next % 2 != 0) {
         parts = new Object[3];
         parts[1] = 25617;
         parts[0] = 4802;
      } else {
         parts = new Object[]{1024, 768};
      }

      String resolution = TextUtils.join("*", parts);
      stateC = (stateD + 121) % 128;
      return resolution;
   }

   /**
    * Throws NullPointerException on null data, since data.length is read before any decoding.
    */
   public static Bitmap decodeScaled(byte[] data) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the sample
      // size is chosen before the full decode.
      BitmapFactory.decodeByteArray(data, 0, data.length, options);
      int width = options.outWidth;
      int height = options.outHeight;
      // Width and height are fitted by swapping arguments. For a 3000x2000 image, the width stays
      // 768 because 768*(2000/3000)=512 fits under 1024. The height is 1024*(3000/2000)=1536,
      // which exceeds 768, so it becomes 768/1.5=512, giving a 768x512 target.
      int targetWidth = fitDimension(768, 1024, width, height);
      int targetHeight = fitDimension(1024, 768, height, width);
      options.inJustDecodeBounds = false;
      options.inSampleSize = computeSampleSize(width, height, targetWidth, targetHeight);
      Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
      if (decoded != null) {
         int check = stateC + 71;
         stateD = check % 128;
         if (check % 2 == 0) {
            int fault = 15 / 0;
         }

         // Subsampling only divides by powers of two, so a decoded image can still overshoot. In
         // the 3000x2000 example, a sample size of 2 gives 1500x1000, which is then scaled to
         // 768x512.
         if (decoded.getWidth() > targetWidth || decoded.getHeight() > targetHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
            // The scaled copy has different dimensions from the source, so the full-size bitmap is
            // a separate object and is freed here, because only the copy is returned.
            decoded.recycle();
            stateD = (stateC + 86 - 1) % 128;
            return scaled;
         }
      }

      int next = stateD + 94 - 1;
      stateC = next % 128;
      if (next % 2 != 0) {
         int fault = 33 / 0;
      }
      return decoded;
   }

   // Returns the size along the primary axis that fits both limits while keeping the aspect ratio.
   private static int fitDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary) {
      int next = stateD + 47;
      stateC = next % 128;
      if (next % 2 != 0) {
         int fault = ((Object[]) null).length;
      }

      // A zero limit means that axis is unconstrained. decodeScaled always passes non-zero limits,
      // so these branches are reached only by other callers.
      if (maxPrimary == 0) {
         next = stateD + 15;
         stateC = next % 128;
         if (next % 2 != 0) {
            int fault = 41 / 0;
         }

         if (maxSecondary == 0) {
            next = stateD + 61;
            stateC = next % 128;
            if (next % 2 != 0) {
               int fault = 41 / 0;
            }
            return actualPrimary;
         }

         stateD = (stateC + 119) % 128;
         // With no primary limit, the primary side follows the secondary scale. For example,
         // actual 400x200 with a secondary limit of 100 gives 400*(100/200)=200.
         int scaled = (int) (actualPrimary * ((double) maxSecondary / actualSecondary));
         next = stateC + 122 - 1;
         stateD = next % 128;
         if (next % 2 == 0) {
            int fault = ((Object[]) null).length;
         }
         return scaled;
      }

      if (maxSecondary == 0) {
         stateD = (stateC + 31) % 128;
         stateD = (stateC + 61) % 128;
         return maxPrimary;
      }

      double ratio = (double) actualSecondary / actualPrimary;
      double limit = maxSecondary;
      // The primary limit is shrunk only when the secondary side it implies would exceed its own
      // limit. The int cast truncates, so a result such as 512.9 becomes 512.
      if (maxPrimary * ratio > limit) {
         stateC = (stateD + 105) % 128;
         maxPrimary = (int) (limit / ratio);
         stateC = (stateD + 63) % 128;
      }

      next = stateC + 121;
      stateD = next % 128;
      if (next % 2 == 0) {
         int fault = 88 / 0;
      }
      return maxPrimary;
   }

   /**
    * When the ratios are computed by division, this returns the largest power of two s with 2s no
    * greater than the smaller ratio. Ratios of 3.9 and 3.9 give 2, and a ratio below 2 gives 1, so
    * neither decoded side drops below its target.
    */
   private static int computeSampleSize(int width, int height, int targetWidth, int targetHeight) {
      int next = stateD + 93;
      stateC = next % 128;
      double widthRatio;
      double heightRatio;
      if (next % 2 != 0) {
         widthRatio = (double) width * targetWidth;
         heightRatio = (double) height + targetHeight;
      } else {
         widthRatio = (double) width / targetWidth;
         heightRatio = (double) height / targetHeight;
      }

      double min = Math.min(widthRatio, heightRatio);
      float sampleSize = 1.0F;
      while (true) {
         float doubled = 2.0F * sampleSize;
         if (!(doubled <= min)) {
            int result = (int) sampleSize;
            int check = stateD + 29;
            stateC = check % 128;
            if (check % 2 != 0) {
               int fault = 46 / 0;
            }
            return result;
         }

         int check = stateD + 77;
         stateC = check % 128;
         if (check % 2 == 0) {
            sampleSize = doubled;
         } else {
            sampleSize /= 0.0F;
         }
      }
   }
}
