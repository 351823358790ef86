/*
 * Inflates or wraps the tool_bar layout, whose root must be a Toolbar, and exposes four looked-up
 * children plus the root itself as typed fields. The inflate overloads delegate to bind, which
 * resolves each child by ID in order: back_button, ic_layout_change, toolbar_header, toolbar_logo.
 * The first one not found ends the lookup and is reported by resource name in a
 * NullPointerException, so a binding is built only when every child exists.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView icLayoutChange;

  /**
   * Same object as rootView: bind fills it with the cast root, not with a child lookup, so it can
   * never be the ID reported as missing.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarHeader;

  @NonNull
  public final ImageView toolbarLogo;

  private ToolBarBinding(@NonNull Toolbar rootView, @NonNull ImageView backButton,
      @NonNull ImageView icLayoutChange, @NonNull Toolbar toolBar, @NonNull TextView toolbarHeader,
      @NonNull ImageView toolbarLogo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.icLayoutChange = icLayoutChange;
    this.toolBar = toolBar;
    this.toolbarHeader = toolbarHeader;
    this.toolbarLogo = toolbarLogo;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the caller's attachToParent flag alone decides whether
    // addView runs; true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ic_layout_change;
      ImageView icLayoutChange = ViewBindings.findChildViewById(rootView, id);
      if (icLayoutChange == null) {
        break missingId;
      }

      // The cast happens after two lookups, so a root that is not a Toolbar is reported only once
      // back_button and ic_layout_change were found, and as ClassCastException rather than the
      // missing-ID message.
      Toolbar toolBar = (Toolbar) rootView;

      id = R.id.toolbar_header;
      TextView toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      return new ToolBarBinding((Toolbar) rootView, backButton, icLayoutChange, toolBar,
          toolbarHeader, toolbarLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
