/*
 * Binds a LinearLayout-rooted layout that has one required child, a RecyclerView. bind finds that
 * child or throws with its resource name, and both inflate methods end in bind.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityGetStartedMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView quizesListLayout;

    /**
     * Built only by bind, once the RecyclerView lookup has succeeded.
     */
    private ActivityGetStartedMainBinding(@NonNull LinearLayout rootView,
        @NonNull RecyclerView quizesListLayout) {
        this.rootView = rootView;
        this.quizesListLayout = quizesListLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetStartedMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetStartedMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; when attachToParent is true, parent must be non-null for the
        // addView call.
        View root = inflater.inflate(R.layout.activity_get_started_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGetStartedMainBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // With a single lookup, any throw below always names quizes_list_layout.
            id = R.id.quizes_list_layout;
            RecyclerView quizesListLayout = ViewBindings.findChildViewById(rootView, id);
            if (quizesListLayout == null) {
                break missingId;
            }

            // The root cast requires the inflated root to be a LinearLayout, or it throws
            // ClassCastException.
            return new ActivityGetStartedMainBinding((LinearLayout) rootView, quizesListLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
