/*
 * Wraps a CardView-rooted layout holding a single BarChart from the imported charting library.
 * inflate builds the tree from review_progress_graph and passes its root to bind. bind finds the
 * chart by id and returns the binding, or throws if the chart is absent.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.telbeza.testzapp.R;

public final class ReviewProgressGraphBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Must be a com.github.mikephil BarChart in the layout, or bind's assignment raises
   * ClassCastException.
   */
  @NonNull
  public final BarChart reviewProgressBarChart;

  private ReviewProgressGraphBinding(@NonNull CardView rootView,
      @NonNull BarChart reviewProgressBarChart) {
    this.rootView = rootView;
    this.reviewProgressBarChart = reviewProgressBarChart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProgressGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProgressGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand when attachToParent is true. A null parent
    // in that case throws at addView.
    View root = inflater.inflate(R.layout.review_progress_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProgressGraphBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Only one view is required here, so a break always leaves id at reviewProgressBarChart.
    missingId: {
      id = R.id.reviewProgressBarChart;
      BarChart reviewProgressBarChart = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgressBarChart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ReviewProgressGraphBinding((CardView) rootView, reviewProgressBarChart);
    }
    // The chart's numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
