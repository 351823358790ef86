/*
 * Builds and holds the views of one row in the multiple-match columns question, loaded from
 * R.layout.match_columns_multiple_option_item. inflate creates the tree and passes it to bind.
 * bind finds the left-side text, the right-side Spinner and a RecyclerView for the chosen options,
 * and stores them in final fields. Neither the Spinner nor the RecyclerView gets an adapter here,
 * so the caller must attach one to each before they show data.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class MatchColumnsMultipleOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lhsOptionTxt;

  @NonNull
  public final Spinner rhsOptionSpinner;

  @NonNull
  public final RecyclerView selectedOptionList;

  private MatchColumnsMultipleOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lhsOptionTxt, @NonNull Spinner rhsOptionSpinner,
      @NonNull RecyclerView selectedOptionList) {
    this.rootView = rootView;
    this.lhsOptionTxt = lhsOptionTxt;
    this.rhsOptionSpinner = rhsOptionSpinner;
    this.selectedOptionList = selectedOptionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchColumnsMultipleOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchColumnsMultipleOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but stays detached. It is added below
    // only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.match_columns_multiple_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchColumnsMultipleOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run left text, then spinner, then list, and id is updated before each one. For
    // example, if only selected_option_list is missing, the first two lookups succeed and the
    // break leaves id equal to R.id.selected_option_list.
    missingId: {
      id = R.id.lhs_option_txt;
      TextView lhsOptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (lhsOptionTxt == null) {
        break missingId;
      }

      id = R.id.rhs_option_spinner;
      Spinner rhsOptionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rhsOptionSpinner == null) {
        break missingId;
      }

      id = R.id.selected_option_list;
      RecyclerView selectedOptionList = ViewBindings.findChildViewById(rootView, id);
      if (selectedOptionList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MatchColumnsMultipleOptionItemBinding((ConstraintLayout) rootView, lhsOptionTxt,
          rhsOptionSpinner, selectedOptionList);
    }
    // getResourceName converts the id left by the failed lookup into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
