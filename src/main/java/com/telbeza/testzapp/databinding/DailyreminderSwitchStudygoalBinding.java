/*
 * Wraps the dailyreminder_switch_studygoal layout: a notification switch, two text views and two
 * divider views inside a CardView. Inflation passes the root to bind. bind finds the five children
 * by ID in sequence and throws naming the first one not found. Code using the holder reads the
 * views through its public final fields.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class DailyreminderSwitchStudygoalBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final Switch enableNotificationSwitch;

    @NonNull
    public final TextView setTimeTV;

    @NonNull
    public final TextView textView5;

    private DailyreminderSwitchStudygoalBinding(@NonNull CardView rootView,
            @NonNull View divider, @NonNull View dividerTop,
            @NonNull Switch enableNotificationSwitch, @NonNull TextView setTimeTV,
            @NonNull TextView textView5) {
        this.rootView = rootView;
        this.divider = divider;
        this.dividerTop = dividerTop;
        this.enableNotificationSwitch = enableNotificationSwitch;
        this.setTimeTV = setTimeTV;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyreminderSwitchStudygoalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyreminderSwitchStudygoalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached. attachToParent true adds it with addView, and a null
        // parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.dailyreminder_switch_studygoal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyreminderSwitchStudygoalBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        // Lookups run divider, dividerTop, enableNotificationSwitch, setTimeTV, textView5. The
        // first null stops the chain, and id identifies it.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dividerTop;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.enableNotificationSwitch;
            // This field is the framework android.widget.Switch, not an appcompat or Material
            // switch, so the view under this ID must be that class.
            Switch enableNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableNotificationSwitch == null) {
                break missingId;
            }

            id = R.id.setTimeTV;
            TextView setTimeTV = ViewBindings.findChildViewById(rootView, id);
            if (setTimeTV == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // The root must be a CardView for this cast to succeed, matching the type getRoot
            // returns.
            return new DailyreminderSwitchStudygoalBinding((CardView) rootView, divider, dividerTop,
                    enableNotificationSwitch, setTimeTV, textView5);
        }
        // A missing setTimeTV, for instance, produces a message ending in id/setTimeTV.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
