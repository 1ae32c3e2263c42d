/*
 * Shrinks an image file in place so it fits within 612 by 816 pixels, keeping its aspect ratio.
 * compress reads only the bounds first, works out the target size, lets calculateInSampleSize pick
 * a decode step, decodes a downsampled bitmap, scales it onto a canvas of exactly the target size,
 * rotates it by its EXIF orientation and writes it back over the same path as JPEG at quality 80.
 * Any Exception ends the method silently.
 */
package com.miretia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressImage {

  private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    //property to know raw image height and width
    final int width = options.outWidth;
    final int height = options.outHeight;

    int sampleSize = 1;
    // Example: a 3000x4000 image requested at 612x816 gives round(4.90) = 5 for both sides, so
    // sampleSize is 5.
    if (width > reqWidth || height > reqHeight) {
      final int hSampleSize = Math.round((float) height / (float) reqHeight);
      final int wSampleSize = Math.round((float) width / (float) reqWidth);
      sampleSize = hSampleSize < wSampleSize ? hSampleSize : wSampleSize;
    }

    final float pixels = width * height;
    final float profferredPixels = reqWidth * reqHeight * 2;

    // Raises the step until the decoded pixel count is at most twice the requested area; in the
    // example, 12,000,000 / 25 = 480,000 is already below 998,784, so 5 stands.
    while (pixels / (sampleSize * sampleSize) > profferredPixels) {
      sampleSize++;
    }
    return sampleSize;
  }

  public static void compress(String imagePath) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Bounds only: no pixels are decoded, bmp is null, and only outWidth and outHeight are
      // filled in.
      options.inJustDecodeBounds = true;
      Bitmap bmp = BitmapFactory.decodeFile(imagePath, options);
      int actualHeight = options.outHeight;
      int actualWidth = options.outWidth;
      float maxHeight = 816;
      float maxWidth = 612;
      float imgRatio = (float) actualWidth / actualHeight;
      float maxRatio = maxWidth / maxHeight;

      if (actualHeight > maxHeight || actualWidth > maxWidth) {
        // Taller than the target shape: the height is pinned to 816 and the width is scaled, so
        // 1000x2000 becomes 408x816.
        if (imgRatio < maxRatio) {
          //adjust width according to maxHeight
          imgRatio = maxHeight / actualHeight;
          actualWidth = (int) (imgRatio * actualWidth);
          actualHeight = (int) maxHeight;
        } else if (imgRatio > maxRatio) {
          //adjust height according to maxWidth
          imgRatio = maxWidth / actualWidth;
          actualHeight = (int) (imgRatio * actualHeight);
          actualWidth = (int) maxWidth;
        } else {
          actualHeight = (int) maxHeight;
          actualWidth = (int) maxWidth;
        }
      }

      options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
      options.inJustDecodeBounds = false;
      options.inPurgeable = true;
      options.inInputShareable = true;
      options.inTempStorage = new byte[16 * 1024];

      try {
        bmp = BitmapFactory.decodeFile(imagePath, options);
      } catch (OutOfMemoryError exception) {
        exception.printStackTrace();
      }
      Bitmap scaledBitmap = null;
      try {
        scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
      } catch (OutOfMemoryError exception) {
        exception.printStackTrace();
      }

      // After a full decode, outWidth and outHeight hold the sampled bitmap's size, so these
      // ratios stretch it to the exact target: 600x800 from a step of 5 maps to 612x816 with a
      // ratio of 1.02 on each axis.
      float ratioX = actualWidth / (float) options.outWidth;
      float ratioY = actualHeight / (float) options.outHeight;
      float middleX = actualWidth / 2.0f;
      float middleY = actualHeight / 2.0f;

      Matrix scaleMatrix = new Matrix();
      scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
      Canvas canvas = new Canvas(scaledBitmap);
      canvas.setMatrix(scaleMatrix);
      canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2,
          new Paint(Paint.FILTER_BITMAP_FLAG));
      try {
        ExifInterface exif = new ExifInterface(imagePath);
        // EXIF values 6, 3 and 8 map to clockwise turns of 90, 180 and 270 degrees; any other
        // value, including a missing tag read as 0, leaves the image unrotated.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        Matrix matrix = new Matrix();
        if (orientation == 6) {
          matrix.postRotate(90);
        } else if (orientation == 3) {
          matrix.postRotate(180);
        } else if (orientation == 8) {
          matrix.postRotate(270);
        }
        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
            scaledBitmap.getHeight(), matrix, true);
      } catch (IOException e) {
        e.printStackTrace();
      }
      FileOutputStream out;
      try {
        // Overwrites the source file; the new JPEG carries no orientation tag, so the rotation is
        // kept in the pixels instead.
        out = new FileOutputStream(imagePath);
        try {
          scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
          out.close();
        }

      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    } catch (Exception e) {

    }
  }
}
