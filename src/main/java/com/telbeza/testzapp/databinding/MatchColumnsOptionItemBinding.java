/*
 * Builds and holds the views of one row in the single-match columns question, loaded from
 * R.layout.match_columns_option_item. inflate creates the tree and passes it to bind. bind finds
 * the left text, a right-side Spinner and a right-side text by id, and keeps all three in final
 * fields. A caller can fill the left text, give the Spinner an adapter and use the right text as
 * needed through this binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class MatchColumnsOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lhsOptionTxt;

  @NonNull
  public final Spinner rhsOptionSpinner;

  @NonNull
  public final TextView rhsOptionTxt;

  private MatchColumnsOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lhsOptionTxt, @NonNull Spinner rhsOptionSpinner,
      @NonNull TextView rhsOptionTxt) {
    this.rootView = rootView;
    this.lhsOptionTxt = lhsOptionTxt;
    this.rhsOptionSpinner = rhsOptionSpinner;
    this.rhsOptionTxt = rhsOptionTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchColumnsOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchColumnsOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params during inflation but does not adopt the view. The
    // add below runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.match_columns_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchColumnsOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id equal to the view searched for. For example, a missing
    // rhs_option_txt gives R.id.rhs_option_txt here, after both earlier views were found.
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

      id = R.id.rhs_option_txt;
      TextView rhsOptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (rhsOptionTxt == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MatchColumnsOptionItemBinding((ConstraintLayout) rootView, lhsOptionTxt,
          rhsOptionSpinner, rhsOptionTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
