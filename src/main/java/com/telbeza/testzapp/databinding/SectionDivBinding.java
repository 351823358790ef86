/*
 * Binds the section_div layout, a LinearLayout root holding one label text view, and offers the
 * same inflate and bind entry points as the other bindings.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class SectionDivBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelSectionDiv;

  private SectionDivBinding(@NonNull LinearLayout rootView, @NonNull TextView labelSectionDiv) {
    this.rootView = rootView;
    this.labelSectionDiv = labelSectionDiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDivBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the LinearLayout as the returned view. Attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.section_div, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDivBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only label_section_div to find, id can only hold that ID when the block is left by
      // break.
      id = R.id.label_section_div;
      TextView labelSectionDiv = ViewBindings.findChildViewById(rootView, id);
      if (labelSectionDiv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SectionDivBinding((LinearLayout) rootView, labelSectionDiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
