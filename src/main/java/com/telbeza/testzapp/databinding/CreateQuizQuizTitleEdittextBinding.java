/*
 * Wraps the create_quiz_quiz_title_edittext layout: a Material text input, a title label and a
 * divider. Inflation hands the root to bind, which resolves the three children by ID. bind throws
 * naming the first one absent, so callers receive either a complete holder or an exception.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.telbeza.testzapp.R;

public final class CreateQuizQuizTitleEdittextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextInputEditText enterTitleEditText;

    @NonNull
    public final View seperator1;

    @NonNull
    public final TextView titleText;

    private CreateQuizQuizTitleEdittextBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputEditText enterTitleEditText, @NonNull View seperator1,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.enterTitleEditText = enterTitleEditText;
        this.seperator1 = seperator1;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateQuizQuizTitleEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateQuizQuizTitleEdittextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only when attachToParent is true is the inflated view added to parent, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.create_quiz_quiz_title_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateQuizQuizTitleEdittextBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // The order is enterTitleEditText, seperator1, title_text. If the first two are both
        // missing, only enterTitleEditText appears in the error.
        missingId: {
            id = R.id.enterTitleEditText;
            TextInputEditText enterTitleEditText = ViewBindings.findChildViewById(rootView, id);
            if (enterTitleEditText == null) {
                break missingId;
            }

            id = R.id.seperator1;
            View seperator1 = ViewBindings.findChildViewById(rootView, id);
            if (seperator1 == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All three children were found. The cast then requires the root to be a
            // RelativeLayout.
            return new CreateQuizQuizTitleEdittextBinding((RelativeLayout) rootView,
                    enterTitleEditText, seperator1, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
