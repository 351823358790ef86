/*
 * Binds the popup_notes layout, whose CardView root holds an EditText and three TextViews. After
 * inflation, bind looks up btn_close, txt_notes, txt_save and txt_title in that order. It builds
 * the binding only when all four were found, otherwise throwing a NullPointerException named after
 * the first missing id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class PopupNotesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final EditText txtNotes;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind constructs this, so all four views are known to be present.
   */
  private PopupNotesBinding(@NonNull CardView rootView, @NonNull TextView btnClose,
      @NonNull EditText txtNotes, @NonNull TextView txtSave, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txtNotes = txtNotes;
    this.txtSave = txtSave;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the CardView root itself rather than the parent; adding it to parent is
    // done separately, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNotesBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txt_notes;
      EditText txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txt_save;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a CardView.
      return new PopupNotesBinding((CardView) rootView, btnClose, txtNotes, txtSave, txtTitle);
    }
    // getResourceName gives the full name of the id, for example one ending in id/txt_save if that
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
