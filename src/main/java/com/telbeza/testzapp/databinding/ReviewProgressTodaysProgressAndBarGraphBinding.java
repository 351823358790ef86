/*
 * Binds the review_progress_todays_progress_and_bar_graph layout into one object with a typed
 * field per view. The layout is a CardView holding text views, two ProgressBars, several
 * RelativeLayout containers and an MPAndroidChart BarChart. Control runs from either inflate
 * overload into bind, which resolves all twelve children by ID in a fixed order. It passes them to
 * the private constructor only when every lookup succeeds. The fields are final and set once, and
 * bind works equally on a view inflated by other means if its root and IDs match.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.telbeza.testzapp.R;

public final class ReviewProgressTodaysProgressAndBarGraphBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView daysRemaining;

  @NonNull
  public final RelativeLayout daysRemainingRL;

  @NonNull
  public final TextView daysRemainingText;

  @NonNull
  public final RelativeLayout progressBars;

  @NonNull
  public final TextView questionsAttemptedTextTextView;

  @NonNull
  public final ProgressBar questionsProgressBar;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * BarChart comes from the MPAndroidChart library. bind only checks that it exists, so chart data
   * and styling are left to the caller.
   */
  @NonNull
  public final BarChart reviewProgressBarChart;

  @NonNull
  public final TextView reviewProgressProgressBarQuestionGoalTextView;

  @NonNull
  public final TextView reviewProgressProgressBarTimrGoalTextView;

  @NonNull
  public final ProgressBar timeGoalProgressBar;

  @NonNull
  public final TextView timeSpentTextTextView;

  private ReviewProgressTodaysProgressAndBarGraphBinding(@NonNull CardView rootView,
      @NonNull TextView daysRemaining, @NonNull RelativeLayout daysRemainingRL,
      @NonNull TextView daysRemainingText, @NonNull RelativeLayout progressBars,
      @NonNull TextView questionsAttemptedTextTextView,
      @NonNull ProgressBar questionsProgressBar, @NonNull RelativeLayout relativeLayout1,
      @NonNull BarChart reviewProgressBarChart,
      @NonNull TextView reviewProgressProgressBarQuestionGoalTextView,
      @NonNull TextView reviewProgressProgressBarTimrGoalTextView,
      @NonNull ProgressBar timeGoalProgressBar, @NonNull TextView timeSpentTextTextView) {
    this.rootView = rootView;
    this.daysRemaining = daysRemaining;
    this.daysRemainingRL = daysRemainingRL;
    this.daysRemainingText = daysRemainingText;
    this.progressBars = progressBars;
    this.questionsAttemptedTextTextView = questionsAttemptedTextTextView;
    this.questionsProgressBar = questionsProgressBar;
    this.relativeLayout1 = relativeLayout1;
    this.reviewProgressBarChart = reviewProgressBarChart;
    this.reviewProgressProgressBarQuestionGoalTextView = reviewProgressProgressBarQuestionGoalTextView;
    this.reviewProgressProgressBarTimrGoalTextView = reviewProgressProgressBarTimrGoalTextView;
    this.timeGoalProgressBar = timeGoalProgressBar;
    this.timeSpentTextTextView = timeSpentTextTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProgressTodaysProgressAndBarGraphBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProgressTodaysProgressAndBarGraphBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the card itself rather than the parent. The
    // parent, when given, only contributes layout parameters.
    View root = inflater.inflate(R.layout.review_progress_todays_progress_and_bar_graph, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProgressTodaysProgressAndBarGraphBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below instead of
    // repeating the throw twelve times. id is set before each search so that path knows which view
    // was absent.
    missingId: {
      id = R.id.daysRemaining;
      TextView daysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (daysRemaining == null) {
        break missingId;
      }

      id = R.id.daysRemainingRL;
      RelativeLayout daysRemainingRL = ViewBindings.findChildViewById(rootView, id);
      if (daysRemainingRL == null) {
        break missingId;
      }

      id = R.id.daysRemainingText;
      TextView daysRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (daysRemainingText == null) {
        break missingId;
      }

      id = R.id.progressBars;
      RelativeLayout progressBars = ViewBindings.findChildViewById(rootView, id);
      if (progressBars == null) {
        break missingId;
      }

      id = R.id.questionsAttemptedTextTextView;
      TextView questionsAttemptedTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionsAttemptedTextTextView == null) {
        break missingId;
      }

      id = R.id.questionsProgressBar;
      ProgressBar questionsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (questionsProgressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.reviewProgressBarChart;
      // The lookup's generic result is cast to BarChart on assignment, so a view with this ID of
      // another class throws ClassCastException instead of yielding null.
      BarChart reviewProgressBarChart = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgressBarChart == null) {
        break missingId;
      }

      id = R.id.reviewProgressProgressBarQuestionGoalTextView;
      TextView reviewProgressProgressBarQuestionGoalTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgressProgressBarQuestionGoalTextView == null) {
        break missingId;
      }

      id = R.id.reviewProgressProgressBarTimrGoalTextView;
      TextView reviewProgressProgressBarTimrGoalTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgressProgressBarTimrGoalTextView == null) {
        break missingId;
      }

      id = R.id.timeGoalProgressBar;
      ProgressBar timeGoalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timeGoalProgressBar == null) {
        break missingId;
      }

      id = R.id.timeSpentTextTextView;
      TextView timeSpentTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentTextTextView == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned non-null. The root cast requires a
      // CardView root.
      return new ReviewProgressTodaysProgressAndBarGraphBinding((CardView) rootView,
          daysRemaining, daysRemainingRL, daysRemainingText, progressBars,
          questionsAttemptedTextTextView, questionsProgressBar, relativeLayout1,
          reviewProgressBarChart, reviewProgressProgressBarQuestionGoalTextView,
          reviewProgressProgressBarTimrGoalTextView, timeGoalProgressBar, timeSpentTextTextView);
    }
    // Example: if daysRemaining and daysRemainingRL resolve but daysRemainingText does not,
    // control breaks with id equal to R.id.daysRemainingText and the message names that resource.
    // Later IDs such as timeSpentTextTextView are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
