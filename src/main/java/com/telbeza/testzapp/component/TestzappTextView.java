/*
 * A TextView that, on its first construction with a non-null context, loads the regular Roboto
 * asset into a static field shared by every instance. Later instances find the field set and skip
 * loading.
 */
package com.telbeza.testzapp.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TestzappTextView extends TextView {

    private static final String AVENIR_FONT_KEY = "avenir";
    private static final String ROBOTO_FONT_KEY = "roboto";
    /**
     * Static, so one Typeface object serves all instances; it stays null until a construction
     * succeeds in loading it.
     */
    private static Typeface mTypefaceRoboto;

    public TestzappTextView(Context context) {
        this(context, null);
    }

    public TestzappTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestzappTextView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (mTypefaceRoboto == null) {
            initFonts(context);
        }

    }

    private void initFonts(Context context) {
        // With a null context the field stays null, so the next construction tries the load again.
        if (context != null) {
            mTypefaceRoboto = FontUtils.getFont(context, FontUtils.FONT_SANS_REGULAR);
        }
    }
}
