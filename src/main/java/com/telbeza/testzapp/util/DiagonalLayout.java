/*
 * Draws its children as a normal relative layout, then erases a right-angled triangle from the
 * bottom, so the bottom edge slopes from the lower-left corner up to 90dp above the lower-right
 * corner.
 */
package com.telbeza.testzapp.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class DiagonalLayout extends RelativeLayout {

  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Xfermode pdMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
  private Path path = new Path();

  public DiagonalLayout(Context context) {
    super(context, null);
  }

  public DiagonalLayout(Context context, AttributeSet attrs) {
    super(context, attrs, -1);
  }

  public DiagonalLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      setWillNotDraw(false);
    }
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    // Children are drawn into an offscreen layer, so CLEAR makes only their pixels transparent;
    // restoreToCount then merges the layer, and whatever lies behind the view shows through the
    // cut.
    int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
        Canvas.ALL_SAVE_FLAG);

    super.dispatchDraw(canvas);

    paint.setXfermode(pdMode);

    // clear a triangle along the bottom edge, rising 90dp at the right side
    path.reset();
    // Starting one pixel below the bottom makes the cut reach the last pixel row.
    path.moveTo(0, getHeight() + 1);
    path.lineTo(getWidth(), getHeight() + 1);
    path.lineTo(getWidth(),
        getHeight() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
            getResources().getDisplayMetrics()));
    path.close();

    canvas.drawPath(path, paint);

    canvas.restoreToCount(saveCount);
    // Removing the transfer mode stops the shared Paint from clearing on any later use.
    paint.setXfermode(null);
  }
}
