/*
 * Inflates or wraps the updated_quiz_list_cell layout, whose root is a RelativeLayout, and exposes
 * the ImageViews deleteQuiz and icon and the TextView quizName as typed fields. Both inflate
 * overloads end in bind, which resolves the three IDs in order. It builds the binding only when
 * all exist, otherwise throwing a NullPointerException with the first absent ID's resource name.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class UpdatedQuizListCellBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to RelativeLayout, which happens only after the three
   * lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteQuiz;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView quizName;

  private UpdatedQuizListCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteQuiz, @NonNull ImageView icon, @NonNull TextView quizName) {
    this.rootView = rootView;
    this.deleteQuiz = deleteQuiz;
    this.icon = icon;
    this.quizName = quizName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatedQuizListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatedQuizListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters while attachToRoot stays false; addView below
    // attaches only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.updated_quiz_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatedQuizListCellBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.deleteQuiz;
      ImageView deleteQuiz = ViewBindings.findChildViewById(rootView, id);
      if (deleteQuiz == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.quizName;
      TextView quizName = ViewBindings.findChildViewById(rootView, id);
      if (quizName == null) {
        break missingId;
      }

      // Reached only when none of the three lookups returned null; e.g. a root holding deleteQuiz
      // and icon but no quizName breaks out with id set to R.id.quizName instead.
      return new UpdatedQuizListCellBinding((RelativeLayout) rootView, deleteQuiz, icon, quizName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
