/*
 * Holds direct references to the views of the quiz result section showing correct and attempted
 * counts and time taken, so callers can fill them without repeated lookups. Either inflate
 * overload creates the layout and passes its root to bind. bind finds each required child by id
 * and builds the instance through the private constructor only when all five exist. The root must
 * be a RelativeLayout, and getRoot hands it back so it can be placed in a parent or used as a
 * screen's content.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class UpdatedQuizResultCorrectAttemptedTimetakenSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView numberOfAttemptedQuestions;

  @NonNull
  public final TextView numberOfCorrectQuestions;

  @NonNull
  public final LinearLayout quizData;

  @NonNull
  public final View seperator1;

  @NonNull
  public final TextView timeTakenForQuiz;

  private UpdatedQuizResultCorrectAttemptedTimetakenSectionBinding(
      @NonNull RelativeLayout rootView, @NonNull TextView numberOfAttemptedQuestions,
      @NonNull TextView numberOfCorrectQuestions, @NonNull LinearLayout quizData,
      @NonNull View seperator1, @NonNull TextView timeTakenForQuiz) {
    this.rootView = rootView;
    this.numberOfAttemptedQuestions = numberOfAttemptedQuestions;
    this.numberOfCorrectQuestions = numberOfCorrectQuestions;
    this.quizData = quizData;
    this.seperator1 = seperator1;
    this.timeTakenForQuiz = timeTakenForQuiz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatedQuizResultCorrectAttemptedTimetakenSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from a container, so use the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatedQuizResultCorrectAttemptedTimetakenSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // that parent without adding the view; the add happens below only on request, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.updated_quiz_result_correct_attempted_timetaken_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatedQuizResultCorrectAttemptedTimetakenSectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order, so when several views are absent the error names the first
    // one, e.g. numberOfAttemptedQuestions rather than quizData.
    missingId: {
      id = R.id.numberOfAttemptedQuestions;
      TextView numberOfAttemptedQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numberOfAttemptedQuestions == null) {
        break missingId;
      }

      id = R.id.numberOfCorrectQuestions;
      TextView numberOfCorrectQuestions = ViewBindings.findChildViewById(rootView, id);
      if (numberOfCorrectQuestions == null) {
        break missingId;
      }

      id = R.id.quizData;
      LinearLayout quizData = ViewBindings.findChildViewById(rootView, id);
      if (quizData == null) {
        break missingId;
      }

      id = R.id.seperator1;
      View seperator1 = ViewBindings.findChildViewById(rootView, id);
      if (seperator1 == null) {
        break missingId;
      }

      id = R.id.timeTakenForQuiz;
      TextView timeTakenForQuiz = ViewBindings.findChildViewById(rootView, id);
      if (timeTakenForQuiz == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new UpdatedQuizResultCorrectAttemptedTimetakenSectionBinding((RelativeLayout) rootView,
          numberOfAttemptedQuestions, numberOfCorrectQuestions, quizData, seperator1,
          timeTakenForQuiz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
