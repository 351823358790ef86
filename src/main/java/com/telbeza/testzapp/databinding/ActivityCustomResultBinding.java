/*
 * Binds the custom-result layout, a LinearLayout root, to eight views: a MaterialSpinner, two
 * ProgressBars, an ImageView, a CardView, two TextViews and a RecyclerView. inflate builds and
 * optionally attaches the tree, then hands it to bind. bind resolves each child id in the order
 * the fields are declared. It either returns a binding holding all eight views or throws with the
 * first missing id's resource name. The binding only holds references and does not configure any
 * view.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.telbeza.testzapp.R;

public final class ActivityCustomResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as MaterialSpinner, so the view under filter_spinner must be that class or a subclass.
     */
    @NonNull
    public final MaterialSpinner filterSpinner;

    /**
     * Two separate ProgressBar fields with distinct ids; bind requires both, so a layout with just
     * one of them fails.
     */
    @NonNull
    public final ProgressBar gradeProgressBarBackground;

    @NonNull
    public final ProgressBar gradeProgressBarForeground;

    @NonNull
    public final ImageView infoImageview;

    @NonNull
    public final CardView progressCard;

    @NonNull
    public final TextView progressPercentage;

    @NonNull
    public final RecyclerView resultFilterRecyclerview;

    @NonNull
    public final TextView tagLineText;

    /**
     * Private; bind is the only caller and passes views already checked for null.
     */
    private ActivityCustomResultBinding(@NonNull LinearLayout rootView,
        @NonNull MaterialSpinner filterSpinner,
        @NonNull ProgressBar gradeProgressBarBackground,
        @NonNull ProgressBar gradeProgressBarForeground, @NonNull ImageView infoImageview,
        @NonNull CardView progressCard, @NonNull TextView progressPercentage,
        @NonNull RecyclerView resultFilterRecyclerview, @NonNull TextView tagLineText) {
        this.rootView = rootView;
        this.filterSpinner = filterSpinner;
        this.gradeProgressBarBackground = gradeProgressBarBackground;
        this.gradeProgressBarForeground = gradeProgressBarForeground;
        this.infoImageview = infoImageview;
        this.progressCard = progressCard;
        this.progressPercentage = progressPercentage;
        this.resultFilterRecyclerview = resultFilterRecyclerview;
        this.tagLineText = tagLineText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; addView below does the attaching, so the
        // inflater returns the inflated layout itself rather than parent.
        View root = inflater.inflate(R.layout.activity_custom_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomResultBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // Each id is set before its lookup; a null result breaks out with id still pointing at
            // the failing view.
            id = R.id.filter_spinner;
            MaterialSpinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
            if (filterSpinner == null) {
                break missingId;
            }

            id = R.id.grade_progress_bar_background;
            ProgressBar gradeProgressBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (gradeProgressBarBackground == null) {
                break missingId;
            }

            id = R.id.grade_progress_bar_foreground;
            ProgressBar gradeProgressBarForeground = ViewBindings.findChildViewById(rootView, id);
            if (gradeProgressBarForeground == null) {
                break missingId;
            }

            id = R.id.info_imageview;
            ImageView infoImageview = ViewBindings.findChildViewById(rootView, id);
            if (infoImageview == null) {
                break missingId;
            }

            // progressCard is camelCase while the other ids here use underscores; the R.id name
            // must match the layout id exactly.
            id = R.id.progressCard;
            CardView progressCard = ViewBindings.findChildViewById(rootView, id);
            if (progressCard == null) {
                break missingId;
            }

            id = R.id.progress_percentage;
            TextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
            if (progressPercentage == null) {
                break missingId;
            }

            id = R.id.result_filter_recyclerview;
            RecyclerView resultFilterRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (resultFilterRecyclerview == null) {
                break missingId;
            }

            id = R.id.tag_line_text;
            TextView tagLineText = ViewBindings.findChildViewById(rootView, id);
            if (tagLineText == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the root must be a LinearLayout for
            // the cast.
            return new ActivityCustomResultBinding((LinearLayout) rootView, filterSpinner,
                gradeProgressBarBackground, gradeProgressBarForeground, infoImageview, progressCard,
                progressPercentage, resultFilterRecyclerview, tagLineText);
        }
        // If both info_imageview and tag_line_text are missing, only info_imageview is reported,
        // since it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
