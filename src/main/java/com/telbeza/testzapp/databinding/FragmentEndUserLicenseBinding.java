/*
 * Binds the fragment_end_user_license layout: a ConstraintLayout root with two Buttons, a WebView
 * and a ProgressBar. inflate creates the tree from the layout, optionally adds it to a parent, and
 * passes it to bind. bind finds the four ids in order and returns a binding only if every one is
 * present. A missing child stops the search at once and raises a NullPointerException naming it;
 * fields are final and set only by the private constructor.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class FragmentEndUserLicenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDecline;

  /**
   * Held as a WebView; bind requires the view under license_body to be one.
   */
  @NonNull
  public final WebView licenseBody;

  @NonNull
  public final ProgressBar loadingLicense;

  private FragmentEndUserLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnDecline, @NonNull WebView licenseBody,
      @NonNull ProgressBar loadingLicense) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.licenseBody = licenseBody;
    this.loadingLicense = loadingLicense;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndUserLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndUserLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the value returned is the layout root itself, which
    // bind expects to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_end_user_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndUserLicenseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_decline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.license_body;
      WebView licenseBody = ViewBindings.findChildViewById(rootView, id);
      if (licenseBody == null) {
        break missingId;
      }

      // Checked last; if both license_body and loading_license were missing, the message would
      // name license_body.
      id = R.id.loading_license;
      ProgressBar loadingLicense = ViewBindings.findChildViewById(rootView, id);
      if (loadingLicense == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new FragmentEndUserLicenseBinding((ConstraintLayout) rootView, btnAccept, btnDecline,
          licenseBody, loadingLicense);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
