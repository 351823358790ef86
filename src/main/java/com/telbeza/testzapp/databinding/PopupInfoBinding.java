/*
 * Binds the popup_info layout and hands out its eight named children: a RelativeLayout container,
 * two ImageViews and five TextViews. The inflate methods create the tree from the resource and
 * pass the root to bind. bind looks each child up by id in a fixed order and builds the binding
 * only when all eight exist. The first missing child stops bind with a NullPointerException
 * carrying its resource name, so callers can rely on every field being set.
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

import com.telbeza.testzapp.R;

public final class PopupInfoBinding implements ViewBinding {
  /**
   * The inflated RelativeLayout root, returned by getRoot; the eight public fields are views found
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout arrowContainer;

  @NonNull
  public final ImageView arrowImageview;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final TextView txtAppVersion;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtPublisher;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private; bind is its only caller and passes views it has already checked.
   */
  private PopupInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout arrowContainer, @NonNull ImageView arrowImageview,
      @NonNull ImageView imgTitle, @NonNull TextView txtAppVersion, @NonNull TextView txtAuthor,
      @NonNull TextView txtPublisher, @NonNull TextView txtTitle, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.arrowContainer = arrowContainer;
    this.arrowImageview = arrowImageview;
    this.imgTitle = imgTitle;
    this.txtAppVersion = txtAppVersion;
    this.txtAuthor = txtAuthor;
    this.txtPublisher = txtPublisher;
    this.txtTitle = txtTitle;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the popup_info root itself for bind; parent, when given,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.popup_info, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInfoBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      // Lookups go top to bottom; if, say, txt_author is absent, the four earlier ones succeed and
      // id holds R.id.txt_author at the break.
      id = R.id.arrow_container;
      RelativeLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (arrowContainer == null) {
        break missingId;
      }

      id = R.id.arrow_imageview;
      ImageView arrowImageview = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageview == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.txt_appVersion;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      id = R.id.txt_author;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txt_publisher;
      TextView txtPublisher = ViewBindings.findChildViewById(rootView, id);
      if (txtPublisher == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or ClassCastException is thrown even though every
      // child was found.
      return new PopupInfoBinding((RelativeLayout) rootView, arrowContainer, arrowImageview,
          imgTitle, txtAppVersion, txtAuthor, txtPublisher, txtTitle, txtVersion);
    }
    // getResourceName turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
