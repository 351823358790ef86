/*
 * Builds and holds the views of one purchase-option card, loaded from
 * R.layout.item_card_purchase_options. inflate creates the tree and passes its root to bind. bind
 * finds the card, the info image and the four text views (name, price, price label and special
 * offer) and keeps them in final fields for callers to fill. Any view missing from the layout
 * makes bind throw at once, before a binding object exists, so a binding that is returned always
 * has all six fields set.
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

import com.google.android.material.card.MaterialCardView;
import com.telbeza.testzapp.R;

public final class ItemCardPurchaseOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardViewPurchase;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceLabel;

  @NonNull
  public final TextView txtSpecialOffer;

  private ItemCardPurchaseOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardViewPurchase, @NonNull ImageView imgInfo,
      @NonNull TextView txtName, @NonNull TextView txtPrice, @NonNull TextView txtPriceLabel,
      @NonNull TextView txtSpecialOffer) {
    this.rootView = rootView;
    this.cardViewPurchase = cardViewPurchase;
    this.imgInfo = imgInfo;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtPriceLabel = txtPriceLabel;
    this.txtSpecialOffer = txtSpecialOffer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the false flag keeps the inflater from
    // attaching the root. It is added by hand below when attachToParent is true, and that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card_purchase_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardPurchaseOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and id is overwritten before each one. When a lookup comes
    // back null, the break leaves id pointing at that view. For example, a layout that lacks
    // txtPrice exits here with id set to R.id.txtPrice, even though cardViewPurchase, imgInfo and
    // txtName were found.
    missingId: {
      id = R.id.cardViewPurchase;
      MaterialCardView cardViewPurchase = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPurchase == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPriceLabel;
      TextView txtPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceLabel == null) {
        break missingId;
      }

      id = R.id.txtSpecialOffer;
      TextView txtSpecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialOffer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A different root type makes this
      // throw ClassCastException, even after every child view was found.
      return new ItemCardPurchaseOptionsBinding((RelativeLayout) rootView, cardViewPurchase, imgInfo,
          txtName, txtPrice, txtPriceLabel, txtSpecialOffer);
    }
    // This runs only after a break, so id is always the id of the missing view. getResourceName
    // converts it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
