/*
 * Binds the popup_index layout: a RelativeLayout root with a ListView and a TextView. Inflating
 * hands the root to bind, which finds list_index_entry and then txt_index_entry. It throws a
 * NullPointerException named after the first id it cannot find, so a built binding always has both
 * views.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class PopupIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listIndexEntry;

  @NonNull
  public final TextView txtIndexEntry;

  /**
   * Private; instances come only from bind once both lookups succeeded.
   */
  private PopupIndexBinding(@NonNull RelativeLayout rootView, @NonNull ListView listIndexEntry,
      @NonNull TextView txtIndexEntry) {
    this.rootView = rootView;
    this.listIndexEntry = listIndexEntry;
    this.txtIndexEntry = txtIndexEntry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false; parent supplies layout params only,
    // and is added to below when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.popup_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIndexBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.list_index_entry;
      ListView listIndexEntry = ViewBindings.findChildViewById(rootView, id);
      if (listIndexEntry == null) {
        break missingId;
      }

      id = R.id.txt_index_entry;
      // Runs only when the ListView was found; otherwise id stays list_index_entry for the error.
      TextView txtIndexEntry = ViewBindings.findChildViewById(rootView, id);
      if (txtIndexEntry == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PopupIndexBinding((RelativeLayout) rootView, listIndexEntry, txtIndexEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
