/*
 * Binds the header toolbar layout, whose root is a DiagonalLayout, to typed fields for its six
 * child views. Both inflate paths inflate the layout unattached, add it to the parent only when
 * asked, and hand the root to bind. bind looks each view up by id in a fixed order. The first view
 * not found stops the lookup and throws a NullPointerException naming that id, so a binding that
 * is returned holds no null view.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.util.DiagonalLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderDiagonalToolbarBinding implements ViewBinding {
  @NonNull
  private final DiagonalLayout rootView;

  @NonNull
  public final ImageView galaxy;

  @NonNull
  public final ImageView imgCart;

  @NonNull
  public final CircleImageView imgTitleLogo;

  @NonNull
  public final ImageView settingsHome;

  @NonNull
  public final ImageView siginImage;

  @NonNull
  public final TextView txtTitleName;

  private HeaderDiagonalToolbarBinding(@NonNull DiagonalLayout rootView,
      @NonNull ImageView galaxy, @NonNull ImageView imgCart,
      @NonNull CircleImageView imgTitleLogo, @NonNull ImageView settingsHome,
      @NonNull ImageView siginImage, @NonNull TextView txtTitleName) {
    this.rootView = rootView;
    this.galaxy = galaxy;
    this.imgCart = imgCart;
    this.imgTitleLogo = imgTitleLogo;
    this.settingsHome = settingsHome;
    this.siginImage = siginImage;
    this.txtTitleName = txtTitleName;
  }

  @Override
  @NonNull
  public DiagonalLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDiagonalToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDiagonalToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout, so the returned view is the layout's own root;
    // attachToParent true needs a non-null parent for the addView.
    View root = inflater.inflate(R.layout.header_diagonal_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDiagonalToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.galaxy;
      ImageView galaxy = ViewBindings.findChildViewById(rootView, id);
      if (galaxy == null) {
        break missingId;
      }

      id = R.id.img_cart;
      ImageView imgCart = ViewBindings.findChildViewById(rootView, id);
      if (imgCart == null) {
        break missingId;
      }

      id = R.id.img_title_logo;
      CircleImageView imgTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleLogo == null) {
        break missingId;
      }

      id = R.id.settings_home;
      ImageView settingsHome = ViewBindings.findChildViewById(rootView, id);
      if (settingsHome == null) {
        break missingId;
      }

      id = R.id.sigin_image;
      ImageView siginImage = ViewBindings.findChildViewById(rootView, id);
      if (siginImage == null) {
        break missingId;
      }

      id = R.id.txt_title_name;
      TextView txtTitleName = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleName == null) {
        break missingId;
      }

      // The root itself must be a DiagonalLayout, otherwise this cast throws a ClassCastException.
      return new HeaderDiagonalToolbarBinding((DiagonalLayout) rootView, galaxy, imgCart,
          imgTitleLogo, settingsHome, siginImage, txtTitleName);
    }
    // getResourceName turns the id into its full name, e.g. "com.telbeza.testzapp:id/img_cart"
    // when the cart image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
