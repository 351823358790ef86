/*
 * Binds the split screen's list and viewer containers, plus dividers, launch text and toolbar that
 * may or may not exist, to typed fields. Only the two FrameLayout containers are checked, so those
 * fields and the drawer are always set. The divider, launch text and toolbar fields are null
 * wherever the inflated layout lacks that id. The root is kept as a plain View with no cast, so
 * the layout's top element can be of any type. inflate builds the tree and passes its root to
 * bind, which decides what is required.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivitySplitScreenBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts any kind of root without a cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Null whenever the inflated layout has no view with this id, so code using these fields checks
   * for null first.
   */
  @Nullable
  public final View dividebar;

  @Nullable
  public final View dividebarHorizontal;

  /**
   * Always the root itself, never a separate child.
   */
  @NonNull
  public final View splitscreenActivityDrawer;

  @Nullable
  public final TextView splitscreenActivityLaunchText;

  @NonNull
  public final FrameLayout topicListFragment;

  @NonNull
  public final FrameLayout topicViewerFragment;

  @Nullable
  public final Toolbar universalToolbar;

  private ActivitySplitScreenBinding(@NonNull View rootView, @Nullable View dividebar,
      @Nullable View dividebarHorizontal, @NonNull View splitscreenActivityDrawer,
      @Nullable TextView splitscreenActivityLaunchText, @NonNull FrameLayout topicListFragment,
      @NonNull FrameLayout topicViewerFragment, @Nullable Toolbar universalToolbar) {
    this.rootView = rootView;
    this.dividebar = dividebar;
    this.dividebarHorizontal = dividebarHorizontal;
    this.splitscreenActivityDrawer = splitscreenActivityDrawer;
    this.splitscreenActivityLaunchText = splitscreenActivityLaunchText;
    this.topicListFragment = topicListFragment;
    this.topicViewerFragment = topicViewerFragment;
    this.universalToolbar = universalToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent, so it is done by hand below and bind
    // always receives the new root.
    View root = inflater.inflate(R.layout.activity_split_screen, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitScreenBinding bind(@NonNull View rootView) {
    // Only the fragment containers are required; a missing one breaks out to the exception below.
    int id;
    // The lookups for optional views also overwrite id, but each required lookup sets id again
    // before its check, so after a break, id still names the missing container.
    missingId: {
      id = R.id.dividebar;
      View dividebar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dividebarHorizontal;
      View dividebarHorizontal = ViewBindings.findChildViewById(rootView, id);

      // No lookup is needed, so id is not updated for this field.
      View splitscreenActivityDrawer = rootView;

      id = R.id.splitscreen_activity_launch_text;
      TextView splitscreenActivityLaunchText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.topic_list_fragment;
      FrameLayout topicListFragment = ViewBindings.findChildViewById(rootView, id);
      if (topicListFragment == null) {
        break missingId;
      }

      id = R.id.topic_viewer_fragment;
      FrameLayout topicViewerFragment = ViewBindings.findChildViewById(rootView, id);
      if (topicViewerFragment == null) {
        break missingId;
      }

      id = R.id.universal_toolbar;
      // A missing toolbar leaves this null and does not stop the build.
      Toolbar universalToolbar = ViewBindings.findChildViewById(rootView, id);

      // Only the two containers are known to be non-null here.
      return new ActivitySplitScreenBinding(rootView, dividebar, dividebarHorizontal,
          splitscreenActivityDrawer, splitscreenActivityLaunchText, topicListFragment,
          topicViewerFragment, universalToolbar);
    }
    // For example, a layout without the viewer container produces a message ending in
    // :id/topic_viewer_fragment, after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
