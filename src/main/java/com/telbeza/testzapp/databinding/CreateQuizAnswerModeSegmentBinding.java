/*
 * Wraps the create_quiz_answer_mode_segment layout: a radio group, its two radio buttons, a label
 * and a divider view. The inflate overloads pass the built root to bind. bind fetches the five
 * children in a fixed order and returns the holder only when every one is found. The first missing
 * child stops the search and becomes the subject of the thrown error.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class CreateQuizAnswerModeSegmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RadioGroup answerModeRadioGroup;

    @NonNull
    public final TextView answerModeText;

    @NonNull
    public final View seperator;

    @NonNull
    public final RadioButton showAsIGORadio;

    @NonNull
    public final RadioButton showAtTheEndRadio;

    private CreateQuizAnswerModeSegmentBinding(@NonNull RelativeLayout rootView,
            @NonNull RadioGroup answerModeRadioGroup, @NonNull TextView answerModeText,
            @NonNull View seperator, @NonNull RadioButton showAsIGORadio,
            @NonNull RadioButton showAtTheEndRadio) {
        this.rootView = rootView;
        this.answerModeRadioGroup = answerModeRadioGroup;
        this.answerModeText = answerModeText;
        this.seperator = seperator;
        this.showAsIGORadio = showAsIGORadio;
        this.showAtTheEndRadio = showAtTheEndRadio;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateQuizAnswerModeSegmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateQuizAnswerModeSegmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here. Attaching is done by addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.create_quiz_answer_mode_segment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateQuizAnswerModeSegmentBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // The lookups run in the order of the fields. If both seperator and showAtTheEndRadio are
        // absent, the break happens at seperator, so the error names that one and the later IDs
        // are never checked.
        missingId: {
            id = R.id.answerModeRadioGroup;
            RadioGroup answerModeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (answerModeRadioGroup == null) {
                break missingId;
            }

            id = R.id.answerModeText;
            TextView answerModeText = ViewBindings.findChildViewById(rootView, id);
            if (answerModeText == null) {
                break missingId;
            }

            id = R.id.seperator;
            // This field is typed as plain View, so any view class carrying this ID satisfies the
            // lookup.
            View seperator = ViewBindings.findChildViewById(rootView, id);
            if (seperator == null) {
                break missingId;
            }

            id = R.id.showAsIGORadio;
            RadioButton showAsIGORadio = ViewBindings.findChildViewById(rootView, id);
            if (showAsIGORadio == null) {
                break missingId;
            }

            id = R.id.showAtTheEndRadio;
            RadioButton showAtTheEndRadio = ViewBindings.findChildViewById(rootView, id);
            if (showAtTheEndRadio == null) {
                break missingId;
            }

            // Reaching this line means all five lookups returned non-null. The root itself must be
            // a RelativeLayout, or the cast throws ClassCastException.
            return new CreateQuizAnswerModeSegmentBinding((RelativeLayout) rootView,
                    answerModeRadioGroup, answerModeText, seperator, showAsIGORadio,
                    showAtTheEndRadio);
        }
        // getResourceName gives the package:type/entry form, so a missing radio group yields a
        // message ending in id/answerModeRadioGroup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
