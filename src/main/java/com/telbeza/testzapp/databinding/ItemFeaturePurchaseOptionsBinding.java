/*
 * Builds and holds the views of one feature row, loaded from
 * R.layout.item_feature_purchase_options. inflate creates the tree and passes it to bind. bind
 * finds the feature image and text by id and stores both in final fields next to the
 * RelativeLayout root.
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

public final class ItemFeaturePurchaseOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFeature;

  @NonNull
  public final TextView txtFeature;

  private ItemFeaturePurchaseOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFeature, @NonNull TextView txtFeature) {
    this.rootView = rootView;
    this.imgFeature = imgFeature;
    this.txtFeature = txtFeature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturePurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturePurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params suited to that
    // parent. It is added below only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_feature_purchase_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturePurchaseOptionsBinding bind(@NonNull View rootView) {
    int id;
    // If imgFeature is missing, the block exits with id still set to R.id.imgFeature, and the text
    // lookup never runs. If only txtFeature is missing, id has moved on to R.id.txtFeature, so the
    // message names that view.
    missingId: {
      id = R.id.imgFeature;
      ImageView imgFeature = ViewBindings.findChildViewById(rootView, id);
      if (imgFeature == null) {
        break missingId;
      }

      id = R.id.txtFeature;
      TextView txtFeature = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemFeaturePurchaseOptionsBinding((RelativeLayout) rootView, imgFeature,
          txtFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
