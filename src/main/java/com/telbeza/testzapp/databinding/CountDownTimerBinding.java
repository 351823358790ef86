/*
 * Holds the single timer_text view of the count_down_timer layout. Inflate builds the views and
 * passes the root to bind, which finds that child by ID or throws with the missing ID's resource
 * name.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class CountDownTimerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView timerText;

    private CountDownTimerBinding(@NonNull CardView rootView, @NonNull TextView timerText) {
        this.rootView = rootView;
        this.timerText = timerText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CountDownTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountDownTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a parent supply layout params without being
        // attached to. If attachToParent is true, the next lines add the view by hand, and a null
        // parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.count_down_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountDownTimerBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the error can name the missing view.
        int id;
        missingId: {
            id = R.id.timer_text;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            // The root must be a CardView, or the cast throws ClassCastException before any holder
            // is returned.
            return new CountDownTimerBinding((CardView) rootView, timerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
