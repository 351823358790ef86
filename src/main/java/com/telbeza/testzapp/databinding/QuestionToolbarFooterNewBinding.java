/*
 * Gives callers typed, non-null references to the twenty views of the question_toolbar_footer_new
 * layout, so they need no lookups by id of their own. There are two ways in: inflate adds the
 * layout's views into an existing parent and then calls bind, while bind can also be used alone on
 * a view tree that is already in place. bind looks up every view by id and calls the private
 * constructor only when all twenty are found, so a binding never exists with a missing view.
 * Unlike the bindings that create a fresh root, the root here is a plain View and no cast is
 * applied to it.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class QuestionToolbarFooterNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout challengeAFriendFooter;

  @NonNull
  public final RelativeLayout challengeAFriendImage;

  @NonNull
  public final TextView challengeAFriendText;

  @NonNull
  public final ImageView expertDrawableOrSubmit;

  @NonNull
  public final RelativeLayout expertDrawableRl;

  @NonNull
  public final TextView gradeBtn;

  @NonNull
  public final RelativeLayout gradeBtnRL;

  @NonNull
  public final RelativeLayout gradeVector;

  @NonNull
  public final RelativeLayout nextQuestion;

  @NonNull
  public final RelativeLayout nextQuestionImage;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final RelativeLayout prevQuestion;

  @NonNull
  public final RelativeLayout prevQuestionImage;

  @NonNull
  public final TextView previousText;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final RelativeLayout skipBtnRL;

  @NonNull
  public final RelativeLayout skipVector;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RelativeLayout submitSection;

  @NonNull
  public final Toolbar toolbarFooterNew;

  private QuestionToolbarFooterNewBinding(@NonNull View rootView,
      @NonNull RelativeLayout challengeAFriendFooter, @NonNull RelativeLayout challengeAFriendImage,
      @NonNull TextView challengeAFriendText, @NonNull ImageView expertDrawableOrSubmit,
      @NonNull RelativeLayout expertDrawableRl, @NonNull TextView gradeBtn,
      @NonNull RelativeLayout gradeBtnRL, @NonNull RelativeLayout gradeVector,
      @NonNull RelativeLayout nextQuestion, @NonNull RelativeLayout nextQuestionImage,
      @NonNull TextView nextText, @NonNull RelativeLayout prevQuestion,
      @NonNull RelativeLayout prevQuestionImage, @NonNull TextView previousText,
      @NonNull TextView skipBtn, @NonNull RelativeLayout skipBtnRL,
      @NonNull RelativeLayout skipVector, @NonNull TextView submit,
      @NonNull RelativeLayout submitSection, @NonNull Toolbar toolbarFooterNew) {
    this.rootView = rootView;
    this.challengeAFriendFooter = challengeAFriendFooter;
    this.challengeAFriendImage = challengeAFriendImage;
    this.challengeAFriendText = challengeAFriendText;
    this.expertDrawableOrSubmit = expertDrawableOrSubmit;
    this.expertDrawableRl = expertDrawableRl;
    this.gradeBtn = gradeBtn;
    this.gradeBtnRL = gradeBtnRL;
    this.gradeVector = gradeVector;
    this.nextQuestion = nextQuestion;
    this.nextQuestionImage = nextQuestionImage;
    this.nextText = nextText;
    this.prevQuestion = prevQuestion;
    this.prevQuestionImage = prevQuestionImage;
    this.previousText = previousText;
    this.skipBtn = skipBtn;
    this.skipBtnRL = skipBtnRL;
    this.skipVector = skipVector;
    this.submit = submit;
    this.submitSection = submitSection;
    this.toolbarFooterNew = toolbarFooterNew;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view bind received, which is the caller's own parent when inflate was used.
    return rootView;
  }

  @NonNull
  public static QuestionToolbarFooterNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a message naming the argument, before the inflater or bind fails less clearly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new views to parent and returns
    // parent. The return value is ignored because bind then searches parent itself for the ids. No
    // overload lets the caller skip attaching.
    inflater.inflate(R.layout.question_toolbar_footer_new, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestionToolbarFooterNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, and a null result breaks out of this labelled block. When
    // control reaches the code after the block, id therefore names the first view not found, in
    // the order listed. Example: if every view up to grade_vector is present but next_question is
    // absent, id equals R.id.next_question at the break, and the later views are never looked up.
    missingId: {
      id = R.id.challengeAFriendFooter;
      // The result is typed by the variable it is assigned to. A view with this id but of a
      // different class therefore fails with a ClassCastException, not with the missing-id
      // message.
      RelativeLayout challengeAFriendFooter = ViewBindings.findChildViewById(rootView, id);
      if (challengeAFriendFooter == null) {
        break missingId;
      }

      id = R.id.challengeAFriendImage;
      RelativeLayout challengeAFriendImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeAFriendImage == null) {
        break missingId;
      }

      id = R.id.challengeAFriendText;
      TextView challengeAFriendText = ViewBindings.findChildViewById(rootView, id);
      if (challengeAFriendText == null) {
        break missingId;
      }

      id = R.id.expert_drawable_or_submit;
      ImageView expertDrawableOrSubmit = ViewBindings.findChildViewById(rootView, id);
      if (expertDrawableOrSubmit == null) {
        break missingId;
      }

      id = R.id.expert_drawable_rl;
      RelativeLayout expertDrawableRl = ViewBindings.findChildViewById(rootView, id);
      if (expertDrawableRl == null) {
        break missingId;
      }

      id = R.id.grade_btn;
      TextView gradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (gradeBtn == null) {
        break missingId;
      }

      id = R.id.grade_btn_RL;
      RelativeLayout gradeBtnRL = ViewBindings.findChildViewById(rootView, id);
      if (gradeBtnRL == null) {
        break missingId;
      }

      id = R.id.grade_vector;
      RelativeLayout gradeVector = ViewBindings.findChildViewById(rootView, id);
      if (gradeVector == null) {
        break missingId;
      }

      id = R.id.next_question;
      RelativeLayout nextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestion == null) {
        break missingId;
      }

      id = R.id.next_question_image;
      RelativeLayout nextQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionImage == null) {
        break missingId;
      }

      id = R.id.nextText;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.prev_question;
      RelativeLayout prevQuestion = ViewBindings.findChildViewById(rootView, id);
      if (prevQuestion == null) {
        break missingId;
      }

      id = R.id.prev_question_image;
      RelativeLayout prevQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (prevQuestionImage == null) {
        break missingId;
      }

      id = R.id.previousText;
      TextView previousText = ViewBindings.findChildViewById(rootView, id);
      if (previousText == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.skip_btn_RL;
      RelativeLayout skipBtnRL = ViewBindings.findChildViewById(rootView, id);
      if (skipBtnRL == null) {
        break missingId;
      }

      id = R.id.skip_vector;
      RelativeLayout skipVector = ViewBindings.findChildViewById(rootView, id);
      if (skipVector == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submitSection;
      RelativeLayout submitSection = ViewBindings.findChildViewById(rootView, id);
      if (submitSection == null) {
        break missingId;
      }

      id = R.id.toolbar_footer_new;
      Toolbar toolbarFooterNew = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFooterNew == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. Arguments must follow the
      // constructor's parameter order: many share the type RelativeLayout or TextView, so a
      // swapped pair would still compile but bind the wrong view.
      return new QuestionToolbarFooterNewBinding(rootView, challengeAFriendFooter,
          challengeAFriendImage, challengeAFriendText, expertDrawableOrSubmit, expertDrawableRl,
          gradeBtn, gradeBtnRL, gradeVector, nextQuestion, nextQuestionImage, nextText,
          prevQuestion, prevQuestionImage, previousText, skipBtn, skipBtnRL, skipVector, submit,
          submitSection, toolbarFooterNew);
    }
    // This runs only after a break from the block above. getResourceName turns the numeric id into
    // its full name, of the form package:id/entry (for example one ending in id/next_question), so
    // the exception text says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
