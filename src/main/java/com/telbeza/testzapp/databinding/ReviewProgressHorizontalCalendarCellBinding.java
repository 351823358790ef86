/*
 * Holds typed references to the views of the review_progress_horizontal_calendar_cell layout, so
 * callers reach the cell's day, month and question-count views without repeated ID lookups. Both
 * inflate overloads build the view tree and hand it to bind. bind looks up each required child by
 * ID and calls the private constructor only after all of them are found. bind can also be called
 * directly on a view inflated elsewhere. An instance cannot change after construction, and bind
 * throws rather than return a partly filled object when any child is absent.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ReviewProgressHorizontalCalendarCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView numberOfQuestionsAttempted;

  private ReviewProgressHorizontalCalendarCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView dayText, @NonNull TextView monthText,
      @NonNull TextView numberOfQuestionsAttempted) {
    this.rootView = rootView;
    this.content = content;
    this.dayText = dayText;
    this.monthText = monthText;
    this.numberOfQuestionsAttempted = numberOfQuestionsAttempted;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProgressHorizontalCalendarCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root gets no layout parameters from a parent
    // and is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProgressHorizontalCalendarCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters during
    // inflation. Attaching is done separately below, which keeps the cell itself as the inflated
    // root.
    View root = inflater.inflate(R.layout.review_progress_horizontal_calendar_cell, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The one-argument inflate
      // passes null with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProgressHorizontalCalendarCellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first absent view. The checks run in the order content, dayText, monthText,
    // numberOfQuestionsAttempted.
    missingId: {
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.numberOfQuestionsAttempted;
      TextView numberOfQuestionsAttempted = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestionsAttempted == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ReviewProgressHorizontalCalendarCellBinding((RelativeLayout) rootView, content,
          dayText, monthText, numberOfQuestionsAttempted);
    }
    // Example: if content and dayText are found but monthText is not, id still holds
    // R.id.monthText and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
