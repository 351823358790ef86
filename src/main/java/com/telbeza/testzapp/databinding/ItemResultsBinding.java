/*
 * Builds and holds the views of one result entry, loaded from R.layout.item_results. inflate
 * creates the tree and passes it to bind. bind finds the question text and a RecyclerView meant
 * for that entry's options, and keeps both in final fields. The RecyclerView has no adapter or
 * layout manager set here, so the caller must supply them before it shows any rows.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ItemResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvOptions;

  @NonNull
  public final AppCompatTextView txtQuestion;

  private ItemResultsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvOptions,
      @NonNull AppCompatTextView txtQuestion) {
    this.rootView = rootView;
    this.rcvOptions = rcvOptions;
    this.txtQuestion = txtQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params without attaching. The explicit add below runs
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so if rcvOptions is missing the break reports
      // R.id.rcvOptions. If rcvOptions is found but txtQuestion is missing, the break reports
      // R.id.txtQuestion.
      id = R.id.rcvOptions;
      RecyclerView rcvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      AppCompatTextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemResultsBinding((LinearLayout) rootView, rcvOptions, txtQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
