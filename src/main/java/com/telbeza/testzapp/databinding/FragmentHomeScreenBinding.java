/*
 * Binds the views of the fragment_home_screen layout to typed fields, including a nested binding
 * for an included toolbar. Both inflate overloads inflate the layout, optionally attach it to a
 * parent, and pass the root to bind. bind looks up required children in a fixed order and stops
 * with an exception at the first one missing. bottomArea and scoreContainer are looked up without
 * that check and may be null in a returned binding, so callers must test them before use. The root
 * must be a ConstraintLayout, since it is cast to one when the instance is built.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.telbeza.testzapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementation of {@link androidx.viewbinding.ViewBinding ViewBinding}
 * <b>Filename</b>: {@code fragment_home_screen.xml}
 */
public final class FragmentHomeScreenBinding implements ViewBinding {
  /**
   * Set from the same view object that bind received, cast to ConstraintLayout, and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final MaterialCardView bookmarkCard;

  /**
   * May be {@code null} if the layout does not contain this view.
   */
  @Nullable
  public final RelativeLayout bottomArea;

  @NonNull
  public final LinearLayout correctArea;

  @NonNull
  public final TextView correctCount;

  @NonNull
  public final TextView correctText;

  @NonNull
  public final ImageView galaxy;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgCart;

  @NonNull
  public final CircleImageView imgTitleLogo;

  @NonNull
  public final LinearLayout incorrectArea;

  @NonNull
  public final TextView incorrectCount;

  @NonNull
  public final TextView incorrectText;

  @NonNull
  public final ConstraintLayout optionSelectionArea;

  @NonNull
  public final FrameLayout progressArea;

  @NonNull
  public final ProgressBar progressBarBackground;

  @NonNull
  public final ProgressBar progressBarForeground;

  @NonNull
  public final MaterialCardView questionOfDayCard;

  @NonNull
  public final MaterialCardView quizCard;

  @NonNull
  public final MaterialCardView resourcesCard;

  /**
   * May be {@code null} if the layout does not contain this view.
   */
  @Nullable
  public final ConstraintLayout scoreContainer;

  @NonNull
  public final ImageView settingsHome;

  @NonNull
  public final ImageView siginImage;

  @NonNull
  public final ImageView skyscapeLogo;

  @NonNull
  public final MaterialCardView statisticsCard;

  @NonNull
  public final MaterialCardView studyCard;

  @NonNull
  public final TextView txtEditor;

  @NonNull
  public final TextView txtProgressBarText;

  @NonNull
  public final TextView txtTitleName;

  /**
   * Holds the nested binding built from the view with ID tz_toolbar, not that view itself; the
   * toolbar's own children are reached through this object.
   */
  @NonNull
  public final HeaderDiagonalToolbarBinding tzToolbar;

  @NonNull
  public final LinearLayout unattemptedArea;

  @NonNull
  public final TextView unattemptedCount;

