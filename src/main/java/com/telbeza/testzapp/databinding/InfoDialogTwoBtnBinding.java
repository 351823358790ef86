/*
 * Builds and holds the views of the two-button info dialog layout. The two-argument and
 * three-argument inflate methods create the view tree from R.layout.info_dialog_two_btn,
 * optionally add it to a parent, and hand it to bind. bind looks up the title, the message and
 * both buttons by id, then stores them in final fields. Callers reach the widgets through these
 * fields, and getRoot returns the top view that holds them all.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class InfoDialogTwoBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * bind does not look this up by id. It fills it by casting the root, so messageRL and getRoot()
   * return the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout messageRL;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  private InfoDialogTwoBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull RelativeLayout messageRL, @NonNull Button negativeButton,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.messageRL = messageRL;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogTwoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogTwoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root from it, while false
    // keeps the root unattached. Attaching happens just below, and only on request. If
    // attachToParent is true, parent must not be null, or parent.addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.info_dialog_two_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogTwoBtnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break out of this labeled block leaves id
    // holding the first required view that was not found. For example, a missing negative button
    // stops the block with id equal to R.id.negativeButton, and the two title and message lookups
    // before it have already succeeded.
    missingId: {
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      RelativeLayout messageRL = (RelativeLayout) rootView;

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new InfoDialogTwoBtnBinding((RelativeLayout) rootView, dialogMessage, dialogTitle,
          messageRL, negativeButton, positiveButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the view. It throws Resources.NotFoundException instead if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
