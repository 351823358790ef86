/*
 * Inflates or wraps the updated_quiz_result_avg_time_spent_section layout and exposes its
 * RelativeLayout root and five children as typed fields: two TextViews, a nested RelativeLayout
 * and two plain Views. The inflate overloads share one path into bind, which finds each child by
 * ID under the root in the order avgTimeTakenTextView, data, seperator, seperator1,
 * totalTimeTakenTextView. Construction happens only once all five are found; the first absent ID
 * ends the search and is reported by resource name in a NullPointerException.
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

public final class UpdatedQuizResultAvgTimeSpentSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView avgTimeTakenTextView;

  @NonNull
  public final RelativeLayout data;

  /**
   * Typed as plain View, so only the base View API is available on seperator and seperator1
   * without a cast.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final View seperator1;

  @NonNull
  public final TextView totalTimeTakenTextView;

  private UpdatedQuizResultAvgTimeSpentSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView avgTimeTakenTextView, @NonNull RelativeLayout data,
      @NonNull View seperator, @NonNull View seperator1, @NonNull TextView totalTimeTakenTextView) {
    this.rootView = rootView;
    this.avgTimeTakenTextView = avgTimeTakenTextView;
    this.data = data;
    this.seperator = seperator;
    this.seperator1 = seperator1;
    this.totalTimeTakenTextView = totalTimeTakenTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatedQuizResultAvgTimeSpentSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatedQuizResultAvgTimeSpentSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the caller's flag decides attachment; when it is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.updated_quiz_result_avg_time_spent_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatedQuizResultAvgTimeSpentSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.avgTimeTakenTextView;
      TextView avgTimeTakenTextView = ViewBindings.findChildViewById(rootView, id);
      if (avgTimeTakenTextView == null) {
        break missingId;
      }

      id = R.id.data;
      RelativeLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.seperator1;
      View seperator1 = ViewBindings.findChildViewById(rootView, id);
      if (seperator1 == null) {
        break missingId;
      }

      id = R.id.totalTimeTakenTextView;
      TextView totalTimeTakenTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeTakenTextView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException instead of a missing-ID message.
      return new UpdatedQuizResultAvgTimeSpentSectionBinding((RelativeLayout) rootView,
          avgTimeTakenTextView, data, seperator, seperator1, totalTimeTakenTextView);
    }
    // Example: with avgTimeTakenTextView, data and seperator present but seperator1 absent, id
    // still equals R.id.seperator1 and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
