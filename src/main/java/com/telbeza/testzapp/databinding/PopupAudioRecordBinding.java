/*
 * Binds the popup_audio_record layout, a RelativeLayout root holding a container and three
 * TextViews. The inflate methods produce the view tree and hand its root to bind. bind finds
 * mainview, message, sub_title and title in that order and builds the binding only if all four
 * exist. The first one absent stops it with a NullPointerException carrying that id's name.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class PopupAudioRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainview;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, so each field here is already checked non-null.
   */
  private PopupAudioRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainview, @NonNull TextView message, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.mainview = mainview;
    this.message = message;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root, which bind needs; parent, if given, only
    // supplies layout params until addView runs below.
    View root = inflater.inflate(R.layout.popup_audio_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAudioRecordBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.mainview;
      RelativeLayout mainview = ViewBindings.findChildViewById(rootView, id);
      if (mainview == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PopupAudioRecordBinding((RelativeLayout) rootView, mainview, message, subTitle,
          title);
    }
    // Example: if sub_title is absent, id still holds R.id.sub_title here and the message ends in
    // id/sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
