/*
 * Binds question_toolbar_footer by inflating its views directly into a given parent and then
 * searching that parent for the Toolbar and the LinearLayout. Unlike the other bindings, here the
 * parent itself serves as the binding's root, so getRoot returns the caller's ViewGroup.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class QuestionToolbarFooterBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type, because the root is whatever view is passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbarFooter;

  @NonNull
  public final LinearLayout toolbarFooterLayout;

  private QuestionToolbarFooterBinding(@NonNull View rootView, @NonNull Toolbar toolbarFooter,
      @NonNull LinearLayout toolbarFooterLayout) {
    this.rootView = rootView;
    this.toolbarFooter = toolbarFooter;
    this.toolbarFooterLayout = toolbarFooterLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionToolbarFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the views are added straight into parent; a null parent fails
    // here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to parent, so
    // there is no attach flag and no parentless form.
    inflater.inflate(R.layout.question_toolbar_footer, parent);
    // parent is passed to bind, so both lookups search under the caller's ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static QuestionToolbarFooterBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.toolbar_footer;
      Toolbar toolbarFooter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFooter == null) {
        break missingId;
      }

      id = R.id.toolbar_footer_layout;
      LinearLayout toolbarFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFooterLayout == null) {
        break missingId;
      }

      return new QuestionToolbarFooterBinding(rootView, toolbarFooter, toolbarFooterLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
