/*
 * Holds typed references to the nineteen views of the activity_quiz_grade layout, whose root must
 * be a LinearLayout. The views are count and label text views, several progress bars, a CardView,
 * a percentage text and one more text view. inflate inflates the layout and hands its root to
 * bind. bind finds each view by id in a fixed order, throws at the first one that is absent, and
 * otherwise passes all of them to the private constructor. No field is optional, so once an
 * instance exists, callers can use every reference without null checks.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityQuizGradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the five count fields has a label field with the same suffix: correct, correct
   * multiple attempts, incorrect, remaining and skipped. The binding only holds these views and
   * sets no text on them.
   */
  @NonNull
  public final TextView countCorrect;

  @NonNull
  public final TextView countCorrectMultipleAttempts;

  @NonNull
  public final TextView countIncorrect;

  @NonNull
  public final TextView countRemaining;

  @NonNull
  public final TextView countSkipped;

  /**
   * Background and foreground are two independent ProgressBar references. Nothing here links their
   * values, so any relation between them is up to the code that sets them.
   */
  @NonNull
  public final ProgressBar gradeProgressBarBackground;

  @NonNull
  public final ProgressBar gradeProgressBarForeground;

  @NonNull
  public final TextView labelCorrect;

  @NonNull
  public final TextView labelCorrectMultipleAttempts;

  @NonNull
  public final TextView labelIncorrect;

  @NonNull
  public final TextView labelRemaining;

  @NonNull
  public final TextView labelSkipped;

  @NonNull
  public final CardView progressCard;

  @NonNull
  public final TextView progressPercentage;

  /**
   * There are four status bars, for correct, correct multiple attempts, incorrect and skipped.
   * There is none for remaining, even though count and label views exist for it.
   */
  @NonNull
  public final ProgressBar statusCorrect;

  @NonNull
  public final ProgressBar statusCorrectMultipleAttempts;

  @NonNull
  public final ProgressBar statusIncorrect;

  @NonNull
  public final ProgressBar statusSkipped;

  @NonNull
  public final TextView textView3;

  /**
   * Private; bind calls it only after all nineteen lookups have returned non-null views.
   */
  private ActivityQuizGradeBinding(@NonNull LinearLayout rootView, @NonNull TextView countCorrect,
      @NonNull TextView countCorrectMultipleAttempts, @NonNull TextView countIncorrect,
      @NonNull TextView countRemaining, @NonNull TextView countSkipped,
      @NonNull ProgressBar gradeProgressBarBackground,
      @NonNull ProgressBar gradeProgressBarForeground, @NonNull TextView labelCorrect,
      @NonNull TextView labelCorrectMultipleAttempts, @NonNull TextView labelIncorrect,
      @NonNull TextView labelRemaining, @NonNull TextView labelSkipped,
      @NonNull CardView progressCard, @NonNull TextView progressPercentage,
      @NonNull ProgressBar statusCorrect, @NonNull ProgressBar statusCorrectMultipleAttempts,
      @NonNull ProgressBar statusIncorrect, @NonNull ProgressBar statusSkipped,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.countCorrect = countCorrect;
    this.countCorrectMultipleAttempts = countCorrectMultipleAttempts;
    this.countIncorrect = countIncorrect;
    this.countRemaining = countRemaining;
    this.countSkipped = countSkipped;
    this.gradeProgressBarBackground = gradeProgressBarBackground;
    this.gradeProgressBarForeground = gradeProgressBarForeground;
    this.labelCorrect = labelCorrect;
    this.labelCorrectMultipleAttempts = labelCorrectMultipleAttempts;
    this.labelIncorrect = labelIncorrect;
    this.labelRemaining = labelRemaining;
    this.labelSkipped = labelSkipped;
    this.progressCard = progressCard;
    this.progressPercentage = progressPercentage;
    this.statusCorrect = statusCorrect;
    this.statusCorrectMultipleAttempts = statusCorrectMultipleAttempts;
    this.statusIncorrect = statusIncorrect;
    this.statusSkipped = statusSkipped;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container LayoutParams and is not attached; the caller
    // adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns this layout's root rather than parent,
    // which bind would otherwise receive. parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_quiz_grade, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizGradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Labeled block: id is reassigned before every lookup, and any null result breaks out with
    // that id still set. For example, if count_correct is found but
    // count_correct_multiple_attempts is not, id holds R.id.count_correct_multiple_attempts at the
    // break. The remaining seventeen lookups are then skipped.
    missingId: {
      id = R.id.count_correct;
      TextView countCorrect = ViewBindings.findChildViewById(rootView, id);
      if (countCorrect == null) {
        break missingId;
      }

      id = R.id.count_correct_multiple_attempts;
      TextView countCorrectMultipleAttempts = ViewBindings.findChildViewById(rootView, id);
      if (countCorrectMultipleAttempts == null) {
        break missingId;
      }

      id = R.id.count_incorrect;
      TextView countIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (countIncorrect == null) {
        break missingId;
      }

      id = R.id.count_remaining;
      TextView countRemaining = ViewBindings.findChildViewById(rootView, id);
      if (countRemaining == null) {
        break missingId;
      }

      id = R.id.count_skipped;
      TextView countSkipped = ViewBindings.findChildViewById(rootView, id);
      if (countSkipped == null) {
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

      id = R.id.label_correct;
      TextView labelCorrect = ViewBindings.findChildViewById(rootView, id);
      if (labelCorrect == null) {
        break missingId;
      }

      id = R.id.label_correct_multiple_attempts;
      TextView labelCorrectMultipleAttempts = ViewBindings.findChildViewById(rootView, id);
      if (labelCorrectMultipleAttempts == null) {
        break missingId;
      }

      id = R.id.label_incorrect;
      TextView labelIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (labelIncorrect == null) {
        break missingId;
      }

      id = R.id.label_remaining;
      TextView labelRemaining = ViewBindings.findChildViewById(rootView, id);
      if (labelRemaining == null) {
        break missingId;
      }

      id = R.id.label_skipped;
      TextView labelSkipped = ViewBindings.findChildViewById(rootView, id);
      if (labelSkipped == null) {
        break missingId;
      }

      // This resource id is camelCase (R.id.progressCard), while most of the others use
      // underscores. Searching the layout for progress_card will not find it.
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

      id = R.id.status_correct;
      ProgressBar statusCorrect = ViewBindings.findChildViewById(rootView, id);
      if (statusCorrect == null) {
        break missingId;
      }

      id = R.id.status_correct_multiple_attempts;
      ProgressBar statusCorrectMultipleAttempts = ViewBindings.findChildViewById(rootView, id);
      if (statusCorrectMultipleAttempts == null) {
        break missingId;
      }

      id = R.id.status_incorrect;
      ProgressBar statusIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (statusIncorrect == null) {
        break missingId;
      }

      id = R.id.status_skipped;
      ProgressBar statusSkipped = ViewBindings.findChildViewById(rootView, id);
      if (statusSkipped == null) {
        break missingId;
      }

      // Last required check; getting past it means all nineteen views were found.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here. A root of another type therefore throws
      // ClassCastException only after every missing-view check has passed.
      return new ActivityQuizGradeBinding((LinearLayout) rootView, countCorrect,
          countCorrectMultipleAttempts, countIncorrect, countRemaining, countSkipped,
          gradeProgressBarBackground, gradeProgressBarForeground, labelCorrect,
          labelCorrectMultipleAttempts, labelIncorrect, labelRemaining, labelSkipped, progressCard,
          progressPercentage, statusCorrect, statusCorrectMultipleAttempts, statusIncorrect,
          statusSkipped, textView3);
    }
    // Converts the recorded id into its full resource name so the exception message names the
    // view, for example a name ending in id/label_skipped. The NullPointerException then aborts
    // the bind, and no binding object is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
