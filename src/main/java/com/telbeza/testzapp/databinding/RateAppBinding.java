/*
 * Gives callers typed, non-null references to the ConstraintLayout root and seven child views of
 * the rate_app layout. inflate builds a new copy of the layout, attaches it to a parent only when
 * asked, and passes its root to bind. bind checks each id in a fixed order before building the
 * binding, and the first id not found ends binding with an exception that names it.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class RateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAlreadyRated;

  @NonNull
  public final Button btnRateNow;

  @NonNull
  public final Button btnShareFeeback;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private RateAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAlreadyRated,
      @NonNull Button btnRateNow, @NonNull Button btnShareFeeback, @NonNull ImageView imageClose,
      @NonNull ImageView imageView3, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnAlreadyRated = btnAlreadyRated;
    this.btnRateNow = btnRateNow;
    this.btnShareFeeback = btnShareFeeback;
    this.imageClose = imageClose;
    this.imageView3 = imageView3;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so that root is the layout's top view. Parent, if non-null, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.rate_app, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a break leaves it naming the missing view. If
    // imageClose alone is absent, three lookups succeed and id is R.id.imageClose.
    missingId: {
      id = R.id.btnAlreadyRated;
      Button btnAlreadyRated = ViewBindings.findChildViewById(rootView, id);
      if (btnAlreadyRated == null) {
        break missingId;
      }

      id = R.id.btnRateNow;
      Button btnRateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRateNow == null) {
        break missingId;
      }

      id = R.id.btnShareFeeback;
      Button btnShareFeeback = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFeeback == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast happens after all child lookups, so a root that is not a ConstraintLayout passes
      // the checks and then fails with a ClassCastException.
      return new RateAppBinding((ConstraintLayout) rootView, btnAlreadyRated, btnRateNow,
          btnShareFeeback, imageClose, imageView3, textView3, textView4);
    }
    // Turns the stored id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
