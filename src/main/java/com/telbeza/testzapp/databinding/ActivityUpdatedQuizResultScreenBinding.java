/*
 * Binds the activity_updated_quiz_result_screen layout, exposing its KonfettiView and RecyclerView
 * as fields under a RelativeLayout root. inflate creates the views and passes the root to bind.
 * bind looks up both children in order and either returns a complete binding or throws
 * NullPointerException naming the first missing id.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ActivityUpdatedQuizResultScreenBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KonfettiView konfettiView;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView; the caller supplies both
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView updatedQuizResultRecyclerView;

  private ActivityUpdatedQuizResultScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull KonfettiView konfettiView,
      @NonNull RecyclerView updatedQuizResultRecyclerView) {
    this.rootView = rootView;
    this.konfettiView = konfettiView;
    this.updatedQuizResultRecyclerView = updatedQuizResultRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatedQuizResultScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatedQuizResultScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the inflated root, and parent only shapes its
    // layout parameters; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_updated_quiz_result_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatedQuizResultScreenBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // konfettiView is checked before the RecyclerView, so when both are absent the error names
    // konfettiView.
    missingId: {
      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      id = R.id.updatedQuizResultRecyclerView;
      RecyclerView updatedQuizResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (updatedQuizResultRecyclerView == null) {
        break missingId;
      }

      return new ActivityUpdatedQuizResultScreenBinding((RelativeLayout) rootView, konfettiView,
          updatedQuizResultRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
