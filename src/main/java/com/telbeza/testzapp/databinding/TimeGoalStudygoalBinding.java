/*
 * Inflates or wraps the time_goal_studygoal layout and exposes its CardView root plus three
 * required children as typed final fields. Both inflate overloads lead into bind, which looks up
 * each child by ID under the root. It builds the object only when all three are found; otherwise
 * it throws a NullPointerException naming the first absent ID.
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

public final class TimeGoalStudygoalBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to CardView, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView setDurationTV;

  @NonNull
  public final TextView textView7;

  private TimeGoalStudygoalBinding(@NonNull CardView rootView, @NonNull View divider2,
      @NonNull TextView setDurationTV, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.setDurationTV = setDurationTV;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeGoalStudygoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeGoalStudygoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent's layout parameters
    // without attaching, so attachment is decided below; when attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.time_goal_studygoal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeGoalStudygoalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.setDurationTV;
      TextView setDurationTV = ViewBindings.findChildViewById(rootView, id);
      if (setDurationTV == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new TimeGoalStudygoalBinding((CardView) rootView, divider2, setDurationTV, textView7);
    }
    // id still holds the last ID assigned before the break, e.g. if divider2 is found but
    // setDurationTV is not, this resolves R.id.setDurationTV to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
