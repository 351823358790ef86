/*
 * Binds the screenshot_grid_item layout, a RelativeLayout root with a screenshot image and a
 * remove image. Both inflate overloads end in bind, which resolves screenshot and then
 * screenshot_remove. It builds the binding only when both exist.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ScreenshotGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView screenshot;

  @NonNull
  public final ImageView screenshotRemove;

  private ScreenshotGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView screenshot, @NonNull ImageView screenshotRemove) {
    this.rootView = rootView;
    this.screenshot = screenshot;
    this.screenshotRemove = screenshotRemove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a detached item.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the item root, not the parent, is returned and bound. A null parent
    // with attachToParent true throws NullPointerException below.
    View root = inflater.inflate(R.layout.screenshot_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotGridItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the two lookups so the error path knows which one failed.
    missingId: {
      id = R.id.screenshot;
      ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.screenshot_remove;
      ImageView screenshotRemove = ViewBindings.findChildViewById(rootView, id);
      if (screenshotRemove == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ScreenshotGridItemBinding((RelativeLayout) rootView, screenshot, screenshotRemove);
    }
    // For instance, a layout with screenshot but without screenshot_remove passes the first check,
    // breaks on the second, and the message names screenshot_remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
