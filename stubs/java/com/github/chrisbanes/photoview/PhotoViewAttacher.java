// Stand-in for PhotoView's PhotoViewAttacher (com.github.chrisbanes:PhotoView), which Maven Central does not serve: keeps its ImageView, adds no zooming.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {

    private final ImageView imageView;

    /**
     * Sets no touch listener on the view, unlike PhotoView.
     */
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Redraws the image; there is no zoom state to reset. */
    public void update() {
        imageView.invalidate();
    }
}
