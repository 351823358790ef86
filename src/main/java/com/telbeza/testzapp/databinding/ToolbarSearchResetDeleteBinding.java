/*
 * Attaches the toolbar_search_reset_delete layout into a caller's parent and binds that parent as
 * root. It exposes seven views as typed fields: five ImageViews, a TestzappHeaderToolbar and a
 * TextView. inflate requires the parent, inflates into it, then hands the parent to bind. bind
 * resolves each ID in a fixed order and constructs the object only when all seven are present; the
 * first absent one stops the search and its resource name goes into a NullPointerException.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;

public final class ToolbarSearchResetDeleteBinding implements ViewBinding {
  /**
   * Whatever view bind was given, stored without a cast, so getRoot returns the parent when the
   * binding was created through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView deleteQuiz;

  @NonNull
  public final ImageView filterQuestionsImageView;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final TestzappHeaderToolbar layoutHeaderOuter;

  @NonNull
  public final ImageView resetImageView;

  @NonNull
  public final ImageView toolbarHeaderBack;

  @NonNull
  public final TextView toolbarHeaderLabel;

  private ToolbarSearchResetDeleteBinding(@NonNull View rootView,
      @NonNull ImageView deleteQuiz, @NonNull ImageView filterQuestionsImageView,
      @NonNull ImageView imgSearch, @NonNull TestzappHeaderToolbar layoutHeaderOuter,
      @NonNull ImageView resetImageView, @NonNull ImageView toolbarHeaderBack,
      @NonNull TextView toolbarHeaderLabel) {
    this.rootView = rootView;
    this.deleteQuiz = deleteQuiz;
    this.filterQuestionsImageView = filterQuestionsImageView;
    this.imgSearch = imgSearch;
    this.layoutHeaderOuter = layoutHeaderOuter;
    this.resetImageView = resetImageView;
    this.toolbarHeaderBack = toolbarHeaderBack;
    this.toolbarHeaderLabel = toolbarHeaderLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchResetDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check yields a NullPointerException labelled parent before any inflation starts, so
    // nothing is added on that path.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Inflated views are added to parent right here, before bind runs; if bind then throws, they
    // stay attached.
    inflater.inflate(R.layout.toolbar_search_reset_delete, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarSearchResetDeleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.delete_quiz;
      ImageView deleteQuiz = ViewBindings.findChildViewById(rootView, id);
      if (deleteQuiz == null) {
        break missingId;
      }

      id = R.id.filterQuestionsImageView;
      ImageView filterQuestionsImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterQuestionsImageView == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      // Looked up by ID like the rest; the root itself is not assumed to be the header toolbar.
      id = R.id.layout_header_outer;
      TestzappHeaderToolbar layoutHeaderOuter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderOuter == null) {
        break missingId;
      }

      id = R.id.resetImageView;
      ImageView resetImageView = ViewBindings.findChildViewById(rootView, id);
      if (resetImageView == null) {
        break missingId;
      }

      id = R.id.toolbar_header_back;
      ImageView toolbarHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderBack == null) {
        break missingId;
      }

      id = R.id.toolbar_header_label;
      TextView toolbarHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderLabel == null) {
        break missingId;
      }

      return new ToolbarSearchResetDeleteBinding(rootView, deleteQuiz, filterQuestionsImageView,
          imgSearch, layoutHeaderOuter, resetImageView, toolbarHeaderBack, toolbarHeaderLabel);
    }
    // id holds the ID that was being checked when the block was left; e.g. with delete_quiz,
    // filterQuestionsImageView and img_search found but layout_header_outer absent, the message
    // names layout_header_outer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
