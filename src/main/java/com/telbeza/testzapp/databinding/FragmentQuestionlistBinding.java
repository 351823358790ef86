/*
 * Builds typed references to the views of the fragment_questionlist layout. bind finds the
 * question grid card and the recycler view under the root, wraps the timer_grid view in a
 * CountDownTimerBinding, and throws a NullPointerException naming the first ID it cannot find. The
 * inflate overloads inflate the layout and then defer to bind.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class FragmentQuestionlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView questionGridCard;

  @NonNull
  public final RelativeLayout questionListviewRelativeLayout;

  @NonNull
  public final RecyclerView rvQuestions;

  /**
   * Nested binding for the view with ID timer_grid, built by CountDownTimerBinding.bind on that
   * child.
   */
  @NonNull
  public final CountDownTimerBinding timerGrid;

  private FragmentQuestionlistBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView questionGridCard, @NonNull RelativeLayout questionListviewRelativeLayout,
      @NonNull RecyclerView rvQuestions, @NonNull CountDownTimerBinding timerGrid) {
    this.rootView = rootView;
    this.questionGridCard = questionGridCard;
    this.questionListviewRelativeLayout = questionListviewRelativeLayout;
    this.rvQuestions = rvQuestions;
    this.timerGrid = timerGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_questionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.question_grid_card;
      CardView questionGridCard = ViewBindings.findChildViewById(rootView, id);
      if (questionGridCard == null) {
        break missingId;
      }

      // The root itself fills this field, so it is the same object as rootView. A root that is not
      // a RelativeLayout fails here with ClassCastException.
      RelativeLayout questionListviewRelativeLayout = (RelativeLayout) rootView;

      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.timer_grid;
      View timerGrid = ViewBindings.findChildViewById(rootView, id);
      if (timerGrid == null) {
        break missingId;
      }
      CountDownTimerBinding binding_timerGrid = CountDownTimerBinding.bind(timerGrid);

      return new FragmentQuestionlistBinding((RelativeLayout) rootView, questionGridCard,
          questionListviewRelativeLayout, rvQuestions, binding_timerGrid);
    }
    // id holds the ID of the lookup that broke out. For example, if rv_questions is missing, the
    // message names id/rv_questions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
