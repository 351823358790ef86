/*
 * Binds the popup_group layout, exposing its ConstraintLayout root and the single
 * TextInputEditText found under it by id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.telbeza.testzapp.R;

public final class PopupGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText groupName;

  /**
   * Only bind calls this, after the text field was found, so groupName is never null.
   */
  private PopupGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText groupName) {
    this.rootView = rootView;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root; attaching is done by addView only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGroupBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the view not found.
    int id;
    missingId: {
      id = R.id.group_name;
      TextInputEditText groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new PopupGroupBinding((ConstraintLayout) rootView, groupName);
    }
    // Reached only when group_name is absent, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
