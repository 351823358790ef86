/*
 * Binds the examdate_studygoal layout: a CardView root with a plain View under the divider id and
 * two TextViews. inflate builds the tree from the layout and then calls bind. bind resolves the
 * three ids in a fixed order and throws a NullPointerException with the resource name of the first
 * one not found. Callers read the public fields after a successful bind, and getRoot returns the
 * card itself.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ExamdateStudygoalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView setDateTV;

  @NonNull
  public final TextView textView;

  private ExamdateStudygoalBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull TextView setDateTV, @NonNull TextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.setDateTV = setDateTV;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamdateStudygoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamdateStudygoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.examdate_studygoal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamdateStudygoalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides the reported id: if divider and textView are both absent, the error
      // names divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.setDateTV;
      TextView setDateTV = ViewBindings.findChildViewById(rootView, id);
      if (setDateTV == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ExamdateStudygoalBinding((CardView) rootView, divider, setDateTV, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
