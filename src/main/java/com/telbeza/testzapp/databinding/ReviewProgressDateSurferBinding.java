/*
 * Wraps a CardView-rooted layout with a RecyclerView, a ProgressBar and an ImageView in typed
 * fields. inflate creates the tree from review_progress_date_surfer and hands it to bind. bind
 * finds all three children by id before calling the private constructor. If one is absent, bind
 * throws instead of returning a binding, so callers can use every field without null checks.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ReviewProgressDateSurferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView reviewProgressDatePicker;

  private ReviewProgressDateSurferBinding(@NonNull CardView rootView,
      @NonNull RecyclerView calendarRecyclerView, @NonNull ProgressBar loadingProgressBar,
      @NonNull ImageView reviewProgressDatePicker) {
    this.rootView = rootView;
    this.calendarRecyclerView = calendarRecyclerView;
    this.loadingProgressBar = loadingProgressBar;
    this.reviewProgressDatePicker = reviewProgressDatePicker;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProgressDateSurferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProgressDateSurferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when attachToParent is true. In that case a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.review_progress_date_surfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProgressDateSurferBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups go list, progress bar, date picker. id keeps the current one, so a break leaves it
    // naming the first view not found.
    missingId: {
      id = R.id.calendarRecyclerView;
      RecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      // Like the other lookups, this searches the whole tree below the root rather than only its
      // direct children.
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.review_progress_date_picker;
      ImageView reviewProgressDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgressDatePicker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ReviewProgressDateSurferBinding((CardView) rootView, calendarRecyclerView,
          loadingProgressBar, reviewProgressDatePicker);
    }
    // Converts the failing id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
