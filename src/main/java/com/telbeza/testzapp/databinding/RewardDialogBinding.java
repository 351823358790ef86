/*
 * Gives typed access to the reward_dialog layout, whose RelativeLayout root holds reward text,
 * coin containers, a close image and a button. Either inflate overload builds the tree and passes
 * it to bind. bind resolves ten children by ID in field order and builds the object only if all
 * are found; otherwise it throws, naming the first ID it could not find. Once returned, every
 * field is final and non-null, so callers can use any of them without a null check.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * RewardMessage keeps the capitalized name of the layout ID R.id.RewardMessage that bind looks
   * up.
   */
  @NonNull
  public final TextView RewardMessage;

  @NonNull
  public final RelativeLayout bigCoin;

  @NonNull
  public final RelativeLayout coins;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RelativeLayout mediumCoin;

  @NonNull
  public final RelativeLayout rewardAmountStatement;

  @NonNull
  public final TextView rewardAmountTextView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final RelativeLayout smallCoin;

  @NonNull
  public final Button viewRewardsButton;

  private RewardDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView RewardMessage,
      @NonNull RelativeLayout bigCoin, @NonNull RelativeLayout coins,
      @NonNull ImageView imageClose, @NonNull RelativeLayout mediumCoin,
      @NonNull RelativeLayout rewardAmountStatement, @NonNull TextView rewardAmountTextView,
      @NonNull TextView rewardText, @NonNull RelativeLayout smallCoin,
      @NonNull Button viewRewardsButton) {
    this.rootView = rootView;
    this.RewardMessage = RewardMessage;
    this.bigCoin = bigCoin;
    this.coins = coins;
    this.imageClose = imageClose;
    this.mediumCoin = mediumCoin;
    this.rewardAmountStatement = rewardAmountStatement;
    this.rewardAmountTextView = rewardAmountTextView;
    this.rewardText = rewardText;
    this.smallCoin = smallCoin;
    this.viewRewardsButton = viewRewardsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the dialog root is returned detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog root, not the parent.
    View root = inflater.inflate(R.layout.reward_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the ten lookups, so a break leaves it holding the first
    // absent view. IDs after that one are never searched.
    missingId: {
      id = R.id.RewardMessage;
      TextView RewardMessage = ViewBindings.findChildViewById(rootView, id);
      if (RewardMessage == null) {
        break missingId;
      }

      id = R.id.bigCoin;
      RelativeLayout bigCoin = ViewBindings.findChildViewById(rootView, id);
      if (bigCoin == null) {
        break missingId;
      }

      id = R.id.coins;
      RelativeLayout coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.mediumCoin;
      RelativeLayout mediumCoin = ViewBindings.findChildViewById(rootView, id);
      if (mediumCoin == null) {
        break missingId;
      }

      id = R.id.rewardAmountStatement;
      RelativeLayout rewardAmountStatement = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmountStatement == null) {
        break missingId;
      }

      id = R.id.rewardAmountTextView;
      TextView rewardAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmountTextView == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.smallCoin;
      RelativeLayout smallCoin = ViewBindings.findChildViewById(rootView, id);
      if (smallCoin == null) {
        break missingId;
      }

      id = R.id.viewRewardsButton;
      // A view with this ID that is not a Button makes this assignment throw ClassCastException
      // rather than break to the error path.
      Button viewRewardsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewRewardsButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new RewardDialogBinding((RelativeLayout) rootView, RewardMessage, bigCoin, coins,
          imageClose, mediumCoin, rewardAmountStatement, rewardAmountTextView, rewardText,
          smallCoin, viewRewardsButton);
    }
    // Example: if only viewRewardsButton is absent, the nine earlier lookups succeed and the
    // message names viewRewardsButton's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
