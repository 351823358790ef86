/*
 * Builds and holds the view of one numbered text row, loaded from R.layout.item_numbered_text.
 * inflate creates the tree and passes it to bind. bind finds the single AppCompatTextView by id
 * and keeps it beside the LinearLayout root for callers to fill.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ItemNumberedTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtOption;

  private ItemNumberedTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtOption) {
    this.rootView = rootView;
    this.txtOption = txtOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumberedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the parent only shapes its layout params. It is added to
    // the parent below only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_numbered_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberedTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout has only one required child, so on a break id can only be R.id.txtOption.
      id = R.id.txtOption;
      AppCompatTextView txtOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOption == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemNumberedTextBinding((LinearLayout) rootView, txtOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
