/*
 * Binds the filter_items layout, a ConstraintLayout root with nine TextViews and one ProgressBar,
 * to public final fields. inflate creates the tree from the layout and passes it to bind, and bind
 * can also be called directly on a view that was already inflated. bind checks the ten ids
 * strictly in the listed order, breaking out of the labelled block at the first null so that later
 * ids are never looked up. The resulting binding holds no other state, and its fields never change
 * after construction.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class FilterItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closingBracket;

  @NonNull
  public final TextView countCorrect;

  /**
   * The view under divider_one must be a TextView, or the typed assignment in bind fails at
   * runtime.
   */
  @NonNull
  public final TextView dividerOne;

  @NonNull
  public final TextView dividerTwo;

  @NonNull
  public final TextView labelFilterItemCorrect;

  @NonNull
  public final TextView labelFilterItemIncorrect;

  @NonNull
  public final TextView labelFilterItemName;

  @NonNull
  public final TextView labelFilterItemUnattempted;

  @NonNull
  public final TextView openingBracket;

  /**
   * The only non-text child; it is looked up under status_correct.
   */
  @NonNull
  public final ProgressBar statusCorrect;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private FilterItemsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closingBracket,
      @NonNull TextView countCorrect, @NonNull TextView dividerOne, @NonNull TextView dividerTwo,
      @NonNull TextView labelFilterItemCorrect, @NonNull TextView labelFilterItemIncorrect,
      @NonNull TextView labelFilterItemName, @NonNull TextView labelFilterItemUnattempted,
      @NonNull TextView openingBracket, @NonNull ProgressBar statusCorrect) {
    this.rootView = rootView;
    this.closingBracket = closingBracket;
    this.countCorrect = countCorrect;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.labelFilterItemCorrect = labelFilterItemCorrect;
    this.labelFilterItemIncorrect = labelFilterItemIncorrect;
    this.labelFilterItemName = labelFilterItemName;
    this.labelFilterItemUnattempted = labelFilterItemUnattempted;
    this.openingBracket = openingBracket;
    this.statusCorrect = statusCorrect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout's own ConstraintLayout root, which
    // bind casts; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.filter_items, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if count_correct were the first id absent, the checks stop after closing_bracket
      // and the exception names count_correct.
      id = R.id.closing_bracket;
      TextView closingBracket = ViewBindings.findChildViewById(rootView, id);
      if (closingBracket == null) {
        break missingId;
      }

      id = R.id.count_correct;
      TextView countCorrect = ViewBindings.findChildViewById(rootView, id);
      if (countCorrect == null) {
        break missingId;
      }

      id = R.id.divider_one;
      TextView dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      TextView dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.label_filter_item_correct;
      TextView labelFilterItemCorrect = ViewBindings.findChildViewById(rootView, id);
      if (labelFilterItemCorrect == null) {
        break missingId;
      }

      id = R.id.label_filter_item_incorrect;
      TextView labelFilterItemIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (labelFilterItemIncorrect == null) {
        break missingId;
      }

      id = R.id.label_filter_item_name;
      TextView labelFilterItemName = ViewBindings.findChildViewById(rootView, id);
      if (labelFilterItemName == null) {
        break missingId;
      }

      id = R.id.label_filter_item_unattempted;
      TextView labelFilterItemUnattempted = ViewBindings.findChildViewById(rootView, id);
      if (labelFilterItemUnattempted == null) {
        break missingId;
      }

      id = R.id.opening_bracket;
      TextView openingBracket = ViewBindings.findChildViewById(rootView, id);
      if (openingBracket == null) {
        break missingId;
      }

      // Last lookup; after it every local is non-null, so the constructor below never receives
      // null.
      id = R.id.status_correct;
      ProgressBar statusCorrect = ViewBindings.findChildViewById(rootView, id);
      if (statusCorrect == null) {
        break missingId;
      }

      return new FilterItemsBinding((ConstraintLayout) rootView, closingBracket, countCorrect,
          dividerOne, dividerTwo, labelFilterItemCorrect, labelFilterItemIncorrect,
          labelFilterItemName, labelFilterItemUnattempted, openingBracket, statusCorrect);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows the
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
