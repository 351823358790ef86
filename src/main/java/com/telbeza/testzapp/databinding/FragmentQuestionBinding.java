/*
 * Builds typed references to the views of the fragment_question layout. bind looks up each
 * required child by resource ID under a given root, wraps the included timer and toolbar views in
 * their own binding objects, and hands everything to a private constructor that stores it in
 * public final fields. Both inflate overloads inflate the layout and then delegate to bind, so
 * every instance is built by bind. The first ID that finds no view stops the lookups and raises a
 * NullPointerException naming that ID, so a returned binding never holds a null view. The root
 * must be a RelativeLayout, because bind casts it.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.component.NestedListView;
import com.mobeta.android.dslv.DragSortListView;

/**
 * Instances are immutable once built and can only be obtained through bind or inflate, because the
 * constructor is private.
 */
public final class FragmentQuestionBinding implements ViewBinding {
  /**
   * Same object as questionsRelativeLayout, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout QuestionStatusBanner;

  @NonNull
  public final ImageView challengeFriendVector;

  @NonNull
  public final RelativeLayout challengeYourFriendBanner;

  @NonNull
  public final ImageView checkVector;

  @NonNull
  public final ImageView checkVectorCama;

  @NonNull
  public final ImageView checkVectorCorrect;

  @NonNull
  public final TextView correctPercentStat;

  @NonNull
  public final RelativeLayout correctPercentStatGroup;

  @NonNull
  public final RelativeLayout correctlyAnswered;

  @NonNull
  public final RelativeLayout correctlyAnsweredAfterMultipleAttempts;

  @NonNull
  public final ImageView enlargedImage;

  @NonNull
  public final LinearLayout enlargedImageContainer;

  /**
   * Fill in blank questions list view
   **/
  @NonNull
  public final RecyclerView fillBlankList;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout incorrectlyAnswered;

  @NonNull
  public final RecyclerView newOptionsList;

  /**
   * Container to hold either Options Table or Reorder List
   **/
  @NonNull
  public final RelativeLayout optionsContainer;

  /**
   * lv options
   **/
  @NonNull
  public final NestedListView optionsList;

  @NonNull
  public final RecyclerView optionsListRecyclerview;

  /**
   * Container to hold the entire set of views
   **/
  @NonNull
  public final RelativeLayout outerContainer;

  @NonNull
  public final ScrollView outerScrollContainer;

  /**
   * Options Popup overlay container
   **/
  @NonNull
  public final RelativeLayout popupContainer;

  /**
   * container for question statistics
   **/
  @NonNull
  public final RelativeLayout questionStatistics;

  @NonNull
  public final WebView questionWebView;

  /**
   * Master container to hold Question and Options
   **/
  @NonNull
  public final RelativeLayout questionsRelativeLayout;

  @NonNull
  public final WebView rationale;

  /**
   * DragSortListView
   **/
  @NonNull
  public final DragSortListView reorderListView;

  /**
   * View above question stats
   **/
  @NonNull
  public final View statisticsSeperator;

  @NonNull
  public final RelativeLayout statsImage;

  /**
   * container for time taken statistics
   **/
  @NonNull
  public final RelativeLayout timeTakenGroup;

  @NonNull
  public final RelativeLayout timeTakenImage;

  @NonNull
  public final TextView timeTakenTextView;

  /**
   * Nested binding for the view with ID timer, built by CountDownTimerBinding.bind on that child
   * rather than stored as a plain view.
   */
  @NonNull
  public final CountDownTimerBinding timer;

  /**
   * Nested binding for the view with ID toolbar, built by QuestionToolbarFooterNewBinding.bind on
   * that child.
   */
  @NonNull
  public final QuestionToolbarFooterNewBinding toolbar;

