/*
 * Builds and holds the views of one option row that pairs a checkbox with a text label, loaded
 * from R.layout.item_options_list. inflate creates the tree and passes it to bind. bind finds both
 * views by id and stores them in final fields. Callers can then read or set the checkbox state and
 * the label through the binding.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ItemOptionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkStatus;

  @NonNull
  public final AppCompatTextView txtOption;

  private ItemOptionsListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox chkStatus, @NonNull AppCompatTextView txtOption) {
    this.rootView = rootView;
    this.chkStatus = chkStatus;
    this.txtOption = txtOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but does not receive the view yet. It is added below only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_options_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is looked up first. If it is absent, id stays R.id.chk_status and the text
      // lookup is skipped. The exception then names only that first missing view, even if both are
      // absent.
      id = R.id.chk_status;
      AppCompatCheckBox chkStatus = ViewBindings.findChildViewById(rootView, id);
      if (chkStatus == null) {
        break missingId;
      }

      id = R.id.txtOption;
      AppCompatTextView txtOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOption == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of item_options_list is not a
      // LinearLayout.
      return new ItemOptionsListBinding((LinearLayout) rootView, chkStatus, txtOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
