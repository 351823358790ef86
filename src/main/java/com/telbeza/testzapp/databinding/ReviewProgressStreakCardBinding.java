/*
 * Wraps the review_progress_streak_card layout, whose root is a CardView, and exposes the card's
 * text views as final fields. The inflate overloads create the view tree and pass it to bind. bind
 * resolves every child by ID before the private constructor runs, so no field is null on a
 * returned instance. bind may also be given a view inflated elsewhere, as long as its root type
 * and child IDs match.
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

public final class ReviewProgressStreakCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView currentStreak;

  @NonNull
  public final TextView currentStreakText;

  @NonNull
  public final TextView personalLongest;

  @NonNull
  public final TextView title;

  private ReviewProgressStreakCardBinding(@NonNull CardView rootView,
      @NonNull TextView currentStreak, @NonNull TextView currentStreakText,
      @NonNull TextView personalLongest, @NonNull TextView title) {
    this.rootView = rootView;
    this.currentStreak = currentStreak;
    this.currentStreakText = currentStreakText;
    this.personalLongest = personalLongest;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProgressStreakCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProgressStreakCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterward means the returned root is
    // the card itself, not the parent.
    View root = inflater.inflate(R.layout.review_progress_streak_card, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProgressStreakCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so after a break it holds the ID of the first
    // child not found. The order checked is current_streak, current_streak_text, personal_longest,
    // title.
    missingId: {
      id = R.id.current_streak;
      TextView currentStreak = ViewBindings.findChildViewById(rootView, id);
      if (currentStreak == null) {
        break missingId;
      }

      id = R.id.current_streak_text;
      TextView currentStreakText = ViewBindings.findChildViewById(rootView, id);
      if (currentStreakText == null) {
        break missingId;
      }

      id = R.id.personal_longest;
      TextView personalLongest = ViewBindings.findChildViewById(rootView, id);
      if (personalLongest == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ReviewProgressStreakCardBinding((CardView) rootView, currentStreak,
          currentStreakText, personalLongest, title);
    }
    // getResourceName turns the numeric ID into its resource name for the message. For example, it
    // gives the entry for personal_longest when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
