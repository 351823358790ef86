/*
 * Attaches the toolbar_header layout into a given parent and binds the parent as root, exposing a
 * TestzappHeaderToolbar, the ImageView toolbarHeaderBack and the TextView toolbarHeaderLabel as
 * typed fields. inflate requires the parent, attaches into it and then calls bind on that parent,
 * so children are searched anywhere beneath it. bind accepts any view that contains the three IDs
 * and throws a NullPointerException naming the first absent one, checked in the order
 * layout_header_outer, toolbar_header_back, toolbar_header_label.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;

public final class ToolbarHeaderBinding implements ViewBinding {
  /**
   * The view passed to bind, uncast; after inflate it is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TestzappHeaderToolbar layoutHeaderOuter;

  @NonNull
  public final ImageView toolbarHeaderBack;

  @NonNull
  public final TextView toolbarHeaderLabel;

  private ToolbarHeaderBinding(@NonNull View rootView,
      @NonNull TestzappHeaderToolbar layoutHeaderOuter, @NonNull ImageView toolbarHeaderBack,
      @NonNull TextView toolbarHeaderLabel) {
    this.rootView = rootView;
    this.layoutHeaderOuter = layoutHeaderOuter;
    this.toolbarHeaderBack = toolbarHeaderBack;
    this.toolbarHeaderLabel = toolbarHeaderLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Attaching happens before bind, so if a child is then not found, the inflated views still
    // remain inside parent when the exception is thrown.
    inflater.inflate(R.layout.toolbar_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.layout_header_outer;
      TestzappHeaderToolbar layoutHeaderOuter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderOuter == null) {
        break missingId;
      }

      id = R.id.toolbar_header_back;
      ImageView toolbarHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderBack == null) {
        break missingId;
      }

      id = R.id.toolbar_header_label;
      TextView toolbarHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderLabel == null) {
        break missingId;
      }

      return new ToolbarHeaderBinding(rootView, layoutHeaderOuter, toolbarHeaderBack,
          toolbarHeaderLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
