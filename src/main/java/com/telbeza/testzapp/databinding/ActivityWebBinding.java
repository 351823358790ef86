/*
 * Binds the activity_web layout: a WebView, a ProgressBar, a footer Toolbar, five image buttons
 * and a text view under a ConstraintLayout root. inflate creates the views and hands the root to
 * bind. bind finds the nine children in a fixed order and either returns a binding with every
 * field set or throws NullPointerException naming the first absent id. The binding only holds
 * references and configures none of the views, so WebView settings, the page to load and the
 * button handlers come from the caller.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnClose and toolbarBtnClose are two separate ImageButtons with distinct ids, so a handler set
   * on one has no effect on the other.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton navigationBack;

  @NonNull
  public final ImageButton navigationForward;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton reload;

  @NonNull
  public final ImageButton toolbarBtnClose;

  @NonNull
  public final TextView tvDoNotShow;

  @NonNull
  public final WebView webView;

  /**
   * This is the AndroidX appcompat Toolbar, so the lookup throws ClassCastException if the layout
   * declares the platform android.widget.Toolbar under this id.
   */
  @NonNull
  public final Toolbar webviewFooterToolbar;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton navigationBack, @NonNull ImageButton navigationForward,
      @NonNull ProgressBar progressBar, @NonNull ImageButton reload,
      @NonNull ImageButton toolbarBtnClose, @NonNull TextView tvDoNotShow,
      @NonNull WebView webView, @NonNull Toolbar webviewFooterToolbar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.navigationBack = navigationBack;
    this.navigationForward = navigationForward;
    this.progressBar = progressBar;
    this.reload = reload;
    this.toolbarBtnClose = toolbarBtnClose;
    this.tvDoNotShow = tvDoNotShow;
    this.webView = webView;
    this.webviewFooterToolbar = webviewFooterToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the inflated root is returned and parent only shapes its
    // layout parameters; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // The lookups run from btn_close to webview_footer_toolbar. If only webView is absent, the
    // seven lookups before it succeed, id stays at R.id.webView, and the footer toolbar is never
    // searched.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.navigation_back;
      ImageButton navigationBack = ViewBindings.findChildViewById(rootView, id);
      if (navigationBack == null) {
        break missingId;
      }

      id = R.id.navigation_forward;
      ImageButton navigationForward = ViewBindings.findChildViewById(rootView, id);
      if (navigationForward == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageButton reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.toolbar_btn_close;
      ImageButton toolbarBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnClose == null) {
        break missingId;
      }

      id = R.id.tv_do_not_show;
      TextView tvDoNotShow = ViewBindings.findChildViewById(rootView, id);
      if (tvDoNotShow == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_footer_toolbar;
      Toolbar webviewFooterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewFooterToolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast assumes a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new ActivityWebBinding((ConstraintLayout) rootView, btnClose, navigationBack,
          navigationForward, progressBar, reload, toolbarBtnClose, tvDoNotShow, webView,
          webviewFooterToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
