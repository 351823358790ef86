/*
 * Wraps the bookmarks layout, which exposes only its RelativeLayout root and no child views, so
 * bind does no lookups and just checks and casts the root.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telbeza.testzapp.R;

public final class ActivityBookmarksBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivityBookmarksBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookmarksBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Built unattached; addView does any attaching, and attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_bookmarks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookmarksBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit check is the only guard against a null root;
        // the cast below throws ClassCastException if the root is not a RelativeLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityBookmarksBinding((RelativeLayout) rootView);
    }
}
