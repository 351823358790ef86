/*
 * Binds the already_rated_app layout: two buttons, a close image and two text views under a
 * ConstraintLayout root. inflate inflates that layout and forwards its root to bind. bind looks up
 * the five views in order and returns a binding only when all of them are present; otherwise it
 * throws NullPointerException with the name of the first missing id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class AlreadyRatedAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDontAskAgain;

  @NonNull
  public final Button btnUpdate;

  /**
   * imageClose is typed ImageView, not a button, so any close action comes from a listener the
   * caller sets on it.
   */
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textUpdateTitle;

  @NonNull
  public final TextView txtUpdateDescription;

  private AlreadyRatedAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDontAskAgain, @NonNull Button btnUpdate, @NonNull ImageView imageClose,
      @NonNull TextView textUpdateTitle, @NonNull TextView txtUpdateDescription) {
    this.rootView = rootView;
    this.btnDontAskAgain = btnDontAskAgain;
    this.btnUpdate = btnUpdate;
    this.imageClose = imageClose;
    this.textUpdateTitle = textUpdateTitle;
    this.txtUpdateDescription = txtUpdateDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlreadyRatedAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not applied when the layout is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlreadyRatedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so parent only supplies layout parameters here;
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.already_rated_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlreadyRatedAppBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // The lookup order is btnDontAskAgain, btnUpdate, imageClose, textUpdateTitle,
    // txtUpdateDescription. If imageClose is absent, id stays R.id.imageClose and the two text
    // views are not searched.
    missingId: {
      id = R.id.btnDontAskAgain;
      Button btnDontAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnDontAskAgain == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.textUpdateTitle;
      TextView textUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateTitle == null) {
        break missingId;
      }

      id = R.id.txtUpdateDescription;
      TextView txtUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateDescription == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException here even after every lookup has succeeded.
      return new AlreadyRatedAppBinding((ConstraintLayout) rootView, btnDontAskAgain, btnUpdate,
          imageClose, textUpdateTitle, txtUpdateDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
