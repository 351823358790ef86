/*
 * Wraps a FrameLayout-rooted layout in typed fields: two TextViews, a Spinner, a RecyclerView and
 * the project's own TestzappHeaderToolbar. inflate builds the tree from review_progress_fragment
 * and passes the root to bind. bind looks up five children by id in field order and builds the
 * binding through the private constructor. The first absent view makes bind throw, so a returned
 * binding has no null fields.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;

public final class ReviewProgressFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateSelected;

  @NonNull
  public final Spinner dateSpinner;

  /**
   * Typed as the project's TestzappHeaderToolbar, so the view under layout_header_outer must be
   * that class for bind's assignment to succeed.
   */
  @NonNull
  public final TestzappHeaderToolbar layoutHeaderOuter;

  @NonNull
  public final RecyclerView reviewProgressMainRecyclerView;

  @NonNull
  public final TextView toolbarHeaderLabel;

  private ReviewProgressFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dateSelected, @NonNull Spinner dateSpinner,
      @NonNull TestzappHeaderToolbar layoutHeaderOuter,
      @NonNull RecyclerView reviewProgressMainRecyclerView, @NonNull TextView toolbarHeaderLabel) {
    this.rootView = rootView;
    this.dateSelected = dateSelected;
    this.dateSpinner = dateSpinner;
    this.layoutHeaderOuter = layoutHeaderOuter;
    this.reviewProgressMainRecyclerView = reviewProgressMainRecyclerView;
    this.toolbarHeaderLabel = toolbarHeaderLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProgressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the root by hand if asked. attachToParent set to true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.review_progress_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProgressFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Five lookups run in field order. On a break, id names the first missing view; for example,
    // if only the toolbar is missing, dateSelected and dateSpinner are found and the error names
    // layout_header_outer.
    missingId: {
      id = R.id.dateSelected;
      TextView dateSelected = ViewBindings.findChildViewById(rootView, id);
      if (dateSelected == null) {
        break missingId;
      }

      id = R.id.dateSpinner;
      Spinner dateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateSpinner == null) {
        break missingId;
      }

      id = R.id.layout_header_outer;
      TestzappHeaderToolbar layoutHeaderOuter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderOuter == null) {
        break missingId;
      }

      id = R.id.reviewProgressMainRecyclerView;
      RecyclerView reviewProgressMainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgressMainRecyclerView == null) {
        break missingId;
      }

      // The lookup searches every level below the root, so this label is found wherever it sits in
      // that tree.
      id = R.id.toolbar_header_label;
      TextView toolbarHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. The arguments follow the
      // constructor's parameter order.
      return new ReviewProgressFragmentBinding((FrameLayout) rootView, dateSelected, dateSpinner,
          layoutHeaderOuter, reviewProgressMainRecyclerView, toolbarHeaderLabel);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