  private FragmentHomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allText,
      @NonNull MaterialCardView bookmarkCard, @Nullable RelativeLayout bottomArea,
      @NonNull LinearLayout correctArea, @NonNull TextView correctCount,
      @NonNull TextView correctText, @NonNull ImageView galaxy, @NonNull ImageView imageView3,
      @NonNull ImageView imgCart, @NonNull CircleImageView imgTitleLogo,
      @NonNull LinearLayout incorrectArea, @NonNull TextView incorrectCount,
      @NonNull TextView incorrectText, @NonNull ConstraintLayout optionSelectionArea,
      @NonNull FrameLayout progressArea, @NonNull ProgressBar progressBarBackground,
      @NonNull ProgressBar progressBarForeground, @NonNull MaterialCardView questionOfDayCard,
      @NonNull MaterialCardView quizCard, @NonNull MaterialCardView resourcesCard,
      @Nullable ConstraintLayout scoreContainer, @NonNull ImageView settingsHome,
      @NonNull ImageView siginImage, @NonNull ImageView skyscapeLogo,
      @NonNull MaterialCardView statisticsCard, @NonNull MaterialCardView studyCard,
      @NonNull TextView txtEditor, @NonNull TextView txtProgressBarText,
      @NonNull TextView txtTitleName, @NonNull HeaderDiagonalToolbarBinding tzToolbar,
      @NonNull LinearLayout unattemptedArea, @NonNull TextView unattemptedCount) {
    this.rootView = rootView;
    this.allText = allText;
    this.bookmarkCard = bookmarkCard;
    this.bottomArea = bottomArea;
    this.correctArea = correctArea;
    this.correctCount = correctCount;
    this.correctText = correctText;
    this.galaxy = galaxy;
    this.imageView3 = imageView3;
    this.imgCart = imgCart;
    this.imgTitleLogo = imgTitleLogo;
    this.incorrectArea = incorrectArea;
    this.incorrectCount = incorrectCount;
    this.incorrectText = incorrectText;
    this.optionSelectionArea = optionSelectionArea;
    this.progressArea = progressArea;
    this.progressBarBackground = progressBarBackground;
    this.progressBarForeground = progressBarForeground;
    this.questionOfDayCard = questionOfDayCard;
    this.quizCard = quizCard;
    this.resourcesCard = resourcesCard;
    this.scoreContainer = scoreContainer;
    this.settingsHome = settingsHome;
    this.siginImage = siginImage;
    this.skyscapeLogo = skyscapeLogo;
    this.statisticsCard = statisticsCard;
    this.studyCard = studyCard;
    this.txtEditor = txtEditor;
    this.txtProgressBarText = txtProgressBarText;
    this.txtTitleName = txtTitleName;
    this.tzToolbar = tzToolbar;
    this.unattemptedArea = unattemptedArea;
    this.unattemptedCount = unattemptedCount;
  }

  /**
   * Returns the same root view that bind received; this is the view to place in a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching, so the root gets no layout parameters
   * from a container until a caller adds it somewhere.
   */
  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent is used only to
    // build layout parameters. The explicit addView below does the attaching, only when requested,
    // which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a required child is missing, the root is already in
    // the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up the layout's children among the root's descendants. It throws NullPointerException
   * naming the first missing required ID, and otherwise returns a complete binding.
   */
  @NonNull
  public static FragmentHomeScreenBinding bind(@NonNull View rootView) {
    // Holds the ID of the current required lookup. Because it is assigned before each search, its
    // value when a break leaves the labeled block is exactly the ID that was not found. Example:
    // if allText and bookmarkCard exist but correct_area does not, id ends as R.id.correct_area
    // and the later lookups never run.
    int id;
    missingId: {
      id = R.id.allText;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.bookmarkCard;
      MaterialCardView bookmarkCard = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkCard == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      RelativeLayout bottomArea = ViewBindings.findChildViewById(rootView, R.id.bottomArea);

      // The bottomArea lookup above passes its ID directly and never assigns id or breaks. Its
      // absence is therefore not an error, and it can never be the reported ID.
      id = R.id.correct_area;
      LinearLayout correctArea = ViewBindings.findChildViewById(rootView, id);
      if (correctArea == null) {
        break missingId;
      }

      id = R.id.correct_count;
      TextView correctCount = ViewBindings.findChildViewById(rootView, id);
      if (correctCount == null) {
        break missingId;
      }

      id = R.id.correctText;
      TextView correctText = ViewBindings.findChildViewById(rootView, id);
      if (correctText == null) {
        break missingId;
      }

      id = R.id.galaxy;
      ImageView galaxy = ViewBindings.findChildViewById(rootView, id);
      if (galaxy == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.img_cart;
      ImageView imgCart = ViewBindings.findChildViewById(rootView, id);
      if (imgCart == null) {
        break missingId;
      }

      id = R.id.img_title_logo;
      CircleImageView imgTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleLogo == null) {
        break missingId;
      }

      id = R.id.incorrect_area;
      LinearLayout incorrectArea = ViewBindings.findChildViewById(rootView, id);
      if (incorrectArea == null) {
        break missingId;
      }

      id = R.id.incorrect_count;
      TextView incorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (incorrectCount == null) {
        break missingId;
      }

      id = R.id.incorrectText;
      TextView incorrectText = ViewBindings.findChildViewById(rootView, id);
      if (incorrectText == null) {
        break missingId;
      }

      id = R.id.option_selection_area;
      ConstraintLayout optionSelectionArea = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionArea == null) {
        break missingId;
      }

      id = R.id.progress_area;
      FrameLayout progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }

      id = R.id.progressBar_background;
      ProgressBar progressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = R.id.progressBar_foreground;
      ProgressBar progressBarForeground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarForeground == null) {
        break missingId;
      }

      id = R.id.questionOfDayCard;
      MaterialCardView questionOfDayCard = ViewBindings.findChildViewById(rootView, id);
      if (questionOfDayCard == null) {
        break missingId;
      }

      id = R.id.quizCard;
      MaterialCardView quizCard = ViewBindings.findChildViewById(rootView, id);
      if (quizCard == null) {
        break missingId;
      }

      id = R.id.resourcesCard;
      MaterialCardView resourcesCard = ViewBindings.findChildViewById(rootView, id);
      if (resourcesCard == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      ConstraintLayout scoreContainer = ViewBindings.findChildViewById(rootView, R.id.score_container);

      // As with bottomArea, scoreContainer is found without touching id, so a null result is
      // stored and binding continues here.
      id = R.id.settings_home;
      ImageView settingsHome = ViewBindings.findChildViewById(rootView, id);
      if (settingsHome == null) {
        break missingId;
      }

      id = R.id.sigin_image;
      ImageView siginImage = ViewBindings.findChildViewById(rootView, id);
      if (siginImage == null) {
        break missingId;
      }

      id = R.id.skyscape_logo;
      ImageView skyscapeLogo = ViewBindings.findChildViewById(rootView, id);
      if (skyscapeLogo == null) {
        break missingId;
      }

      id = R.id.statisticsCard;
      MaterialCardView statisticsCard = ViewBindings.findChildViewById(rootView, id);
      if (statisticsCard == null) {
        break missingId;
      }

      id = R.id.studyCard;
      MaterialCardView studyCard = ViewBindings.findChildViewById(rootView, id);
      if (studyCard == null) {
        break missingId;
      }

      id = R.id.txt_editor;
      TextView txtEditor = ViewBindings.findChildViewById(rootView, id);
      if (txtEditor == null) {
        break missingId;
      }

      id = R.id.txt_progress_bar_text;
      TextView txtProgressBarText = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressBarText == null) {
        break missingId;
      }

      id = R.id.txt_title_name;
      TextView txtTitleName = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleName == null) {
        break missingId;
      }

      // The included toolbar is first found as a plain View, and only its presence is checked
      // before it is wrapped.
      id = R.id.tz_toolbar;
      View tzToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tzToolbar == null) {
        break missingId;
      }
      // Wraps the included view in its own binding. Any failure raised by that bind call surfaces
      // from this line rather than through the missingId path, since id is not involved.
      HeaderDiagonalToolbarBinding binding_tzToolbar = HeaderDiagonalToolbarBinding.bind(tzToolbar);

      id = R.id.unattempted_area;
      LinearLayout unattemptedArea = ViewBindings.findChildViewById(rootView, id);
      if (unattemptedArea == null) {
        break missingId;
      }

      id = R.id.unattempted_count;
      TextView unattemptedCount = ViewBindings.findChildViewById(rootView, id);
      if (unattemptedCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type with every child present fails with ClassCastException at this point. The tzToolbar
      // slot receives the nested binding, not the raw view.
      return new FragmentHomeScreenBinding((ConstraintLayout) rootView, allText, bookmarkCard,
          bottomArea, correctArea, correctCount, correctText, galaxy, imageView3, imgCart,
          imgTitleLogo, incorrectArea, incorrectCount, incorrectText, optionSelectionArea,
          progressArea, progressBarBackground, progressBarForeground, questionOfDayCard, quizCard,
          resourcesCard, scoreContainer, settingsHome, siginImage, skyscapeLogo, statisticsCard,
          studyCard, txtEditor, txtProgressBarText, txtTitleName, binding_tzToolbar,
          unattemptedArea, unattemptedCount);
    }
    // Converts the recorded integer ID to its package:type/entry resource name for the message.
    // The exception leaves bind, so no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
