/*
 * Gives typed references to the views of the normal_option_item layout, so callers never call
 * findViewById themselves. Either inflate method builds the view tree from that resource and hands
 * the root to bind. bind fetches ten children by id in a fixed order, takes the root itself as
 * questionListviewLayout, and calls the private constructor only when every lookup succeeded. The
 * first failed lookup ends bind with a NullPointerException naming the missing id, so a finished
 * binding never holds a null field. All fields are final and set once, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class NormalOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView crossVector;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final RelativeLayout optionHolder;

  @NonNull
  public final ImageView optionImg;

  @NonNull
  public final TextView optionNumber;

  @NonNull
  public final RelativeLayout optionNumberContainer;

  @NonNull
  public final TextView optionTxt;

  @NonNull
  public final ImageView optionTypeImage;

  @NonNull
  public final ImageView plusVector;

  /**
   * Not looked up by id: bind assigns the root view here, so this field and getRoot refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout questionListviewLayout;

  @NonNull
  public final RelativeLayout strikethroughSegment;

  /**
   * Private so that only bind creates instances, and it does so only after every view has been
   * found.
   */
  private NormalOptionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView crossVector,
      @NonNull RelativeLayout itemContainer, @NonNull RelativeLayout optionHolder,
      @NonNull ImageView optionImg, @NonNull TextView optionNumber,
      @NonNull RelativeLayout optionNumberContainer, @NonNull TextView optionTxt,
      @NonNull ImageView optionTypeImage, @NonNull ImageView plusVector,
      @NonNull RelativeLayout questionListviewLayout, @NonNull RelativeLayout strikethroughSegment) {
    this.rootView = rootView;
    this.crossVector = crossVector;
    this.itemContainer = itemContainer;
    this.optionHolder = optionHolder;
    this.optionImg = optionImg;
    this.optionNumber = optionNumber;
    this.optionNumberContainer = optionNumberContainer;
    this.optionTxt = optionTxt;
    this.optionTypeImage = optionTypeImage;
    this.plusVector = plusVector;
    this.questionListviewLayout = questionListviewLayout;
    this.strikethroughSegment = strikethroughSegment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the layout's own RelativeLayout root, not a parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static NormalOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs; attaching, when asked, happens separately on the next lines.
    View root = inflater.inflate(R.layout.normal_option_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalOptionItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.cross_vector;
      // Each lookup runs only after the previous one succeeded, so when a break happens id still
      // holds the id that failed.
      ImageView crossVector = ViewBindings.findChildViewById(rootView, id);
      if (crossVector == null) {
        break missingId;
      }

      id = R.id.item_container;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.optionHolder;
      RelativeLayout optionHolder = ViewBindings.findChildViewById(rootView, id);
      if (optionHolder == null) {
        break missingId;
      }

      id = R.id.option_img;
      ImageView optionImg = ViewBindings.findChildViewById(rootView, id);
      if (optionImg == null) {
        break missingId;
      }

      id = R.id.option_number;
      TextView optionNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionNumber == null) {
        break missingId;
      }

      id = R.id.option_number_container;
      RelativeLayout optionNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionNumberContainer == null) {
        break missingId;
      }

      id = R.id.option_txt;
      TextView optionTxt = ViewBindings.findChildViewById(rootView, id);
      if (optionTxt == null) {
        break missingId;
      }

      id = R.id.option_type_image;
      ImageView optionTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (optionTypeImage == null) {
        break missingId;
      }

      id = R.id.plus_vector;
      ImageView plusVector = ViewBindings.findChildViewById(rootView, id);
      if (plusVector == null) {
        break missingId;
      }

      // The root is cast rather than searched, so no id check guards this field; a root of another
      // type fails here with ClassCastException.
      RelativeLayout questionListviewLayout = (RelativeLayout) rootView;

      id = R.id.strikethrough_segment;
      RelativeLayout strikethroughSegment = ViewBindings.findChildViewById(rootView, id);
      if (strikethroughSegment == null) {
        break missingId;
      }

      return new NormalOptionItemBinding((RelativeLayout) rootView, crossVector, itemContainer,
          optionHolder, optionImg, optionNumber, optionNumberContainer, optionTxt, optionTypeImage,
          plusVector, questionListviewLayout, strikethroughSegment);
    }
    // getResourceName turns the int id into its full resource name; if strikethrough_segment were
    // the one missing, the message would end in id/strikethrough_segment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
