/*
 * Binds the bottom_list_selector layout, a LinearLayout root holding an AppCompatButton and a
 * RecyclerView. inflate creates the views and calls bind. bind finds the button and then the list,
 * returning a binding with both set or throwing NullPointerException that names the first missing
 * id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class BottomListSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding adds no click listener to btnDone and no adapter or layout manager to rcvOptions;
   * the caller sets these.
   */
  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final RecyclerView rcvOptions;

  private BottomListSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull RecyclerView rcvOptions) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.rcvOptions = rcvOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomListSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout parameters, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_list_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListSelectorBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // btnDone is searched before rcvOptions, so when both are missing the message names btnDone.
    missingId: {
      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.rcvOptions;
      RecyclerView rcvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast assumes a LinearLayout root and throws
      // ClassCastException otherwise.
      return new BottomListSelectorBinding((LinearLayout) rootView, btnDone, rcvOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
