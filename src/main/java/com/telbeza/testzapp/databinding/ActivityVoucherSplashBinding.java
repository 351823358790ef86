/*
 * Binds the activity_voucher_splash layout, whose LinearLayout root holds one ImageView looked up
 * by id. bind either finds that image or throws NullPointerException naming voucher_splash.
 * inflate inflates the layout and then calls bind.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityVoucherSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView voucherSplash;

  /**
   * vouchersplash is the root view itself, not a child, so this field and getRoot() refer to the
   * same object.
   */
  @NonNull
  public final LinearLayout vouchersplash;

  private ActivityVoucherSplashBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView voucherSplash, @NonNull LinearLayout vouchersplash) {
    this.rootView = rootView;
    this.voucherSplash = voucherSplash;
    this.vouchersplash = vouchersplash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voucher_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherSplashBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.voucher_splash;
      ImageView voucherSplash = ViewBindings.findChildViewById(rootView, id);
      if (voucherSplash == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, because findChildViewById searches only below
      // the root; this reference therefore cannot be missing and needs no null check.
      LinearLayout vouchersplash = (LinearLayout) rootView;

      return new ActivityVoucherSplashBinding((LinearLayout) rootView, voucherSplash,
          vouchersplash);
    }
    // Only voucher_splash can lead here, since it is the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
