/*
 * Wraps a CardView-rooted layout holding a Spinner and a RecyclerView in typed fields. inflate
 * builds the tree from review_progress_content_area and passes its root to bind. bind finds both
 * children by id and returns the binding, or throws if either is absent.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ReviewProgressContentAreaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Spinner contentAreaDateSpinner;

  @NonNull
  public final RecyclerView contentAreaRecyclerView;

  private ReviewProgressContentAreaBinding(@NonNull CardView rootView,
      @NonNull Spinner contentAreaDateSpinner, @NonNull RecyclerView contentAreaRecyclerView) {
    this.rootView = rootView;
    this.contentAreaDateSpinner = contentAreaDateSpinner;
    this.contentAreaRecyclerView = contentAreaRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProgressContentAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProgressContentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view itself when attachToParent is true. A null parent
    // then throws at addView.
    View root = inflater.inflate(R.layout.review_progress_content_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProgressContentAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The spinner is checked before the list. After a break, id is whichever of the two was not
    // found first, and the error reports that one.
    missingId: {
      id = R.id.contentAreaDateSpinner;
      Spinner contentAreaDateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (contentAreaDateSpinner == null) {
        break missingId;
      }

      id = R.id.contentAreaRecyclerView;
      RecyclerView contentAreaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentAreaRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a CardView.
      return new ReviewProgressContentAreaBinding((CardView) rootView, contentAreaDateSpinner,
          contentAreaRecyclerView);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
