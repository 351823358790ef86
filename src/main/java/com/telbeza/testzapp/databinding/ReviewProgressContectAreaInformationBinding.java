/*
 * Wraps a CardView-rooted layout that shows response counts, a percentage, a stacked horizontal
 * progress bar and an image, in typed fields. inflate builds the tree from
 * review_progress_contect_area_information and passes the root to bind. bind resolves thirteen
 * child views by id in a fixed order, then passes them all to the private constructor. The first
 * absent view stops the lookups and makes bind throw, so a returned binding has every field set.
 * Adding or removing a view in the layout means changing the field list, the constructor and bind
 * together.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

import github.nisrulz.stackedhorizontalprogressbar.StackedHorizontalProgressBar;

public final class ReviewProgressContectAreaInformationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView correctPercentage;

  /**
   * Typed as the stacked progress bar from the imported github.nisrulz library, so the layout must
   * use that class for this id or the assignment in bind fails.
   */
  @NonNull
  public final StackedHorizontalProgressBar correctQuestionProgressbar;

  /**
   * Declared as a plain View, so any view type in the layout satisfies this lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstSlash;

  @NonNull
  public final TextView greyBackgroundTextview;

  @NonNull
  public final TextView leftBracket;

  @NonNull
  public final TextView numberOfCAMAResponses;

  @NonNull
  public final TextView numberOfCorrectResponses;

  @NonNull
  public final TextView numberOfInorrectResponses;

  @NonNull
  public final ImageView passedOrNotImageview;

  @NonNull
  public final TextView rightBracket;

  @NonNull
  public final TextView secondSlash;

  @NonNull
  public final TextView spinnerSelection;

  private ReviewProgressContectAreaInformationBinding(@NonNull CardView rootView,
      @NonNull TextView correctPercentage,
      @NonNull StackedHorizontalProgressBar correctQuestionProgressbar, @NonNull View divider,
      @NonNull TextView firstSlash, @NonNull TextView greyBackgroundTextview,
      @NonNull TextView leftBracket, @NonNull TextView numberOfCAMAResponses,
      @NonNull TextView numberOfCorrectResponses, @NonNull TextView numberOfInorrectResponses,
      @NonNull ImageView passedOrNotImageview, @NonNull TextView rightBracket,
      @NonNull TextView secondSlash, @NonNull TextView spinnerSelection) {
    this.rootView = rootView;
    this.correctPercentage = correctPercentage;
    this.correctQuestionProgressbar = correctQuestionProgressbar;
    this.divider = divider;
    this.firstSlash = firstSlash;
    this.greyBackgroundTextview = greyBackgroundTextview;
    this.leftBracket = leftBracket;
    this.numberOfCAMAResponses = numberOfCAMAResponses;
    this.numberOfCorrectResponses = numberOfCorrectResponses;
    this.numberOfInorrectResponses = numberOfInorrectResponses;
    this.passedOrNotImageview = passedOrNotImageview;
    this.rightBracket = rightBracket;
    this.secondSlash = secondSlash;
    this.spinnerSelection = spinnerSelection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewProgressContectAreaInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewProgressContectAreaInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand when attachToParent is true. A null parent in
    // that case throws at addView.
    View root = inflater.inflate(R.layout.review_progress_contect_area_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewProgressContectAreaInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Thirteen lookups run in the order of the fields. id keeps the one being tried, so after a
    // break it identifies the first view not found. For example, if divider is absent, the two
    // earlier lookups succeed and the error names divider.
    missingId: {
      id = R.id.correctPercentage;
      TextView correctPercentage = ViewBindings.findChildViewById(rootView, id);
      if (correctPercentage == null) {
        break missingId;
      }

      id = R.id.correctQuestionProgressbar;
      // The found view is assigned without an explicit cast, so a view of another class under this
      // id raises ClassCastException at this assignment.
      StackedHorizontalProgressBar correctQuestionProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (correctQuestionProgressbar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstSlash;
      TextView firstSlash = ViewBindings.findChildViewById(rootView, id);
      if (firstSlash == null) {
        break missingId;
      }

      id = R.id.greyBackgroundTextview;
      TextView greyBackgroundTextview = ViewBindings.findChildViewById(rootView, id);
      if (greyBackgroundTextview == null) {
        break missingId;
      }

      id = R.id.leftBracket;
      TextView leftBracket = ViewBindings.findChildViewById(rootView, id);
      if (leftBracket == null) {
        break missingId;
      }

      id = R.id.numberOfCAMAResponses;
      TextView numberOfCAMAResponses = ViewBindings.findChildViewById(rootView, id);
      if (numberOfCAMAResponses == null) {
        break missingId;
      }

      id = R.id.numberOfCorrectResponses;
      TextView numberOfCorrectResponses = ViewBindings.findChildViewById(rootView, id);
      if (numberOfCorrectResponses == null) {
        break missingId;
      }

      id = R.id.numberOfInorrectResponses;
      TextView numberOfInorrectResponses = ViewBindings.findChildViewById(rootView, id);
      if (numberOfInorrectResponses == null) {
        break missingId;
      }

      id = R.id.passedOrNotImageview;
      ImageView passedOrNotImageview = ViewBindings.findChildViewById(rootView, id);
      if (passedOrNotImageview == null) {
        break missingId;
      }

      id = R.id.rightBracket;
      TextView rightBracket = ViewBindings.findChildViewById(rootView, id);
      if (rightBracket == null) {
        break missingId;
      }

      id = R.id.secondSlash;
      TextView secondSlash = ViewBindings.findChildViewById(rootView, id);
      if (secondSlash == null) {
        break missingId;
      }

      // This id is spinner_selection, spelled with an underscore, unlike the camel-case ids above;
      // the field name spinnerSelection is its camel-case form.
      id = R.id.spinner_selection;
      TextView spinnerSelection = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelection == null) {
        break missingId;
      }

      // Casts the root to CardView, which throws ClassCastException if the layout's root is
      // another type. The argument order must match the constructor's parameter order.
      return new ReviewProgressContectAreaInformationBinding((CardView) rootView, correctPercentage,
          correctQuestionProgressbar, divider, firstSlash, greyBackgroundTextview, leftBracket,
          numberOfCAMAResponses, numberOfCorrectResponses, numberOfInorrectResponses,
          passedOrNotImageview, rightBracket, secondSlash, spinnerSelection);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
