/*
 * Wraps the resources-list group row layout in typed view fields, with the same field set as the
 * child row binding. inflate builds the tree from resources_list_group_item and passes it to bind.
 * bind resolves a header TextView, a CardView and a LinearLayout below a LinearLayout root before
 * calling the private constructor. Any absent child makes bind throw instead of returning a
 * binding.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ResourcesListGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelListHeader;

  @NonNull
  public final CardView listCardView;

  @NonNull
  public final LinearLayout listItem;

  private ResourcesListGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelListHeader, @NonNull CardView listCardView,
      @NonNull LinearLayout listItem) {
    this.rootView = rootView;
    this.labelListHeader = labelListHeader;
    this.listCardView = listCardView;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourcesListGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResourcesListGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand when requested, so bind always gets the
    // layout's own root. A null parent combined with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.resources_list_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourcesListGroupItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run header, card, list item in turn. On a break, id holds the first absent view's
    // id, and that id is used in the error below.
    missingId: {
      id = R.id.label_list_header;
      TextView labelListHeader = ViewBindings.findChildViewById(rootView, id);
      if (labelListHeader == null) {
        break missingId;
      }

      id = R.id.list_card_view;
      CardView listCardView = ViewBindings.findChildViewById(rootView, id);
      if (listCardView == null) {
        break missingId;
      }

      id = R.id.list_item;
      LinearLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ResourcesListGroupItemBinding((LinearLayout) rootView, labelListHeader,
          listCardView, listItem);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
