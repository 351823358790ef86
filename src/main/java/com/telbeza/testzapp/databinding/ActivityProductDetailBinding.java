/*
 * Binds the eleven child views of the activity_product_detail layout to typed fields, among them a
 * WebView and an ImageView named btnClose. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up every child by id in a fixed order and returns a binding only
 * when all are found; otherwise it throws, naming the first missing id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * Kept apart from the child fields because the root is never looked up. bind takes it as given
   * and casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as an ImageView even though its name starts with btn, so code expecting a Button type
   * here will not compile.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final WebView descriptionView;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final RelativeLayout layoutDescription;

  @NonNull
  public final RelativeLayout layoutDownload;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutHeaderClose;

  @NonNull
  public final RelativeLayout layoutHeaderText;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null views.
   */
  private ActivityProductDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnDownload, @NonNull WebView descriptionView,
      @NonNull ImageView imageProduct, @NonNull RelativeLayout layoutDescription,
      @NonNull RelativeLayout layoutDownload, @NonNull RelativeLayout layoutHeader,
      @NonNull RelativeLayout layoutHeaderClose, @NonNull RelativeLayout layoutHeaderText,
      @NonNull TextView txtProductName, @NonNull TextView txtProductPrice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.descriptionView = descriptionView;
    this.imageProduct = imageProduct;
    this.layoutDescription = layoutDescription;
    this.layoutDownload = layoutDownload;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderClose = layoutHeaderClose;
    this.layoutHeaderText = layoutHeaderText;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no container layout params
    // until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root. Adding it to
    // parent is left to the explicit addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView in field order and stops at the first id that is not found. For
   * example, if layout_download is missing, the first five lookups succeed, id then holds
   * R.id.layout_download, and the block exits before layout_header is searched.
   */
  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      WebView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.layout_description;
      RelativeLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layout_download;
      RelativeLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_header_close;
      RelativeLayout layoutHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderClose == null) {
        break missingId;
      }

      id = R.id.layout_header_text;
      RelativeLayout layoutHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderText == null) {
        break missingId;
      }

      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txt_product_price;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // RelativeLayout therefore surfaces as a ClassCastException only when all eleven children
      // were found.
      return new ActivityProductDetailBinding((RelativeLayout) rootView, btnClose, btnDownload,
          descriptionView, imageProduct, layoutDescription, layoutDownload, layoutHeader,
          layoutHeaderClose, layoutHeaderText, txtProductName, txtProductPrice);
    }
    // id still holds the value from the lookup that failed, so the message names that view's
    // resource, not the last one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
