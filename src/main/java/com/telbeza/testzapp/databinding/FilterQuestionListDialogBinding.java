/*
 * Binds the filter_question_list_dialog layout, a RelativeLayout root holding seven TextViews,
 * into typed fields. Both inflate overloads build the view tree and call bind, which resolves the
 * seven ids in declaration order. It builds the binding only when all of them exist. If any lookup
 * returns null, the labelled block is left early and a NullPointerException carries the resource
 * name of that id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class FilterQuestionListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allTV;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView correctTV;

  @NonNull
  public final TextView filterTag;

  @NonNull
  public final TextView incorrectTV;

  @NonNull
  public final TextView multipleAttemptsTV;

  @NonNull
  public final TextView unattemptedTV;

  /**
   * Private, so every instance has all seven children non-null.
   */
  private FilterQuestionListDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView allTV,
      @NonNull TextView cancelTV, @NonNull TextView correctTV, @NonNull TextView filterTag,
      @NonNull TextView incorrectTV, @NonNull TextView multipleAttemptsTV,
      @NonNull TextView unattemptedTV) {
    this.rootView = rootView;
    this.allTV = allTV;
    this.cancelTV = cancelTV;
    this.correctTV = correctTV;
    this.filterTag = filterTag;
    this.incorrectTV = incorrectTV;
    this.multipleAttemptsTV = multipleAttemptsTV;
    this.unattemptedTV = unattemptedTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterQuestionListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: no layout params come from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterQuestionListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here regardless of the argument; attaching is done by
    // addView below so the returned root stays this layout's RelativeLayout.
    View root = inflater.inflate(R.layout.filter_question_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterQuestionListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at the break it holds exactly the id that failed.
      id = R.id.allTV;
      TextView allTV = ViewBindings.findChildViewById(rootView, id);
      if (allTV == null) {
        break missingId;
      }

      id = R.id.cancelTV;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.correctTV;
      TextView correctTV = ViewBindings.findChildViewById(rootView, id);
      if (correctTV == null) {
        break missingId;
      }

      id = R.id.filterTag;
      TextView filterTag = ViewBindings.findChildViewById(rootView, id);
      if (filterTag == null) {
        break missingId;
      }

      id = R.id.incorrectTV;
      TextView incorrectTV = ViewBindings.findChildViewById(rootView, id);
      if (incorrectTV == null) {
        break missingId;
      }

      id = R.id.multipleAttemptsTV;
      TextView multipleAttemptsTV = ViewBindings.findChildViewById(rootView, id);
      if (multipleAttemptsTV == null) {
        break missingId;
      }

      id = R.id.unattemptedTV;
      TextView unattemptedTV = ViewBindings.findChildViewById(rootView, id);
      if (unattemptedTV == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a view whose root is not a
      // RelativeLayout, even when all children are found.
      return new FilterQuestionListDialogBinding((RelativeLayout) rootView, allTV, cancelTV,
          correctTV, filterTag, incorrectTV, multipleAttemptsTV, unattemptedTV);
    }
    // Resolves the numeric id through rootView's resources into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
