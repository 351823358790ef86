/*
 * Returns a blurred, shrunken copy of a bitmap: the image is scaled to 40% per side,
 * RenderScript's intrinsic blur runs at radius 15 over the small copy, and the small result is
 * returned without being scaled back up.
 */
package com.telbeza.testzapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder {
  private static final float BITMAP_SCALE = 0.4f;
  private static final float BLUR_RADIUS = 15f;

  public static Bitmap blur(Context context, Bitmap image) {
    // E.g. a 1000×600 input becomes 400×240.
    int w = Math.round(image.getWidth() * BITMAP_SCALE);
    int h = Math.round(image.getHeight() * BITMAP_SCALE);

    Bitmap outputBitmap = Bitmap.createScaledBitmap(image, w, h, false);
    // A second bitmap of the same size is the blur's output, kept apart from its input allocation.
    image = Bitmap.createBitmap(outputBitmap);

    RenderScript rs = RenderScript.create(context);
    ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
    Allocation tmpIn = Allocation.createFromBitmap(rs, outputBitmap);
    Allocation tmpOut = Allocation.createFromBitmap(rs, image);
    theIntrinsic.setRadius(BLUR_RADIUS);
    theIntrinsic.setInput(tmpIn);
    theIntrinsic.forEach(tmpOut);
    tmpOut.copyTo(image);
    return image;
  }
}
