/*
 * A ScrollView that passes each scroll position change to one optional listener. Alongside the new
 * offsets it passes a fixed false for the initial-scroll flag and a flag set when the view sits at
 * or above the top or has moved back toward it.
 */
package com.telbeza.testzapp.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TestzappScrollView extends ScrollView {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public interface OnScrollChangedCallback {
        public void onScroll(int l, int t, boolean isInitialScroll,
                             boolean isViewScrolledUp);
    }

    public TestzappScrollView(Context context) {
        super(context);
    }

    public TestzappScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestzappScrollView(final Context context, final AttributeSet attrs,
                              final int defStyle) {
        super(context, attrs, defStyle);
    }
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangedCallback != null) {
			// The last flag is true when t is 0 or less, or smaller than before: t 120 after 150
			// gives true, t 150 after 120 gives false.
			mOnScrollChangedCallback.onScroll(l, t,
					false, (t <= 0 || t < oldt) ? true
							: false);
		}
	}

    public void setOnScrollChangedCallback(
            final OnScrollChangedCallback onScrollChangedCallback) {
        // Only one listener is held; a new call replaces it and null stops the callbacks.
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

}
