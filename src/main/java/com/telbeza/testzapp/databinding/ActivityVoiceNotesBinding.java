/*
 * Binds the activity_voice_notes layout: five buttons, an inner RelativeLayout and a text view
 * beneath a RelativeLayout root. Instances come from inflate, which inflates the layout and passes
 * the root to bind, or from bind called on an existing root. bind finds the seven children in a
 * fixed order and throws NullPointerException naming the first one it cannot find, so a returned
 * binding never holds a null field. The binding attaches no listeners and sets no text; those are
 * left to the caller.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityVoiceNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnRecord;

  /**
   * popupContainer is a RelativeLayout found among the root's descendants and is a separate view
   * from the root, even though both have that type; getRoot returns the outer one.
   */
  @NonNull
  public final RelativeLayout popupContainer;

  @NonNull
  public final TextView txtTime;

  /**
   * Reached only from bind, after all seven lookups succeed; the constructor copies the references
   * and adds no checks.
   */
  private ActivityVoiceNotesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDelete, @NonNull Button btnDone, @NonNull Button btnPlay,
      @NonNull Button btnRecord, @NonNull RelativeLayout popupContainer,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.btnPlay = btnPlay;
    this.btnRecord = btnRecord;
    this.popupContainer = popupContainer;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout_ attributes from the
    // XML are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice_notes, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceNotesBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // If btn_cancel and btn_delete are found but btn_done is not, the break leaves id at
    // R.id.btn_done, the four remaining lookups are skipped, and the message names btn_done.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_record;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.popup_container;
      RelativeLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityVoiceNotesBinding((RelativeLayout) rootView, btnCancel, btnDelete, btnDone,
          btnPlay, btnRecord, popupContainer, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
