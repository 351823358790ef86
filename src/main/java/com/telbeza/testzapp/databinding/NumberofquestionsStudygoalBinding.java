/*
 * Binds the numberofquestions_studygoal layout, whose root is a CardView, and exposes its Material
 * Slider and two TextViews as final fields. inflate builds the tree and passes its root to bind,
 * which looks up the three views by id in order and only then calls the private constructor. A
 * missing view ends bind with a NullPointerException naming its id.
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

import com.google.android.material.slider.Slider;
import com.telbeza.testzapp.R;

public final class NumberofquestionsStudygoalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Slider numberOfQuestionsSeekbar;

  @NonNull
  public final TextView numberOfQuestionsTextView;

  @NonNull
  public final TextView textView3;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private NumberofquestionsStudygoalBinding(@NonNull CardView rootView,
      @NonNull Slider numberOfQuestionsSeekbar, @NonNull TextView numberOfQuestionsTextView,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.numberOfQuestionsSeekbar = numberOfQuestionsSeekbar;
    this.numberOfQuestionsTextView = numberOfQuestionsTextView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberofquestionsStudygoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither given layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberofquestionsStudygoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the CardView root itself; when attachToParent
    // is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.numberofquestions_studygoal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberofquestionsStudygoalBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      // If the Slider is missing, bind stops here and the two TextView lookups never run.
      id = R.id.numberOfQuestionsSeekbar;
      Slider numberOfQuestionsSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestionsSeekbar == null) {
        break missingId;
      }

      id = R.id.numberOfQuestionsTextView;
      TextView numberOfQuestionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestionsTextView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView, so bind works only on a view whose root has
      // that type.
      return new NumberofquestionsStudygoalBinding((CardView) rootView, numberOfQuestionsSeekbar,
          numberOfQuestionsTextView, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
