/*
 * Gives callers typed, non-null references to the RelativeLayout root and nine child views of the
 * quiz_list_item layout. inflate creates a fresh copy of the layout, adds it to a parent only when
 * asked, and passes the new root to bind. bind can also wrap a view that already exists. Once
 * every id is found, bind casts the root to RelativeLayout and builds the binding, so getRoot
 * returns that type without a cast at the call site.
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

public final class QuizListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout deleteQuizImageView;

  @NonNull
  public final TextView quizModeText;

  @NonNull
  public final TextView quizModeTextview;

  @NonNull
  public final TextView quizNameText;

  @NonNull
  public final TextView quizScoreTextview;

  @NonNull
  public final TextView quizTitle;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView totalQuestionsText;

  @NonNull
  public final TextView totalQuestionsTextview;

  private QuizListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deleteQuizImageView, @NonNull TextView quizModeText,
      @NonNull TextView quizModeTextview, @NonNull TextView quizNameText,
      @NonNull TextView quizScoreTextview, @NonNull TextView quizTitle,
      @NonNull TextView scoreText, @NonNull TextView totalQuestionsText,
      @NonNull TextView totalQuestionsTextview) {
    this.rootView = rootView;
    this.deleteQuizImageView = deleteQuizImageView;
    this.quizModeText = quizModeText;
    this.quizModeTextview = quizModeTextview;
    this.quizNameText = quizNameText;
    this.quizScoreTextview = quizScoreTextview;
    this.quizTitle = quizTitle;
    this.scoreText = scoreText;
    this.totalQuestionsText = totalQuestionsText;
    this.totalQuestionsTextview = totalQuestionsTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, so the new root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Parent, when given, only supplies layout params for the
    // new root, and attaching is left to the explicit addView below. As a result, root is the
    // layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.quiz_list_item, parent, false);
    // Passing attachToParent as true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id holding that view's id. For example, a row missing only
    // quiz_title breaks after five successful lookups, with id equal to R.id.quiz_title.
    missingId: {
      id = R.id.deleteQuizImageView;
      RelativeLayout deleteQuizImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteQuizImageView == null) {
        break missingId;
      }

      id = R.id.quiz_mode_text;
      TextView quizModeText = ViewBindings.findChildViewById(rootView, id);
      if (quizModeText == null) {
        break missingId;
      }

      id = R.id.quiz_mode_textview;
      TextView quizModeTextview = ViewBindings.findChildViewById(rootView, id);
      if (quizModeTextview == null) {
        break missingId;
      }

      id = R.id.quiz_name_text;
      TextView quizNameText = ViewBindings.findChildViewById(rootView, id);
      if (quizNameText == null) {
        break missingId;
      }

      id = R.id.quiz_score_textview;
      TextView quizScoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (quizScoreTextview == null) {
        break missingId;
      }

      id = R.id.quiz_title;
      TextView quizTitle = ViewBindings.findChildViewById(rootView, id);
      if (quizTitle == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.total_questions_text;
      TextView totalQuestionsText = ViewBindings.findChildViewById(rootView, id);
      if (totalQuestionsText == null) {
        break missingId;
      }

      id = R.id.total_questions_textview;
      TextView totalQuestionsTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalQuestionsTextview == null) {
        break missingId;
      }

      // The cast runs only after all nine children are found. A root that is not a RelativeLayout
      // therefore fails with a ClassCastException rather than the missing-id message.
      return new QuizListItemBinding((RelativeLayout) rootView, deleteQuizImageView, quizModeText,
          quizModeTextview, quizNameText, quizScoreTextview, quizTitle, scoreText,
          totalQuestionsText, totalQuestionsTextview);
    }
    // Resolves the id of the first missing view to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
