/*
 * Decodes images at a reduced sample size so large bitmaps come close to a requested size with
 * less memory. It also builds derived images: a circular crop, a bitmap with a half-transparent
 * dark rectangle drawn over it, and a blurred bitmap layered under a dark translucent shape. The
 * resource decoder is an instance method that stores the requested size in fields and then calls
 * calculateInSampleSize, which reads those fields. The file decoder is static and computes its
 * sample size inline.
 */
package com.telbeza.testzapp.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

import com.telbeza.testzapp.R;

public class BitmapOperations {

    /**
     * The defaults of 70 apply only until decodeSampledBitmapFromResource overwrites them, so an
     * instance keeps the last requested size.
     */
    private int maxWidthForImage = 70;
    private int maxHeightForImage = 70;

    public Bitmap decodeSampledBitmapFromResource(Resources res,
                                                  int resId, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        maxWidthForImage = reqWidth;
        // These fields must be set before calculateInSampleSize runs, since it reads them instead
        // of taking parameters.
        maxHeightForImage = reqHeight;
        options.inSampleSize = calculateInSampleSize(options);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    private int calculateInSampleSize(
            BitmapFactory.Options options) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > maxHeightForImage || width > maxWidthForImage) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height
                    / (float) maxHeightForImage);
            // Example: an image 300 high and 400 wide with a 70 by 70 limit gives heightRatio
            // round(4.29)=4 and widthRatio round(5.71)=6. The smaller value, 4, is taken and then
            // raised to 5 below.
            final int widthRatio = Math.round((float) width
                    / (float) maxWidthForImage);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            // Any ratio above 1 is bumped by one, so 2 becomes 3, while 1 stays 1. A side far
            // under its limit can round its ratio to 0, and BitmapFactory treats sample sizes
            // below 1 as 1.
            if (inSampleSize > 1) {
                inSampleSize += 1;
            }
        }
        System.out.println("in sample size: " + inSampleSize);
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromFile(String imageFilePath,
                                                     int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, options);

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so transparent areas come
        // out opaque.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;

        // Height gives the first value, and width replaces it only when the width after that value
        // still exceeds reqWidth. Example: 500 high and 2000 wide with a 400 by 400 request gives
        // round(1.25)=1. The expected width of 2000 is over 400, so the size becomes round(5)=5.
        if (height > reqHeight) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
        }
        int expectedWidth = width / inSampleSize;

        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }

        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imageFilePath, options);
    }

    // Get circular Bitmap from a square shaped Bitmap
    public static Bitmap getCircledBitmap(Bitmap bitmap) {

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);

        // Clears the new bitmap to fully transparent so that only the circle drawn next is opaque.
        canvas.drawARGB(0, 0, 0, 0);
        // The radius is half the width, so the crop is a full circle only for square input.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2.0f,
                bitmap.getWidth() / 2, paint);

        // SRC_IN keeps source pixels only where the destination circle is opaque, which cuts the
        // bitmap to the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap decodeResource(Resources res, int resId,
                                        int inSampleSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The caller chooses the sample size directly, and there is no bounds pass.
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap getShadowEffectBitmap(Context context, Bitmap bitmap, int x,
                                               int y, int width, int height) {
        // Copying into a new ARGB_8888 bitmap gives a mutable target and leaves the input bitmap
        // unchanged.
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();

        canvas.drawBitmap(bitmap, 0, 0, paint);

        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.Black)); // Provide the
        // required
        // color
        paint.setAlpha(128); // Provide the required alpha to give visibility
        // for
        // image
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // SRC_ATOP paints the black only over pixels that already have alpha, so transparent parts
        // inside the rectangle stay clear. Alpha 128 of 255 darkens covered pixels by about half
        // across the span from x to x+width and y to y+height, in bitmap pixels.
        canvas.drawRect(x, y, x + width, y + height, paint); // Provides the
        // rectangle size
        // for
        // shadow
        // effect
        return mutableBitmap;
    }


    /**
     * The suppression covers the deprecated Resources.getColor(int) call. The result has two
     * layers: the blurred image beneath, and a black ShapeDrawable at alpha 128 on top that dims
     * it by about half over the drawable's bounds.
     */
    @SuppressWarnings("deprecation")
    public static LayerDrawable getBlurredLayerDrawable(Context context, Bitmap bitmap) {

        Bitmap bluredBGImg = BlurBuilder.blur(context, bitmap);
        Drawable blrDrawable = new BitmapDrawable(context.getResources(), bluredBGImg);
        ShapeDrawable shape = new ShapeDrawable();
        Paint paint = shape.getPaint();
        paint.setColor(context.getResources().getColor(R.color.Black));
        shape.setAlpha(128);
        Drawable[] backLayer = {blrDrawable, shape};
        return new LayerDrawable(backLayer);
    }
}
