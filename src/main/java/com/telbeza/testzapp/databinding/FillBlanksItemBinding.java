/*
 * Binds the fill_blanks_item layout, a LinearLayout root with an EditText and three TextViews,
 * into final public fields. Construction is private, so instances come only from inflate or bind;
 * inflate creates the views and delegates to bind, which looks up the four ids one after another.
 * A single shared id variable tracks the current lookup. When a lookup returns null, the labelled
 * break jumps straight to the error path and reports that id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class FillBlanksItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerCount;

  /**
   * The only editable view in this binding; the other three children are TextViews.
   */
  @NonNull
  public final EditText answerField;

  @NonNull
  public final TextView fillBlankAnswerUnit;

  @NonNull
  public final TextView fillBlankLabelAnswer;

  private FillBlanksItemBinding(@NonNull LinearLayout rootView, @NonNull TextView answerCount,
      @NonNull EditText answerField, @NonNull TextView fillBlankAnswerUnit,
      @NonNull TextView fillBlankLabelAnswer) {
    this.rootView = rootView;
    this.answerCount = answerCount;
    this.answerField = answerField;
    this.fillBlankAnswerUnit = fillBlankAnswerUnit;
    this.fillBlankLabelAnswer = fillBlankLabelAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillBlanksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillBlanksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is this layout's LinearLayout root
    // and the later cast holds; attaching, when asked, is done by addView.
    View root = inflater.inflate(R.layout.fill_blanks_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillBlanksItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.answer_count;
      TextView answerCount = ViewBindings.findChildViewById(rootView, id);
      if (answerCount == null) {
        break missingId;
      }

      // Reached only after answer_count was found; a null answer_field ends the block with id
      // still set to answer_field.
      id = R.id.answer_field;
      EditText answerField = ViewBindings.findChildViewById(rootView, id);
      if (answerField == null) {
        break missingId;
      }

      id = R.id.fill_blank_answer_unit;
      TextView fillBlankAnswerUnit = ViewBindings.findChildViewById(rootView, id);
      if (fillBlankAnswerUnit == null) {
        break missingId;
      }

      id = R.id.fill_blank_label_answer;
      TextView fillBlankLabelAnswer = ViewBindings.findChildViewById(rootView, id);
      if (fillBlankLabelAnswer == null) {
        break missingId;
      }

      // Fields are passed in declaration order, matching the lookups above.
      return new FillBlanksItemBinding((LinearLayout) rootView, answerCount, answerField,
          fillBlankAnswerUnit, fillBlankLabelAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
