/*
 * Draws a string along a circle centred in the view. Radius and text come from the setters or from
 * the XML attributes read in the two-argument constructor. Each onDraw builds a fresh circular
 * path and white 50-pixel anti-aliased paint, then draws the text along that path. The setters
 * only store values and do not request a redraw.
 */
package com.telbeza.testzapp.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.telbeza.testzapp.R;

public class CircularTextView extends View {

    private Path mArc;
    private Paint mPaintText;
    private int mRadius;
    private String mText;

    public int getRadius() {
        return mRadius;
    }

    public String getText() {
        return mText;
    }

    public void setRadius(int mRadius) {
        this.mRadius = mRadius;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Attributes are read after the chained constructor runs; a missing radius gives 0 and a
        // missing text gives null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularTextView);
        // index 0: radius, index 1: text
        mRadius = a.getInt(0, 0);
        mText = a.getString(1);
        a.recycle();
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Integer division, so a 401 by 300 canvas gives a centre of (200, 150).
        int xCenter = canvas.getWidth() / 2;
        int yCenter = canvas.getHeight() / 2;

        mArc = new Path();
        // The clockwise direction sets which way the text runs around the circle.
        mArc.addCircle(xCenter, yCenter, mRadius , Path.Direction.CW);

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setColor(Color.WHITE);
        mPaintText.setTextSize(50f);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        canvas.drawTextOnPath(mText, mArc, 0.0f, 0.0f, mPaintText);
        invalidate();
    }
}
