/*
 * Attaches the toolbar_contact_support layout to a caller-supplied parent and exposes five of its
 * views as typed fields. The root here is the parent itself: inflate always attaches and then
 * binds the parent, so lookups search everything under the parent, including views it already
 * held. bind can also be called on any view that already contains the children; the first of
 * toolbar_feedback, toolbar_footer_layout, top_left_button, top_right_button and topic_title that
 * is absent raises a NullPointerException naming it.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ToolbarContactSupportBinding implements ViewBinding {
  /**
   * Kept as a plain View because it is whatever view bind received, with no cast; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbarFeedback;

  @NonNull
  public final LinearLayout toolbarFooterLayout;

  @NonNull
  public final Button topLeftButton;

  @NonNull
  public final Button topRightButton;

  @NonNull
  public final TextView topicTitle;

  private ToolbarContactSupportBinding(@NonNull View rootView, @NonNull Toolbar toolbarFeedback,
      @NonNull LinearLayout toolbarFooterLayout, @NonNull Button topLeftButton,
      @NonNull Button topRightButton, @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.toolbarFeedback = toolbarFeedback;
    this.toolbarFooterLayout = toolbarFooterLayout;
    this.topLeftButton = topLeftButton;
    this.topRightButton = topRightButton;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is only ever inflated into it; there is no overload
    // that inflates detached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to parent, so the layout's views end up under parent
    // before bind searches it.
    inflater.inflate(R.layout.toolbar_contact_support, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarContactSupportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.toolbar_feedback;
      Toolbar toolbarFeedback = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFeedback == null) {
        break missingId;
      }

      id = R.id.toolbar_footer_layout;
      LinearLayout toolbarFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFooterLayout == null) {
        break missingId;
      }

      id = R.id.top_left_button;
      Button topLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (topLeftButton == null) {
        break missingId;
      }

      id = R.id.top_right_button;
      Button topRightButton = ViewBindings.findChildViewById(rootView, id);
      if (topRightButton == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, so the root's own type is never checked here.
      return new ToolbarContactSupportBinding(rootView, toolbarFeedback, toolbarFooterLayout,
          topLeftButton, topRightButton, topicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
