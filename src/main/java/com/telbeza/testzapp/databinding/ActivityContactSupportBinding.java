/*
 * Binds the contact-support layout, rooted at a LinearLayout, to six typed fields: an EditText, a
 * Button, a CardView, a GridView, a TextView and a FloatingActionButton. inflate builds the view
 * tree, optionally attaches it to a parent, then delegates to bind. bind resolves every child by
 * id and throws with the id's resource name if any is absent. Once built, the binding is immutable
 * and holds direct references to those views.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telbeza.testzapp.R;

public final class ActivityContactSupportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText emailBodyText;

    @NonNull
    public final Button faqButton;

    @NonNull
    public final CardView screenshotLayout;

    @NonNull
    public final GridView screenshotsGrid;

    @NonNull
    public final TextView textView;

    @NonNull
    public final FloatingActionButton uploadScreenshots;

    /**
     * Called only from bind after all six lookups succeed, so no field is ever null.
     */
    private ActivityContactSupportBinding(@NonNull LinearLayout rootView,
        @NonNull EditText emailBodyText, @NonNull Button faqButton,
        @NonNull CardView screenshotLayout, @NonNull GridView screenshotsGrid,
        @NonNull TextView textView, @NonNull FloatingActionButton uploadScreenshots) {
        this.rootView = rootView;
        this.emailBodyText = emailBodyText;
        this.faqButton = faqButton;
        this.screenshotLayout = screenshotLayout;
        this.screenshotsGrid = screenshotsGrid;
        this.textView = textView;
        this.uploadScreenshots = uploadScreenshots;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent, if given, only supplies layout params and the returned
        // view is the layout's own root.
        View root = inflater.inflate(R.layout.activity_contact_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactSupportBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // id is set before each lookup so a break reports the view that failed; the order here
            // decides which one is reported when several are missing.
            id = R.id.email_body_text;
            EditText emailBodyText = ViewBindings.findChildViewById(rootView, id);
            if (emailBodyText == null) {
                break missingId;
            }

            id = R.id.faq_button;
            Button faqButton = ViewBindings.findChildViewById(rootView, id);
            if (faqButton == null) {
                break missingId;
            }

            id = R.id.screenshot_layout;
            CardView screenshotLayout = ViewBindings.findChildViewById(rootView, id);
            if (screenshotLayout == null) {
                break missingId;
            }

            id = R.id.screenshots_grid;
            GridView screenshotsGrid = ViewBindings.findChildViewById(rootView, id);
            if (screenshotsGrid == null) {
                break missingId;
            }

            // The layout id is textView, so this field shares the name of its type; it is looked
            // up like any other.
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.upload_screenshots;
            // The generic return is cast to FloatingActionButton on assignment, so a view of
            // another type under this id fails with ClassCastException rather than a null.
            FloatingActionButton uploadScreenshots = ViewBindings.findChildViewById(rootView, id);
            if (uploadScreenshots == null) {
                break missingId;
            }

            return new ActivityContactSupportBinding((LinearLayout) rootView, emailBodyText,
                faqButton, screenshotLayout, screenshotsGrid, textView, uploadScreenshots);
        }
        // Resolves the failing id to its full resource name for the message; if only the last view
        // is absent, the name ends in id/upload_screenshots.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
