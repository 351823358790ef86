/*
 * Binds the popup_webview layout, exposing its RelativeLayout root and the one WebView found under
 * it by id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class PopupWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webviewPopup;

  /**
   * Private; bind creates instances only after the WebView lookup succeeded.
   */
  private PopupWebviewBinding(@NonNull RelativeLayout rootView, @NonNull WebView webviewPopup) {
    this.rootView = rootView;
    this.webviewPopup = webviewPopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root for bind; when attachToParent is true it is then added
    // to parent, which must not be null.
    View root = inflater.inflate(R.layout.popup_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWebviewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the view not found.
    int id;
    missingId: {
      id = R.id.webview_popup;
      WebView webviewPopup = ViewBindings.findChildViewById(rootView, id);
      if (webviewPopup == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PopupWebviewBinding((RelativeLayout) rootView, webviewPopup);
    }
    // Reached only if webview_popup is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
