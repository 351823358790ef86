/*
 * Binds the create-quiz layout, a RelativeLayout, to a Button, a RecyclerView and a ProgressBar.
 * Both inflate methods funnel into bind, which finds the three children in order and either builds
 * the binding or throws naming the first missing id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityCreateQuizBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button createQuizButton;

    /**
     * Holds a RecyclerView; the name follows its layout id createQuizRelativeLayout, not its type.
     */
    @NonNull
    public final RecyclerView createQuizRelativeLayout;

    @NonNull
    public final ProgressBar quizLoadingProgressBar;

    private ActivityCreateQuizBinding(@NonNull RelativeLayout rootView,
        @NonNull Button createQuizButton, @NonNull RecyclerView createQuizRelativeLayout,
        @NonNull ProgressBar quizLoadingProgressBar) {
        this.rootView = rootView;
        this.createQuizButton = createQuizButton;
        this.createQuizRelativeLayout = createQuizRelativeLayout;
        this.quizLoadingProgressBar = quizLoadingProgressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateQuizBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateQuizBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true, addView does the attach and
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_create_quiz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateQuizBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // These ids are camelCase in the layout, so each R.id name matches its field name
            // exactly.
            id = R.id.createQuizButton;
            Button createQuizButton = ViewBindings.findChildViewById(rootView, id);
            if (createQuizButton == null) {
                break missingId;
            }

            id = R.id.createQuizRelativeLayout;
            // The view under this id must be a RecyclerView or a subclass, or the assignment
            // throws ClassCastException.
            RecyclerView createQuizRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (createQuizRelativeLayout == null) {
                break missingId;
            }

            id = R.id.quizLoadingProgressBar;
            ProgressBar quizLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (quizLoadingProgressBar == null) {
                break missingId;
            }

            // Reached only after all three lookups returned views; the root cast requires a
            // RelativeLayout.
            return new ActivityCreateQuizBinding((RelativeLayout) rootView, createQuizButton,
                createQuizRelativeLayout, quizLoadingProgressBar);
        }
        // If only the progress bar is missing, id still holds R.id.quizLoadingProgressBar and the
        // message ends in id/quizLoadingProgressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