  /**
   * Arguments arrive from bind already checked for null. Many parameters share a type (over a
   * dozen RelativeLayouts), so if this order and the order of the call in bind drift apart, the
   * code still compiles but fields point at the wrong views.
   */
  private FragmentQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout QuestionStatusBanner, @NonNull ImageView challengeFriendVector,
      @NonNull RelativeLayout challengeYourFriendBanner, @NonNull ImageView checkVector,
      @NonNull ImageView checkVectorCama, @NonNull ImageView checkVectorCorrect,
      @NonNull TextView correctPercentStat, @NonNull RelativeLayout correctPercentStatGroup,
      @NonNull RelativeLayout correctlyAnswered,
      @NonNull RelativeLayout correctlyAnsweredAfterMultipleAttempts,
      @NonNull ImageView enlargedImage, @NonNull LinearLayout enlargedImageContainer,
      @NonNull RecyclerView fillBlankList, @NonNull ImageView imgClose,
      @NonNull RelativeLayout incorrectlyAnswered, @NonNull RecyclerView newOptionsList,
      @NonNull RelativeLayout optionsContainer, @NonNull NestedListView optionsList,
      @NonNull RecyclerView optionsListRecyclerview, @NonNull RelativeLayout outerContainer,
      @NonNull ScrollView outerScrollContainer, @NonNull RelativeLayout popupContainer,
      @NonNull RelativeLayout questionStatistics, @NonNull WebView questionWebView,
      @NonNull RelativeLayout questionsRelativeLayout, @NonNull WebView rationale,
      @NonNull DragSortListView reorderListView, @NonNull View statisticsSeperator,
      @NonNull RelativeLayout statsImage, @NonNull RelativeLayout timeTakenGroup,
      @NonNull RelativeLayout timeTakenImage, @NonNull TextView timeTakenTextView,
      @NonNull CountDownTimerBinding timer, @NonNull QuestionToolbarFooterNewBinding toolbar) {
    this.rootView = rootView;
    this.QuestionStatusBanner = QuestionStatusBanner;
    this.challengeFriendVector = challengeFriendVector;
    this.challengeYourFriendBanner = challengeYourFriendBanner;
    this.checkVector = checkVector;
    this.checkVectorCama = checkVectorCama;
    this.checkVectorCorrect = checkVectorCorrect;
    this.correctPercentStat = correctPercentStat;
    this.correctPercentStatGroup = correctPercentStatGroup;
    this.correctlyAnswered = correctlyAnswered;
    this.correctlyAnsweredAfterMultipleAttempts = correctlyAnsweredAfterMultipleAttempts;
    this.enlargedImage = enlargedImage;
    this.enlargedImageContainer = enlargedImageContainer;
    this.fillBlankList = fillBlankList;
    this.imgClose = imgClose;
    this.incorrectlyAnswered = incorrectlyAnswered;
    this.newOptionsList = newOptionsList;
    this.optionsContainer = optionsContainer;
    this.optionsList = optionsList;
    this.optionsListRecyclerview = optionsListRecyclerview;
    this.outerContainer = outerContainer;
    this.outerScrollContainer = outerScrollContainer;
    this.popupContainer = popupContainer;
    this.questionStatistics = questionStatistics;
    this.questionWebView = questionWebView;
    this.questionsRelativeLayout = questionsRelativeLayout;
    this.rationale = rationale;
    this.reorderListView = reorderListView;
    this.statisticsSeperator = statisticsSeperator;
    this.statsImage = statsImage;
    this.timeTakenGroup = timeTakenGroup;
    this.timeTakenImage = timeTakenImage;
    this.timeTakenTextView = timeTakenTextView;
    this.timer = timer;
    this.toolbar = toolbar;
  }

  /**
   * Returns the RelativeLayout given to bind, which is the top of the bound hierarchy and the same
   * instance as questionsRelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * to anything.
   */
  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because LayoutInflater returns the parent instead of the
    // inflated view when asked to attach. That would hand bind the wrong root. A non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of the fragment_question layout. Views are looked up in a fixed
   * order, and the first missing one ends the method with an exception.
   */
  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the view
    // that was not found, which the message below needs.
    int id;
    // Every null check breaks out of this block to the throw after it. The return inside is
    // reached only when every lookup succeeds.
    missingId: {
      id = R.id.QuestionStatusBanner;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no descendant has the ID.
      RelativeLayout QuestionStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (QuestionStatusBanner == null) {
        break missingId;
      }

      id = R.id.challenge_friend_vector;
      ImageView challengeFriendVector = ViewBindings.findChildViewById(rootView, id);
      if (challengeFriendVector == null) {
        break missingId;
      }

      id = R.id.challengeYourFriendBanner;
      RelativeLayout challengeYourFriendBanner = ViewBindings.findChildViewById(rootView, id);
      if (challengeYourFriendBanner == null) {
        break missingId;
      }

      id = R.id.check_vector;
      ImageView checkVector = ViewBindings.findChildViewById(rootView, id);
      if (checkVector == null) {
        break missingId;
      }

      id = R.id.check_vector_cama;
      ImageView checkVectorCama = ViewBindings.findChildViewById(rootView, id);
      if (checkVectorCama == null) {
        break missingId;
      }

      id = R.id.check_vector_correct;
      ImageView checkVectorCorrect = ViewBindings.findChildViewById(rootView, id);
      if (checkVectorCorrect == null) {
        break missingId;
      }

      id = R.id.correctPercentStat;
      TextView correctPercentStat = ViewBindings.findChildViewById(rootView, id);
      if (correctPercentStat == null) {
        break missingId;
      }

      id = R.id.correctPercentStatGroup;
      RelativeLayout correctPercentStatGroup = ViewBindings.findChildViewById(rootView, id);
      if (correctPercentStatGroup == null) {
        break missingId;
      }

      id = R.id.correctlyAnswered;
      RelativeLayout correctlyAnswered = ViewBindings.findChildViewById(rootView, id);
      if (correctlyAnswered == null) {
        break missingId;
      }

      id = R.id.correctlyAnsweredAfterMultipleAttempts;
      RelativeLayout correctlyAnsweredAfterMultipleAttempts = ViewBindings.findChildViewById(rootView, id);
      if (correctlyAnsweredAfterMultipleAttempts == null) {
        break missingId;
      }

      id = R.id.enlarged_image;
      ImageView enlargedImage = ViewBindings.findChildViewById(rootView, id);
      if (enlargedImage == null) {
        break missingId;
      }

      id = R.id.enlarged_image_container;
      LinearLayout enlargedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (enlargedImageContainer == null) {
        break missingId;
      }

      id = R.id.fill_blank_list;
      RecyclerView fillBlankList = ViewBindings.findChildViewById(rootView, id);
      if (fillBlankList == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.incorrectlyAnswered;
      RelativeLayout incorrectlyAnswered = ViewBindings.findChildViewById(rootView, id);
      if (incorrectlyAnswered == null) {
        break missingId;
      }

      id = R.id.new_options_list;
      RecyclerView newOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (newOptionsList == null) {
        break missingId;
      }

      id = R.id.options_container;
      RelativeLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.options_list;
      NestedListView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.options_list_recyclerview;
      RecyclerView optionsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (optionsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.outer_container;
      RelativeLayout outerContainer = ViewBindings.findChildViewById(rootView, id);
      if (outerContainer == null) {
        break missingId;
      }

      id = R.id.outer_scroll_container;
      ScrollView outerScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (outerScrollContainer == null) {
        break missingId;
      }

      id = R.id.popup_container;
      RelativeLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.questionStatistics;
      RelativeLayout questionStatistics = ViewBindings.findChildViewById(rootView, id);
      if (questionStatistics == null) {
        break missingId;
      }

      id = R.id.question_webView;
      WebView questionWebView = ViewBindings.findChildViewById(rootView, id);
      if (questionWebView == null) {
        break missingId;
      }

      // The root is used directly here rather than searched for. There is no null check or break,
      // so a root that is not a RelativeLayout fails with ClassCastException instead of the
      // missing-ID exception.
      RelativeLayout questionsRelativeLayout = (RelativeLayout) rootView;

      id = R.id.rationale;
      WebView rationale = ViewBindings.findChildViewById(rootView, id);
      if (rationale == null) {
        break missingId;
      }

      id = R.id.reorder_list_view;
      DragSortListView reorderListView = ViewBindings.findChildViewById(rootView, id);
      if (reorderListView == null) {
        break missingId;
      }

      id = R.id.statisticsSeperator;
      View statisticsSeperator = ViewBindings.findChildViewById(rootView, id);
      if (statisticsSeperator == null) {
        break missingId;
      }

      id = R.id.statsImage;
      RelativeLayout statsImage = ViewBindings.findChildViewById(rootView, id);
      if (statsImage == null) {
        break missingId;
      }

      id = R.id.timeTakenGroup;
      RelativeLayout timeTakenGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeTakenGroup == null) {
        break missingId;
      }

      id = R.id.timeTakenImage;
      RelativeLayout timeTakenImage = ViewBindings.findChildViewById(rootView, id);
      if (timeTakenImage == null) {
        break missingId;
      }

      id = R.id.timeTakenTextView;
      TextView timeTakenTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTakenTextView == null) {
        break missingId;
      }

      id = R.id.timer;
      // Kept as a plain View, because only the nested binding below reads its children.
      View timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so the constructor receives
      // the binding rather than the raw view.
      CountDownTimerBinding binding_timer = CountDownTimerBinding.bind(timer);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar gets the same treatment as the timer: the found view is passed to its own
      // binding's bind, and that result is stored.
      QuestionToolbarFooterNewBinding binding_toolbar = QuestionToolbarFooterNewBinding.bind(toolbar);

      // rootView is cast again here. It is the same object already cast for
      // questionsRelativeLayout, so this cast cannot fail once that one passed.
      return new FragmentQuestionBinding((RelativeLayout) rootView, QuestionStatusBanner,
          challengeFriendVector, challengeYourFriendBanner, checkVector, checkVectorCama,
          checkVectorCorrect, correctPercentStat, correctPercentStatGroup, correctlyAnswered,
          correctlyAnsweredAfterMultipleAttempts, enlargedImage, enlargedImageContainer,
          fillBlankList, imgClose, incorrectlyAnswered, newOptionsList, optionsContainer,
          optionsList, optionsListRecyclerview, outerContainer, outerScrollContainer,
          popupContainer, questionStatistics, questionWebView, questionsRelativeLayout, rationale,
          reorderListView, statisticsSeperator, statsImage, timeTakenGroup, timeTakenImage,
          timeTakenTextView, binding_timer, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form. For example, if no view with ID timer exists, id still holds
    // R.id.timer and the message ends in id/timer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
