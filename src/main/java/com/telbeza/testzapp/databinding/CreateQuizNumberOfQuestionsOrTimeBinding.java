/*
 * Wraps the create_quiz_number_of_questions_or_time layout: a Material slider, an indicator text,
 * a label and a divider. Both inflate overloads end in bind. bind locates the four children in
 * order and throws as soon as one is missing, so a returned holder always has all four.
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

import com.google.android.material.slider.Slider;
import com.telbeza.testzapp.R;

public final class CreateQuizNumberOfQuestionsOrTimeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView numberOfQuestionsIndicator;

    @NonNull
    public final Slider numberOfQuestionsSlider;

    @NonNull
    public final TextView numberOfQuestoinsText;

    @NonNull
    public final View seperator1;

    private CreateQuizNumberOfQuestionsOrTimeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView numberOfQuestionsIndicator,
            @NonNull Slider numberOfQuestionsSlider, @NonNull TextView numberOfQuestoinsText,
            @NonNull View seperator1) {
        this.rootView = rootView;
        this.numberOfQuestionsIndicator = numberOfQuestionsIndicator;
        this.numberOfQuestionsSlider = numberOfQuestionsSlider;
        this.numberOfQuestoinsText = numberOfQuestoinsText;
        this.seperator1 = seperator1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateQuizNumberOfQuestionsOrTimeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateQuizNumberOfQuestionsOrTimeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent, but the view is attached only by the explicit
        // addView below. That call throws NullPointerException if attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.create_quiz_number_of_questions_or_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateQuizNumberOfQuestionsOrTimeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // Each check records its ID before looking up the view. A break therefore reports exactly
        // the child that was absent.
        missingId: {
            id = R.id.numberOfQuestionsIndicator;
            TextView numberOfQuestionsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (numberOfQuestionsIndicator == null) {
                break missingId;
            }

            id = R.id.number_of_questions_slider;
            // The ID number_of_questions_slider binds to a
            // com.google.android.material.slider.Slider, so a different view class under that ID
            // fails the assignment.
            Slider numberOfQuestionsSlider = ViewBindings.findChildViewById(rootView, id);
            if (numberOfQuestionsSlider == null) {
                break missingId;
            }

            id = R.id.number_of_questoins_text;
            TextView numberOfQuestoinsText = ViewBindings.findChildViewById(rootView, id);
            if (numberOfQuestoinsText == null) {
                break missingId;
            }

            id = R.id.seperator1;
            View seperator1 = ViewBindings.findChildViewById(rootView, id);
            if (seperator1 == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after all four
            // lookups have passed.
            return new CreateQuizNumberOfQuestionsOrTimeBinding((RelativeLayout) rootView,
                    numberOfQuestionsIndicator, numberOfQuestionsSlider, numberOfQuestoinsText,
                    seperator1);
        }
        // getResourceName expands the failing numeric ID to its package:type/entry name, for
        // example ending in id/seperator1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
