/*
 * A RelativeLayout whose three constructors all end in the three-argument one, which calls init;
 * the size, slide and paint fields are only declared and initialised here.
 */
package com.telbeza.testzapp.component;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TestzappHeaderToolbar extends RelativeLayout {

    private int mHeight = -1;
    private int mWidth = -1;
    private int mCurrHt = -1;
    private boolean mIsSlideUp;
    private Paint mPaint = new Paint();

    /**
     * Every other constructor chains here, so init runs exactly once per instance.
     */
    public TestzappHeaderToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TestzappHeaderToolbar(Context context) {
        this(context, null);
    }

    public TestzappHeaderToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {

    }

}
