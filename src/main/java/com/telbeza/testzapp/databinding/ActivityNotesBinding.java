/*
 * Binds the views of the activity_notes layout to typed fields, so callers reach them without
 * repeated id lookups. Either inflate overload inflates the layout and hands its root to bind, or
 * a caller passes bind a root it already holds. bind resolves each required child by id in a fixed
 * order. It builds the immutable binding only when all of them are present; otherwise it throws
 * with the resource name of the first missing id. getRoot returns the same RelativeLayout that
 * every lookup searched under.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityNotesBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. Every child field below was found somewhere beneath it, and
   * getRoot hands it back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDiscard;

  @NonNull
  public final Button btnOopsDelete;

  @NonNull
  public final Button btnOopsSave;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RelativeLayout deleteView;

  /**
   * Same object as rootView, not a child. bind casts the root itself into this field instead of
   * searching for it, because findChildViewById skips the view it starts from.
   */
  @NonNull
  public final RelativeLayout mainview;

  @NonNull
  public final ImageView notesBack;

  @NonNull
  public final ImageView notesDelete;

  @NonNull
  public final ImageView notesDone;

  @NonNull
  public final RelativeLayout notesPopupContainer;

  @NonNull
  public final ImageView notesSave;

  @NonNull
  public final EditText notesText;

  @NonNull
  public final TextView notesTitle;

  @NonNull
  public final RelativeLayout notesToolbar;

  @NonNull
  public final RelativeLayout saveView;

  @NonNull
  public final TextView txtDeleteDescription;

  @NonNull
  public final TextView txtDeleteHeader;

  @NonNull
  public final TextView txtSaveDescription;

  @NonNull
  public final TextView txtSaveHeader;

  private ActivityNotesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnDiscard, @NonNull Button btnOopsDelete, @NonNull Button btnOopsSave,
      @NonNull Button btnSave, @NonNull RelativeLayout deleteView, @NonNull RelativeLayout mainview,
      @NonNull ImageView notesBack, @NonNull ImageView notesDelete, @NonNull ImageView notesDone,
      @NonNull RelativeLayout notesPopupContainer, @NonNull ImageView notesSave,
      @NonNull EditText notesText, @NonNull TextView notesTitle, @NonNull RelativeLayout notesToolbar,
      @NonNull RelativeLayout saveView, @NonNull TextView txtDeleteDescription,
      @NonNull TextView txtDeleteHeader, @NonNull TextView txtSaveDescription,
      @NonNull TextView txtSaveHeader) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDiscard = btnDiscard;
    this.btnOopsDelete = btnOopsDelete;
    this.btnOopsSave = btnOopsSave;
    this.btnSave = btnSave;
    this.deleteView = deleteView;
    this.mainview = mainview;
    this.notesBack = notesBack;
    this.notesDelete = notesDelete;
    this.notesDone = notesDone;
    this.notesPopupContainer = notesPopupContainer;
    this.notesSave = notesSave;
    this.notesText = notesText;
    this.notesTitle = notesTitle;
    this.notesToolbar = notesToolbar;
    this.saveView = saveView;
    this.txtDeleteDescription = txtDeleteDescription;
    this.txtDeleteHeader = txtDeleteHeader;
    this.txtSaveDescription = txtSaveDescription;
    this.txtSaveHeader = txtSaveHeader;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving the add to the next step. The inflater then returns the layout's own
    // root rather than parent. Setting attachToParent to true requires a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks whether or not the root was added to parent, so a layout lacking any
    // required id fails here.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, including one inflated elsewhere.
   * Lookups run in field order, and the first null leaves the labelled block while id still holds
   * the missing view's id. Example: if btn_discard is absent, btn_delete is found, then id becomes
   * R.id.btn_discard, that lookup returns null, and the exception names that resource. Ids later
   * in the order are never searched.
   */
  @NonNull
  public static ActivityNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_discard;
      Button btnDiscard = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscard == null) {
        break missingId;
      }

      id = R.id.btn_oops_delete;
      Button btnOopsDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnOopsDelete == null) {
        break missingId;
      }

      id = R.id.btn_oops_save;
      Button btnOopsSave = ViewBindings.findChildViewById(rootView, id);
      if (btnOopsSave == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.deleteView;
      RelativeLayout deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here, even if later views are also missing. This field records no id.
      RelativeLayout mainview = (RelativeLayout) rootView;

      id = R.id.notes_back;
      ImageView notesBack = ViewBindings.findChildViewById(rootView, id);
      if (notesBack == null) {
        break missingId;
      }

      id = R.id.notes_delete;
      ImageView notesDelete = ViewBindings.findChildViewById(rootView, id);
      if (notesDelete == null) {
        break missingId;
      }

      id = R.id.notes_done;
      ImageView notesDone = ViewBindings.findChildViewById(rootView, id);
      if (notesDone == null) {
        break missingId;
      }

      id = R.id.notes_popup_container;
      RelativeLayout notesPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesPopupContainer == null) {
        break missingId;
      }

      id = R.id.notes_save;
      ImageView notesSave = ViewBindings.findChildViewById(rootView, id);
      if (notesSave == null) {
        break missingId;
      }

      id = R.id.notes_text;
      EditText notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.notes_title;
      TextView notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      id = R.id.notes_toolbar;
      RelativeLayout notesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (notesToolbar == null) {
        break missingId;
      }

      id = R.id.saveView;
      RelativeLayout saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.txt_delete_description;
      TextView txtDeleteDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteDescription == null) {
        break missingId;
      }

      id = R.id.txt_delete_header;
      TextView txtDeleteHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteHeader == null) {
        break missingId;
      }

      id = R.id.txt_save_description;
      TextView txtSaveDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveDescription == null) {
        break missingId;
      }

      id = R.id.txt_save_header;
      TextView txtSaveHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveHeader == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. rootView is cast again for the private
      // root field, so rootView and mainview hold the same reference.
      return new ActivityNotesBinding((RelativeLayout) rootView, btnDelete, btnDiscard,
          btnOopsDelete, btnOopsSave, btnSave, deleteView, mainview, notesBack, notesDelete,
          notesDone, notesPopupContainer, notesSave, notesText, notesTitle, notesToolbar, saveView,
          txtDeleteDescription, txtDeleteHeader, txtSaveDescription, txtSaveHeader);
    }
    // Reached only through a break, so id is the last value assigned, which is the missing view's.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no instance ever exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
