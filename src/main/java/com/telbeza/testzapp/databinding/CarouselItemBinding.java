/*
 * Wraps the carousel_item layout in a holder with direct references to its image and price views.
 * Both inflate overloads end in bind, which looks up each child by ID under the given root and
 * keeps it in a final field. A missing child makes bind throw, so a holder never holds a partial
 * set of views.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class CarouselItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView carouselImage;

    @NonNull
    public final TextView carouselPrice;

    private CarouselItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView carouselImage, @NonNull TextView carouselPrice) {
        this.rootView = rootView;
        this.carouselImage = carouselImage;
        this.carouselPrice = carouselPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. Attaching is
        // done by hand below, so with attachToParent true the parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarouselItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // A null lookup breaks out of this block with id still set to the ID that failed. If both
        // children are absent, the error names carousel_image because it is checked first.
        missingId: {
            id = R.id.carousel_image;
            ImageView carouselImage = ViewBindings.findChildViewById(rootView, id);
            if (carouselImage == null) {
                break missingId;
            }

            id = R.id.carousel_price;
            TextView carouselPrice = ViewBindings.findChildViewById(rootView, id);
            if (carouselPrice == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new CarouselItemBinding((LinearLayout) rootView, carouselImage, carouselPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
