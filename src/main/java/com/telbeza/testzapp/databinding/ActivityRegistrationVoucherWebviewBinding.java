/*
 * Binds the voucher registration screen's close button, loading indicator and web view to typed
 * fields over a ConstraintLayout root. inflate builds the layout without attaching it through the
 * inflater and passes the root to bind. bind looks up the three children in order and throws on
 * the first one missing, so a returned instance has every field set.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityRegistrationVoucherWebviewBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, so a layout with another top element type fails
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton registrationBtnClose;

  @NonNull
  public final ProgressBar registrationLoadingIndicator;

  @NonNull
  public final WebView registrationWebview;

  /**
   * Private; only bind creates instances, after its null checks.
   */
  private ActivityRegistrationVoucherWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton registrationBtnClose,
      @NonNull ProgressBar registrationLoadingIndicator, @NonNull WebView registrationWebview) {
    this.rootView = rootView;
    this.registrationBtnClose = registrationBtnClose;
    this.registrationLoadingIndicator = registrationLoadingIndicator;
    this.registrationWebview = registrationWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationVoucherWebviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root carries no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationVoucherWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, because letting the inflater attach would make it return
    // the parent rather than the root that bind needs.
    View root = inflater.inflate(R.layout.activity_registration_voucher_webview, parent, false);
    // A null parent with attachToParent true fails on this addView call, so callers pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationVoucherWebviewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Each id is stored before its lookup, so after a break, id names the view that failed.
    missingId: {
      id = R.id.registration_btn_close;
      ImageButton registrationBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (registrationBtnClose == null) {
        break missingId;
      }

      id = R.id.registration_loading_indicator;
      ProgressBar registrationLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (registrationLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.registration_webview;
      WebView registrationWebview = ViewBindings.findChildViewById(rootView, id);
      if (registrationWebview == null) {
        break missingId;
      }

      return new ActivityRegistrationVoucherWebviewBinding((ConstraintLayout) rootView,
          registrationBtnClose, registrationLoadingIndicator, registrationWebview);
    }
    // For example, a layout lacking the web view produces a message ending in
    // :id/registration_webview, after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
