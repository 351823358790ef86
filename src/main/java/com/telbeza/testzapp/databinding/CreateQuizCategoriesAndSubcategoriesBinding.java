/*
 * Wraps the create_quiz_categories_and_subcategories layout: a categories spinner, three text
 * views and two divider views. Either inflate overload passes the built root to bind. bind
 * resolves the six children by ID in turn and throws a NullPointerException naming the first one
 * not found. Callers then read the views through the public final fields.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class CreateQuizCategoriesAndSubcategoriesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Spinner categoriesSpinner;

    @NonNull
    public final TextView categoriesText;

    @NonNull
    public final View seperator;

    @NonNull
    public final View seperator1;

    @NonNull
    public final TextView subcategoriesText;

    @NonNull
    public final TextView tvDay;

    private CreateQuizCategoriesAndSubcategoriesBinding(@NonNull RelativeLayout rootView,
            @NonNull Spinner categoriesSpinner, @NonNull TextView categoriesText,
            @NonNull View seperator, @NonNull View seperator1, @NonNull TextView subcategoriesText,
            @NonNull TextView tvDay) {
        this.rootView = rootView;
        this.categoriesSpinner = categoriesSpinner;
        this.categoriesText = categoriesText;
        this.seperator = seperator;
        this.seperator1 = seperator1;
        this.subcategoriesText = subcategoriesText;
        this.tvDay = tvDay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateQuizCategoriesAndSubcategoriesBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateQuizCategoriesAndSubcategoriesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching, then calling addView only on request, means attachToParent
        // true with a null parent fails with NullPointerException.
        View root = inflater.inflate(R.layout.create_quiz_categories_and_subcategories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateQuizCategoriesAndSubcategoriesBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // Six lookups run in sequence. The id variable is overwritten before each one, so at a
        // break it holds exactly the ID whose view was null.
        missingId: {
            id = R.id.categoriesSpinner;
            Spinner categoriesSpinner = ViewBindings.findChildViewById(rootView, id);
            if (categoriesSpinner == null) {
                break missingId;
            }

            id = R.id.categoriesText;
            TextView categoriesText = ViewBindings.findChildViewById(rootView, id);
            if (categoriesText == null) {
                break missingId;
            }

            id = R.id.seperator;
            View seperator = ViewBindings.findChildViewById(rootView, id);
            if (seperator == null) {
                break missingId;
            }

            // seperator and seperator1 are separate IDs, and both must be present. Finding one
            // does not satisfy the other.
            id = R.id.seperator1;
            View seperator1 = ViewBindings.findChildViewById(rootView, id);
            if (seperator1 == null) {
                break missingId;
            }

            id = R.id.subcategoriesText;
            TextView subcategoriesText = ViewBindings.findChildViewById(rootView, id);
            if (subcategoriesText == null) {
                break missingId;
            }

            // The resource name tv_day maps to the field tvDay. A missing view here is reported
            // under tv_day, not under the field name.
            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout. Binding a root of another class throws
            // ClassCastException even when all children exist.
            return new CreateQuizCategoriesAndSubcategoriesBinding((RelativeLayout) rootView,
                    categoriesSpinner, categoriesText, seperator, seperator1, subcategoriesText,
                    tvDay);
        }
        // Only reached through a break. The resource name of the failing ID is appended to the
        // fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
