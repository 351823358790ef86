/*
 * Builds and holds the views of a dropdown-style header, loaded from R.layout.item_title_dropdown.
 * Its root is a CardView that holds a question text and a selection text. inflate creates the tree
 * and passes it to bind. bind finds both texts by id and keeps them in final fields, and getRoot
 * returns the card.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ItemTitleDropdownBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView txtQuestion;

  @NonNull
  public final AppCompatTextView txtSelect;

  private ItemTitleDropdownBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView txtQuestion, @NonNull AppCompatTextView txtSelect) {
    this.rootView = rootView;
    this.txtQuestion = txtQuestion;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated without attaching, so it still gets layout params from the parent. It
    // is added to the parent below only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_title_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleDropdownBinding bind(@NonNull View rootView) {
    int id;
    // A missing txtQuestion stops the block with id set to its id. Otherwise id moves on to
    // R.id.txtSelect before the second search.
    missingId: {
      id = R.id.txtQuestion;
      AppCompatTextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txtSelect;
      AppCompatTextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemTitleDropdownBinding((CardView) rootView, txtQuestion, txtSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
