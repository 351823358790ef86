/*
 * Gives typed access to the seven views of the activity_new layout (two cards, a logo, two text
 * views and two linear layouts) under a LinearLayout root. The inflate overloads build the tree
 * and defer to bind. bind resolves every view by id and constructs the binding only if all are
 * present; otherwise it throws with the resource name of the first one missing.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityNewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgTitleLogo;

  @NonNull
  public final TextView labelPercentage;

  @NonNull
  public final CardView listCardView;

  /**
   * listItem and section are LinearLayouts found below the root, so they are distinct from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final LinearLayout section;

  @NonNull
  public final CardView sectionCardView;

  @NonNull
  public final TextView sectionOption;

  private ActivityNewBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView imgTitleLogo,
      @NonNull TextView labelPercentage, @NonNull CardView listCardView,
      @NonNull LinearLayout listItem, @NonNull LinearLayout section,
      @NonNull CardView sectionCardView, @NonNull TextView sectionOption) {
    this.rootView = rootView;
    this.imgTitleLogo = imgTitleLogo;
    this.labelPercentage = labelPercentage;
    this.listCardView = listCardView;
    this.listItem = listItem;
    this.section = section;
    this.sectionCardView = sectionCardView;
    this.sectionOption = sectionOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern as the other bindings: attachment is never delegated to the inflater,
    // so the returned root is the layout's own, and parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // With both label_percentage and section absent, the check for label_percentage breaks first,
    // so the error names label_percentage only.
    missingId: {
      id = R.id.img_title_logo;
      CircleImageView imgTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleLogo == null) {
        break missingId;
      }

      id = R.id.label_percentage;
      TextView labelPercentage = ViewBindings.findChildViewById(rootView, id);
      if (labelPercentage == null) {
        break missingId;
      }

      id = R.id.list_card_view;
      CardView listCardView = ViewBindings.findChildViewById(rootView, id);
      if (listCardView == null) {
        break missingId;
      }

      id = R.id.list_item;
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.section;
      LinearLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.section_card_view;
      CardView sectionCardView = ViewBindings.findChildViewById(rootView, id);
      if (sectionCardView == null) {
        break missingId;
      }

      id = R.id.section_option;
      TextView sectionOption = ViewBindings.findChildViewById(rootView, id);
      if (sectionOption == null) {
        break missingId;
      }

      // The cast is the only check on the root's type; a root of another class throws
      // ClassCastException here even after all seven views were found.
      return new ActivityNewBinding((LinearLayout) rootView, imgTitleLogo, labelPercentage,
          listCardView, listItem, section, sectionCardView, sectionOption);
    }
    // Resolves the id left by the break to its resource name before the NullPointerException is
    // thrown, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
