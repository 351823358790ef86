/*
 * Wraps the create_quiz_exam_mode_switch layout: a switch flanked by two text views, a label and a
 * divider. Inflation always routes through bind, which looks up all five children in a fixed
 * order. bind builds the holder only if none is missing; otherwise it throws naming the first
 * absent ID.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class CreateQuizExamModeSwitchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwitchCompat examModeSwitch;

    @NonNull
    public final TextView examModeTextView;

    @NonNull
    public final TextView quizModeText;

    @NonNull
    public final View seperator1;

    @NonNull
    public final TextView studyModeTextView;

    private CreateQuizExamModeSwitchBinding(@NonNull RelativeLayout rootView,
            @NonNull SwitchCompat examModeSwitch, @NonNull TextView examModeTextView,
            @NonNull TextView quizModeText, @NonNull View seperator1,
            @NonNull TextView studyModeTextView) {
        this.rootView = rootView;
        this.examModeSwitch = examModeSwitch;
        this.examModeTextView = examModeTextView;
        this.quizModeText = quizModeText;
        this.seperator1 = seperator1;
        this.studyModeTextView = studyModeTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateQuizExamModeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateQuizExamModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater for layout params only. The manual addView below is
        // what actually attaches, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.create_quiz_exam_mode_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateQuizExamModeSwitchBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // Checks stop at the first null. With exam_mode_switch absent, the error reports that ID
        // and the four later lookups never run.
        missingId: {
            id = R.id.exam_mode_switch;
            // The view under this ID must be a SwitchCompat, the appcompat switch, as the field
            // type declares.
            SwitchCompat examModeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (examModeSwitch == null) {
                break missingId;
            }

            id = R.id.examModeTextView;
            TextView examModeTextView = ViewBindings.findChildViewById(rootView, id);
            if (examModeTextView == null) {
                break missingId;
            }

            id = R.id.quizModeText;
            TextView quizModeText = ViewBindings.findChildViewById(rootView, id);
            if (quizModeText == null) {
                break missingId;
            }

            id = R.id.seperator1;
            View seperator1 = ViewBindings.findChildViewById(rootView, id);
            if (seperator1 == null) {
                break missingId;
            }

            id = R.id.studyModeTextView;
            TextView studyModeTextView = ViewBindings.findChildViewById(rootView, id);
            if (studyModeTextView == null) {
                break missingId;
            }

            // The holder is created only after every lookup has succeeded, and only if the root
            // can be cast to RelativeLayout.
            return new CreateQuizExamModeSwitchBinding((RelativeLayout) rootView, examModeSwitch,
                    examModeTextView, quizModeText, seperator1, studyModeTextView);
        }
        // A missing quizModeText, for example, gives a message ending in id/quizModeText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
