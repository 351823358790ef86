/*
 * Binds the fragment_purchase_information layout's button and two text views to typed fields
 * through the same inflate-then-bind path. bind finds each child by ID in order and builds the
 * instance only when all three exist; otherwise it throws with the missing resource's name.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

/**
 * Implementation of {@link androidx.viewbinding.ViewBinding ViewBinding}
 * for fragment_purchase_information.xml
 */
public final class FragmentPurchaseInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView purchaseInformationText;

  @NonNull
  public final TextView purchaseInformationTitleText;

  private FragmentPurchaseInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull TextView purchaseInformationText,
      @NonNull TextView purchaseInformationTitleText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.purchaseInformationText = purchaseInformationText;
    this.purchaseInformationTitleText = purchaseInformationTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout parameters. Attaching happens
    // explicitly below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_purchase_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the child that was missing.
      // btn_ok is checked first, so it is the one reported if several children are absent.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.purchase_information_text;
      TextView purchaseInformationText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInformationText == null) {
        break missingId;
      }

      id = R.id.purchase_information_title_text;
      TextView purchaseInformationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInformationTitleText == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found. A root that is not a
      // ConstraintLayout then fails with ClassCastException instead of the missing-ID exception.
      return new FragmentPurchaseInformationBinding((ConstraintLayout) rootView, btnOk,
          purchaseInformationText, purchaseInformationTitleText);
    }
    // Resolves the ID to its package:type/entry name so the message shows which layout element is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
