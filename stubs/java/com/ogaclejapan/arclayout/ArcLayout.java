// Stand-in for ArcLayout (com.ogaclejapan.arclayout:library), which Maven Central does not serve: a plain FrameLayout, children are stacked rather than placed on an arc.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArcLayout extends FrameLayout {

    public ArcLayout(Context context) {
        super(context);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
