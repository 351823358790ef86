/*
 * Holds typed references to the views of the activity_purchase_without_carousel layout, whose root
 * must be a RelativeLayout. Both inflate overloads inflate that layout and pass the root to bind.
 * bind looks up ten views by id and throws if any is absent. Only after all ten are found does it
 * build the object through the private constructor. Every view field is required, so a
 * successfully built instance never holds a null view.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityPurchaseWithoutCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnPurchaseNow;

  @NonNull
  public final ImageView imgTitleLogo;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutPurchaseRestore;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtPurchaseRestoreMsgOne;

  @NonNull
  public final TextView txtPurchaseRestoreMsgTwo;

  @NonNull
  public final TextView txtRestore;

  /**
   * Private; reached only from bind, after every lookup has returned a non-null view.
   */
  private ActivityPurchaseWithoutCarouselBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnPurchaseNow, @NonNull ImageView imgTitleLogo,
      @NonNull LinearLayout layoutHeader, @NonNull LinearLayout layoutPurchaseRestore,
      @NonNull LinearLayout layoutRoot, @NonNull TextView txtHeader,
      @NonNull TextView txtPurchaseRestoreMsgOne, @NonNull TextView txtPurchaseRestoreMsgTwo,
      @NonNull TextView txtRestore) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPurchaseNow = btnPurchaseNow;
    this.imgTitleLogo = imgTitleLogo;
    this.layoutHeader = layoutHeader;
    this.layoutPurchaseRestore = layoutPurchaseRestore;
    this.layoutRoot = layoutRoot;
    this.txtHeader = txtHeader;
    this.txtPurchaseRestoreMsgOne = txtPurchaseRestoreMsgOne;
    this.txtPurchaseRestoreMsgTwo = txtPurchaseRestoreMsgTwo;
    this.txtRestore = txtRestore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseWithoutCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from a container, and nothing is
    // attached. The caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseWithoutCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not parent; attaching is
    // done by hand below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_purchase_without_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseWithoutCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Every lookup here records its id before searching and breaks on null, so the first absent
    // view in this order is the one named. Here layout_header is required and typed as
    // LinearLayout.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_purchase_now;
      Button btnPurchaseNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseNow == null) {
        break missingId;
      }

      id = R.id.img_title_logo;
      ImageView imgTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleLogo == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_purchase_restore;
      LinearLayout layoutPurchaseRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseRestore == null) {
        break missingId;
      }

      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_purchase_restore_msg_one;
      TextView txtPurchaseRestoreMsgOne = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchaseRestoreMsgOne == null) {
        break missingId;
      }

      id = R.id.txt_purchase_restore_msg_two;
      TextView txtPurchaseRestoreMsgTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchaseRestoreMsgTwo == null) {
        break missingId;
      }

      id = R.id.txt_restore;
      TextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      // The cast comes after all the lookups. A missing view is therefore reported before the
      // ClassCastException that a root which is not a RelativeLayout would raise.
      return new ActivityPurchaseWithoutCarouselBinding((RelativeLayout) rootView, btnClose,
          btnPurchaseNow, imgTitleLogo, layoutHeader, layoutPurchaseRestore, layoutRoot, txtHeader,
          txtPurchaseRestoreMsgOne, txtPurchaseRestoreMsgTwo, txtRestore);
    }
    // Resolves the recorded numeric id to its resource name for the message. Then the whole bind
    // fails with NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
