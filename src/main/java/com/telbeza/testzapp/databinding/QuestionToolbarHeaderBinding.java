/*
 * Gives callers typed, non-null references to the ten views of the question_toolbar_header layout,
 * one of which is the app's own TestzappHeaderToolbar class. inflate adds the layout's views into
 * an existing parent and then hands that parent to bind. bind can also be used alone on a tree
 * that is already inflated. bind checks every id in turn and builds the binding only when all are
 * found; otherwise it throws, naming the first missing id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;

public final class QuestionToolbarHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TestzappHeaderToolbar layoutHeaderOuter;

  @NonNull
  public final TextView questionsLeftTextView;

  @NonNull
  public final RelativeLayout reviewProgressShortcutIcon;

  @NonNull
  public final ImageView shareShortcut;

  @NonNull
  public final ProgressBar studyGoalProgressBar;

  @NonNull
  public final ImageView studyGoalReachedImageview;

  @NonNull
  public final ImageView toolbarHeaderBack;

  @NonNull
  public final ToggleButton toolbarHeaderBookmark;

  @NonNull
  public final TextView toolbarHeaderLabel;

  @NonNull
  public final TextView toolbarHeaderPause;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private QuestionToolbarHeaderBinding(@NonNull View rootView,
      @NonNull TestzappHeaderToolbar layoutHeaderOuter,
      @NonNull TextView questionsLeftTextView,
      @NonNull RelativeLayout reviewProgressShortcutIcon, @NonNull ImageView shareShortcut,
      @NonNull ProgressBar studyGoalProgressBar, @NonNull ImageView studyGoalReachedImageview,
      @NonNull ImageView toolbarHeaderBack, @NonNull ToggleButton toolbarHeaderBookmark,
      @NonNull TextView toolbarHeaderLabel, @NonNull TextView toolbarHeaderPause) {
    this.rootView = rootView;
    this.layoutHeaderOuter = layoutHeaderOuter;
    this.questionsLeftTextView = questionsLeftTextView;
    this.reviewProgressShortcutIcon = reviewProgressShortcutIcon;
    this.shareShortcut = shareShortcut;
    this.studyGoalProgressBar = studyGoalProgressBar;
    this.studyGoalReachedImageview = studyGoalReachedImageview;
    this.toolbarHeaderBack = toolbarHeaderBack;
    this.toolbarHeaderBookmark = toolbarHeaderBookmark;
    this.toolbarHeaderLabel = toolbarHeaderLabel;
    this.toolbarHeaderPause = toolbarHeaderPause;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so the check is explicit.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the new views to parent.
    // That is why bind is called on parent rather than on a returned view.
    inflater.inflate(R.layout.question_toolbar_header, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestionToolbarHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so after a break it holds the id of the first view found
    // missing. For example, a tree lacking only toolbar_header_bookmark breaks after seven
    // successful lookups, with id equal to R.id.toolbar_header_bookmark.
    missingId: {
      id = R.id.layout_header_outer;
      // The variable's type fixes the expected class, so a view with this id of another class
      // fails with a ClassCastException instead of a null.
      TestzappHeaderToolbar layoutHeaderOuter = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderOuter == null) {
        break missingId;
      }

      id = R.id.questionsLeftTextView;
      TextView questionsLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionsLeftTextView == null) {
        break missingId;
      }

      id = R.id.reviewProgressShortcutIcon;
      RelativeLayout reviewProgressShortcutIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewProgressShortcutIcon == null) {
        break missingId;
      }

      id = R.id.shareShortcut;
      ImageView shareShortcut = ViewBindings.findChildViewById(rootView, id);
      if (shareShortcut == null) {
        break missingId;
      }

      id = R.id.studyGoalProgressBar;
      ProgressBar studyGoalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (studyGoalProgressBar == null) {
        break missingId;
      }

      id = R.id.studyGoalReachedImageview;
      ImageView studyGoalReachedImageview = ViewBindings.findChildViewById(rootView, id);
      if (studyGoalReachedImageview == null) {
        break missingId;
      }

      id = R.id.toolbar_header_back;
      ImageView toolbarHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderBack == null) {
        break missingId;
      }

      id = R.id.toolbar_header_bookmark;
      ToggleButton toolbarHeaderBookmark = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderBookmark == null) {
        break missingId;
      }

      id = R.id.toolbar_header_label;
      TextView toolbarHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_header_pause;
      TextView toolbarHeaderPause = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderPause == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several are TextView or ImageView, so
      // a swapped pair would compile but bind the wrong view.
      return new QuestionToolbarHeaderBinding(rootView, layoutHeaderOuter, questionsLeftTextView,
          reviewProgressShortcutIcon, shareShortcut, studyGoalProgressBar,
          studyGoalReachedImageview, toolbarHeaderBack, toolbarHeaderBookmark, toolbarHeaderLabel,
          toolbarHeaderPause);
    }
    // Resolves the stored id to its full resource name, such as one ending in
    // id/toolbar_header_bookmark, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
