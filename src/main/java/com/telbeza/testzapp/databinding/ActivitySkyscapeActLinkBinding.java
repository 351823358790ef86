/*
 * Binds the account link screen's two buttons and description text to typed fields over a
 * RelativeLayout root. inflate builds the layout, attaches it by hand when asked, then calls bind.
 * bind checks each of the three children in turn and throws on the first one missing, so a binding
 * that is returned always has all three set.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivitySkyscapeActLinkBinding implements ViewBinding {
  /**
   * Populated only by bind, whose cast requires the layout's top element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnActLinkUnlink;

  @NonNull
  public final Button btnActlinkLater;

  @NonNull
  public final TextView txtSkyscapeActlinkDesc;

  private ActivitySkyscapeActLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnActLinkUnlink, @NonNull Button btnActlinkLater,
      @NonNull TextView txtSkyscapeActlinkDesc) {
    this.rootView = rootView;
    this.btnActLinkUnlink = btnActLinkUnlink;
    this.btnActlinkLater = btnActlinkLater;
    this.txtSkyscapeActlinkDesc = txtSkyscapeActlinkDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkyscapeActLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkyscapeActLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, since attaching there would return the parent and bind would
    // then receive the wrong root.
    View root = inflater.inflate(R.layout.activity_skyscape_act_link, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkyscapeActLinkBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Because id is updated before every lookup, the value left after a break is the id of the
    // missing view.
    missingId: {
      id = R.id.btn_act_link_unlink;
      Button btnActLinkUnlink = ViewBindings.findChildViewById(rootView, id);
      if (btnActLinkUnlink == null) {
        break missingId;
      }

      id = R.id.btn_actlink_later;
      Button btnActlinkLater = ViewBindings.findChildViewById(rootView, id);
      if (btnActlinkLater == null) {
        break missingId;
      }

      id = R.id.txt_skyscape_actlink_desc;
      TextView txtSkyscapeActlinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtSkyscapeActlinkDesc == null) {
        break missingId;
      }

      // Only reached once both buttons and the description text were found.
      return new ActivitySkyscapeActLinkBinding((RelativeLayout) rootView, btnActLinkUnlink,
          btnActlinkLater, txtSkyscapeActlinkDesc);
    }
    // For example, a missing later button yields a message ending in :id/btn_actlink_later, after
    // the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
