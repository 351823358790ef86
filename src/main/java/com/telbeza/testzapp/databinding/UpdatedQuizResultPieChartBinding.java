/*
 * Binds the quiz result layout that holds a single PieChart, so callers can configure the chart
 * directly. inflate builds the layout and hands the root to bind, which looks up the chart by id.
 * If the chart is absent, bind throws a NullPointerException naming its id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.telbeza.testzapp.R;

public final class UpdatedQuizResultPieChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PieChart quizResultPieChart;

  private UpdatedQuizResultPieChartBinding(@NonNull RelativeLayout rootView,
      @NonNull PieChart quizResultPieChart) {
    this.rootView = rootView;
    this.quizResultPieChart = quizResultPieChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatedQuizResultPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatedQuizResultPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; the view is added by hand
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.updated_quiz_result_pie_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatedQuizResultPieChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.quiz_result_pie_chart;
      PieChart quizResultPieChart = ViewBindings.findChildViewById(rootView, id);
      if (quizResultPieChart == null) {
        break missingId;
      }

      // Both the chart lookup and this cast must succeed; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new UpdatedQuizResultPieChartBinding((RelativeLayout) rootView, quizResultPieChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
