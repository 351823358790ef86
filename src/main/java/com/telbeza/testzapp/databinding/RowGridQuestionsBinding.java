/*
 * Binds the row_grid_questions layout, whose LinearLayout root holds a question TextView. bind
 * needs only one lookup, for tv_question, and throws naming it if that view is absent.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class RowGridQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvQuestion;

  private RowGridQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGridQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGridQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row itself as the returned view. A null parent with
    // attachToParent true throws NullPointerException on the next call.
    View root = inflater.inflate(R.layout.row_grid_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGridQuestionsBinding bind(@NonNull View rootView) {
    // linearLayout is rootView itself, cast rather than looked up, so it and getRoot() return the
    // same object and it cannot send bind to the error path. A root that is not a LinearLayout
    // throws ClassCastException here, before any lookup.
    LinearLayout linearLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail once that cast
      // passed.
      return new RowGridQuestionsBinding((LinearLayout) rootView, linearLayout, tvQuestion);
    }
    // The only way here is a null tv_question, so id always equals R.id.tv_question at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
