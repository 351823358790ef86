/*
 * Wraps the reorder-option row layout in typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up four child views by id and then calls
 * the private constructor. The root LinearLayout is stored twice, as the private root and as
 * dragHandle. If any required child is absent, bind throws rather than return a partly filled
 * binding.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ReorderOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout dragHandle;

  @NonNull
  public final TextView optionNumber;

  @NonNull
  public final RelativeLayout optionNumberContainer;

  @NonNull
  public final TextView optionTxt;

  @NonNull
  public final ImageView optionTypeImage;

  private ReorderOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dragHandle, @NonNull TextView optionNumber,
      @NonNull RelativeLayout optionNumberContainer, @NonNull TextView optionTxt,
      @NonNull ImageView optionTypeImage) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.optionNumber = optionNumber;
    this.optionNumberContainer = optionNumberContainer;
    this.optionTxt = optionTxt;
    this.optionTypeImage = optionTypeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root takes no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view by hand, so bind receives
    // the layout's own root rather than the parent. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.reorder_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReorderOptionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    LinearLayout dragHandle = (LinearLayout) rootView;

    // Holds the id currently being looked up, so after a break it names the first absent view. Ids
    // are checked in a fixed order; for example, if option_txt is absent, the first two lookups
    // succeed and the error names option_txt.
    int id;
    missingId: {
      id = R.id.option_number;
      TextView optionNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionNumber == null) {
        break missingId;
      }

      id = R.id.option_number_container;
      RelativeLayout optionNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionNumberContainer == null) {
        break missingId;
      }

      id = R.id.option_txt;
      TextView optionTxt = ViewBindings.findChildViewById(rootView, id);
      if (optionTxt == null) {
        break missingId;
      }

      id = R.id.option_type_image;
      ImageView optionTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (optionTypeImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ReorderOptionItemBinding((LinearLayout) rootView, dragHandle, optionNumber,
          optionNumberContainer, optionTxt, optionTypeImage);
    }
    // Turns the numeric id into its full resource name, so the message reads as a name rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
