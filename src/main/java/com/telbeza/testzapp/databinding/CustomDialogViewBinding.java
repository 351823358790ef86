/*
 * Wraps the custom_dialog_view layout: a nested header layout, a lock image, a button and a
 * statement text. Both inflate paths end in bind. bind resolves the four children in order and
 * returns them in final fields, or throws on the first one it cannot find.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class CustomDialogViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView lock;

    @NonNull
    public final Button startTrialButton;

    @NonNull
    public final TextView statement;

    private CustomDialogViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout header,
            @NonNull ImageView lock, @NonNull Button startTrialButton,
            @NonNull TextView statement) {
        this.rootView = rootView;
        this.header = header;
        this.lock = lock;
        this.startTrialButton = startTrialButton;
        this.statement = statement;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params sized for that parent.
        // Attaching happens only through addView below, which fails on a null parent.
        View root = inflater.inflate(R.layout.custom_dialog_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDialogViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // On a break, id holds the failing child's ID. For a layout lacking both lock and
        // statement, the error names lock, which is checked earlier.
        missingId: {
            id = R.id.header;
            // header is itself a RelativeLayout inside the root, and it is looked up among the
            // root's descendants like the other children.
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.lock;
            ImageView lock = ViewBindings.findChildViewById(rootView, id);
            if (lock == null) {
                break missingId;
            }

            id = R.id.startTrialButton;
            Button startTrialButton = ViewBindings.findChildViewById(rootView, id);
            if (startTrialButton == null) {
                break missingId;
            }

            id = R.id.statement;
            TextView statement = ViewBindings.findChildViewById(rootView, id);
            if (statement == null) {
                break missingId;
            }

            // The holder is returned only when all four lookups succeed and the root casts to
            // RelativeLayout.
            return new CustomDialogViewBinding((RelativeLayout) rootView, header, lock,
                    startTrialButton, statement);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
