/*
 * Binds the eleven child views of the activity_purchase_options layout to typed fields, including
 * two RecyclerViews, a Button and several TextViews. Either inflate overload inflates the layout
 * and passes its root to bind, which looks up each child by id in a fixed order. A binding is
 * built only when every child is present; otherwise bind throws, naming the first missing id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityPurchaseOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a Button, unlike imgClose, which is an ImageView; click handling must be attached to
   * each separately.
   */
  @NonNull
  public final Button btnUpgradeNow;

  /**
   * A RecyclerView shows nothing until a layout manager and adapter are set on it, and this
   * binding sets neither for either list.
   */
  @NonNull
  public final RecyclerView featureList;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView purchaseOptionsList;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtConnector;

  @NonNull
  public final TextView txtLicenseAgreement;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtRecurringBilling;

  @NonNull
  public final TextView txtTermsConditions;

  /**
   * Reachable only from bind, once all lookups have returned non-null views, so no field of an
   * instance is null.
   */
  private ActivityPurchaseOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpgradeNow, @NonNull RecyclerView featureList, @NonNull ImageView imgClose,
      @NonNull RecyclerView purchaseOptionsList, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull TextView txtConnector,
      @NonNull TextView txtLicenseAgreement, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtRecurringBilling, @NonNull TextView txtTermsConditions) {
    this.rootView = rootView;
    this.btnUpgradeNow = btnUpgradeNow;
    this.featureList = featureList;
    this.imgClose = imgClose;
    this.purchaseOptionsList = purchaseOptionsList;
    this.subTitle = subTitle;
    this.title = title;
    this.txtConnector = txtConnector;
    this.txtLicenseAgreement = txtLicenseAgreement;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtRecurringBilling = txtRecurringBilling;
    this.txtTermsConditions = txtTermsConditions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here. parent only shapes the layout params, and the add
    // happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_purchase_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Each assignment to id comes before its lookup, so a break always leaves id naming the view
    // that was not found. Example: if sub_title is missing, the upgrade button, the feature list,
    // the close image and the options list are found first, then id holds R.id.sub_title when the
    // break fires.
    missingId: {
      id = R.id.btn_upgrade_now;
      Button btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNow == null) {
        break missingId;
      }

      id = R.id.feature_list;
      RecyclerView featureList = ViewBindings.findChildViewById(rootView, id);
      if (featureList == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.purchase_options_list;
      RecyclerView purchaseOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOptionsList == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_connector;
      TextView txtConnector = ViewBindings.findChildViewById(rootView, id);
      if (txtConnector == null) {
        break missingId;
      }

      id = R.id.txt_license_agreement;
      TextView txtLicenseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtLicenseAgreement == null) {
        break missingId;
      }

      id = R.id.txt_privacy_policy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_recurring_billing;
      TextView txtRecurringBilling = ViewBindings.findChildViewById(rootView, id);
      if (txtRecurringBilling == null) {
        break missingId;
      }

      id = R.id.txt_terms_conditions;
      TextView txtTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsConditions == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root is cast here, so a root that is not
      // a RelativeLayout fails with ClassCastException at this point.
      return new ActivityPurchaseOptionsBinding((RelativeLayout) rootView, btnUpgradeNow,
          featureList, imgClose, purchaseOptionsList, subTitle, title, txtConnector,
          txtLicenseAgreement, txtPrivacyPolicy, txtRecurringBilling, txtTermsConditions);
    }
    // Only a break reaches this line. getResourceName converts the recorded id into a
    // package:type/name string, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
