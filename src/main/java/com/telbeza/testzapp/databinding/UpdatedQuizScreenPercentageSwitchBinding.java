/*
 * Gives typed access to the views of a quiz screen section holding a percent switch, its label
 * texts, an info icon, a nested info container and a tag line. inflate creates the layout, and
 * bind collects all six children by id, building the instance only when every one is found.
 * Otherwise bind throws a NullPointerException naming the first missing id. The fields are final
 * and set once in the private constructor, so a binding always refers to the views of the one root
 * it was built from.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class UpdatedQuizScreenPercentageSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView infoImageview;

  @NonNull
  public final SwitchCompat percentSwitch;

  @NonNull
  public final TextView percentTextView;

  /**
   * A RelativeLayout nested inside the layout, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout preparednessQuizInfo;

  @NonNull
  public final TextView tagLineText;

  @NonNull
  public final TextView zeroTextView;

  private UpdatedQuizScreenPercentageSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView infoImageview, @NonNull SwitchCompat percentSwitch,
      @NonNull TextView percentTextView, @NonNull RelativeLayout preparednessQuizInfo,
      @NonNull TextView tagLineText, @NonNull TextView zeroTextView) {
    this.rootView = rootView;
    this.infoImageview = infoImageview;
    this.percentSwitch = percentSwitch;
    this.percentTextView = percentTextView;
    this.preparednessQuizInfo = preparednessQuizInfo;
    this.tagLineText = tagLineText;
    this.zeroTextView = zeroTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatedQuizScreenPercentageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatedQuizScreenPercentageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout parameters; attaching is done separately below, so a
    // null parent with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.updated_quiz_screen_percentage_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatedQuizScreenPercentageSwitchBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Lookups follow field order, and the resource name built below from the id, in the form
    // package:id/name, tells which view the layout lacks, e.g. tag_line_text when only that one is
    // missing.
    missingId: {
      id = R.id.info_imageview;
      ImageView infoImageview = ViewBindings.findChildViewById(rootView, id);
      if (infoImageview == null) {
        break missingId;
      }

      id = R.id.percentSwitch;
      SwitchCompat percentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (percentSwitch == null) {
        break missingId;
      }

      id = R.id.percentTextView;
      TextView percentTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentTextView == null) {
        break missingId;
      }

      id = R.id.preparednessQuizInfo;
      RelativeLayout preparednessQuizInfo = ViewBindings.findChildViewById(rootView, id);
      if (preparednessQuizInfo == null) {
        break missingId;
      }

      id = R.id.tag_line_text;
      TextView tagLineText = ViewBindings.findChildViewById(rootView, id);
      if (tagLineText == null) {
        break missingId;
      }

      id = R.id.zeroTextView;
      TextView zeroTextView = ViewBindings.findChildViewById(rootView, id);
      if (zeroTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new UpdatedQuizScreenPercentageSwitchBinding((RelativeLayout) rootView, infoImageview,
          percentSwitch, percentTextView, preparednessQuizInfo, tagLineText, zeroTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
