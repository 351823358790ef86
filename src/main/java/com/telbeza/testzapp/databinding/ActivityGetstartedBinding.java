/*
 * Binds a layout rooted at a ScrollView to ten views: three TextViews, a ViewPager, two
 * MaterialSpinners, a TextInputEditText, a TextInputLayout, a Button and a Switch. Both inflate
 * methods inflate the layout unattached, attach it with addView when asked, and pass the root to
 * bind. bind resolves the ten ids in declaration order and builds the binding only if every one is
 * found. Otherwise it throws, naming the first id that was missing. After construction the fields
 * never change.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.telbeza.testzapp.R;

public final class ActivityGetstartedBinding implements ViewBinding {
    /**
     * Private root; getRoot exposes it typed as ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView examMode;

    @NonNull
    public final ViewPager pager;

    /**
     * One of two MaterialSpinner fields, told apart only by id, so swapping the ids in the layout
     * would swap what each field refers to.
     */
    @NonNull
    public final MaterialSpinner questionTimeSpinner;

    /**
     * Looked up under quiz_title_Text, whose capital T must match the layout id exactly.
     */
    @NonNull
    public final TextInputEditText quizTitleText;

    @NonNull
    public final MaterialSpinner sectionSpinner;

    @NonNull
    public final Button startQuizButton;

    @NonNull
    public final TextView studyMode;

    /**
     * android.widget.Switch; the view under switch_id must be that class or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Switch switchId;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final TextView titleQuizMode;

    /**
     * Only bind calls this, after all ten lookups have returned views.
     */
    private ActivityGetstartedBinding(@NonNull ScrollView rootView, @NonNull TextView examMode,
        @NonNull ViewPager pager, @NonNull MaterialSpinner questionTimeSpinner,
        @NonNull TextInputEditText quizTitleText, @NonNull MaterialSpinner sectionSpinner,
        @NonNull Button startQuizButton, @NonNull TextView studyMode, @NonNull Switch switchId,
        @NonNull TextInputLayout textInputLayout, @NonNull TextView titleQuizMode) {
        this.rootView = rootView;
        this.examMode = examMode;
        this.pager = pager;
        this.questionTimeSpinner = questionTimeSpinner;
        this.quizTitleText = quizTitleText;
        this.sectionSpinner = sectionSpinner;
        this.startQuizButton = startQuizButton;
        this.studyMode = studyMode;
        this.switchId = switchId;
        this.textInputLayout = textInputLayout;
        this.titleQuizMode = titleQuizMode;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetstartedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetstartedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the inflated
        // ScrollView itself; addView below attaches only when asked, and then needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.activity_getstarted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGetstartedBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // Each id is set before its lookup, so on a null result the break leaves the failing
            // id for the message.
            id = R.id.exam_mode;
            TextView examMode = ViewBindings.findChildViewById(rootView, id);
            if (examMode == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.question_time_spinner;
            MaterialSpinner questionTimeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (questionTimeSpinner == null) {
                break missingId;
            }

            // Both this view and the TextInputLayout below are searched from rootView, so either
            // can sit nested inside the other without changing the lookup.
            id = R.id.quiz_title_Text;
            TextInputEditText quizTitleText = ViewBindings.findChildViewById(rootView, id);
            if (quizTitleText == null) {
                break missingId;
            }

            id = R.id.section_spinner;
            MaterialSpinner sectionSpinner = ViewBindings.findChildViewById(rootView, id);
            if (sectionSpinner == null) {
                break missingId;
            }

            id = R.id.start_quiz_button;
            Button startQuizButton = ViewBindings.findChildViewById(rootView, id);
            if (startQuizButton == null) {
                break missingId;
            }

            id = R.id.study_mode;
            TextView studyMode = ViewBindings.findChildViewById(rootView, id);
            if (studyMode == null) {
                break missingId;
            }

            id = R.id.switch_id;
            Switch switchId = ViewBindings.findChildViewById(rootView, id);
            if (switchId == null) {
                break missingId;
            }

            id = R.id.text_input_layout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.title_quiz_mode;
            TextView titleQuizMode = ViewBindings.findChildViewById(rootView, id);
            if (titleQuizMode == null) {
                break missingId;
            }

            // All ten views were found; the root cast needs a ScrollView.
            return new ActivityGetstartedBinding((ScrollView) rootView, examMode, pager,
                questionTimeSpinner, quizTitleText, sectionSpinner, startQuizButton, studyMode,
                switchId, textInputLayout, titleQuizMode);
        }
        // A layout lacking only switch_id passes the first seven checks and then reports a name
        // ending in id/switch_id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
