/*
 * Wraps the layout R.layout.match_column_selected_option, whose only bound view is its
 * ConstraintLayout root. bind does no child lookups, so it never reports a missing view. Callers
 * reach anything inside the layout through getRoot.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telbeza.testzapp.R;

public final class MatchColumnSelectedOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MatchColumnSelectedOptionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchColumnSelectedOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchColumnSelectedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The root is added to it below only when
    // attachToParent is true, and a null parent on that path throws.
    View root = inflater.inflate(R.layout.match_column_selected_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchColumnSelectedOptionBinding bind(@NonNull View rootView) {
    // No child lookup would fail on a null root, so this check supplies the null rule itself and
    // names the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view passes the check above, but this cast throws ClassCastException unless the
    // view is a ConstraintLayout.
    return new MatchColumnSelectedOptionBinding((ConstraintLayout) rootView);
  }
}
