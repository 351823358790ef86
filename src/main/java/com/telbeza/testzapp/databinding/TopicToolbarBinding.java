/*
 * Inflates or wraps the topic_toolbar layout, whose root must be a LinearLayout, and exposes five
 * children, among them a TestzappHeaderToolbar and a ToggleButton, as typed fields. The
 * single-argument inflate delegates to the three-argument one with no parent; that overload
 * inflates detached, optionally attaches, and passes the new root to bind. bind looks up
 * topic_title, topic_toolbar, topic_toolbar_back, topic_toolbar_favorite and
 * topic_toolbar_index_back in that order, building the binding only when every one is found.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;

public final class TopicToolbarBinding implements ViewBinding {
  /**
   * Cast from the view given to bind only after all five lookups succeed, so a non-LinearLayout
   * root that has the children fails with ClassCastException rather than the missing-ID message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final TestzappHeaderToolbar topicToolbar;

  @NonNull
  public final ImageView topicToolbarBack;

  @NonNull
  public final ToggleButton topicToolbarFavorite;

  @NonNull
  public final ImageView topicToolbarIndexBack;

  private TopicToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView topicTitle,
      @NonNull TestzappHeaderToolbar topicToolbar, @NonNull ImageView topicToolbarBack,
      @NonNull ToggleButton topicToolbarFavorite, @NonNull ImageView topicToolbarIndexBack) {
    this.rootView = rootView;
    this.topicTitle = topicTitle;
    this.topicToolbar = topicToolbar;
    this.topicToolbarBack = topicToolbarBack;
    this.topicToolbarFavorite = topicToolbarFavorite;
    this.topicToolbarIndexBack = topicToolbarIndexBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is never
    // attached; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws on addView, so that combination needs a real
    // container.
    View root = inflater.inflate(R.layout.topic_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.topic_title;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      id = R.id.topic_toolbar;
      TestzappHeaderToolbar topicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topicToolbar == null) {
        break missingId;
      }

      id = R.id.topic_toolbar_back;
      ImageView topicToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (topicToolbarBack == null) {
        break missingId;
      }

      id = R.id.topic_toolbar_favorite;
      ToggleButton topicToolbarFavorite = ViewBindings.findChildViewById(rootView, id);
      if (topicToolbarFavorite == null) {
        break missingId;
      }

      id = R.id.topic_toolbar_index_back;
      ImageView topicToolbarIndexBack = ViewBindings.findChildViewById(rootView, id);
      if (topicToolbarIndexBack == null) {
        break missingId;
      }

      return new TopicToolbarBinding((LinearLayout) rootView, topicTitle, topicToolbar,
          topicToolbarBack, topicToolbarFavorite, topicToolbarIndexBack);
    }
    // The resource name comes from the root's Resources, so the message shows, e.g.,
    // topic_toolbar_favorite in full when that ToggleButton is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
