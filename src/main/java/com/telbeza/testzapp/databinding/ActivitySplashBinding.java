/*
 * Binds the splash screen's image, fragment container and top layout to typed fields. inflate
 * builds the layout detached and gives the root to bind. bind looks up the image and the container
 * as children and throws if either is missing. It then reuses the root itself as the titlesplash
 * field, so getRoot and titlesplash return the same object.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The same object is also stored in titlesplash.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splash;

  @NonNull
  public final FrameLayout splashFragmentContainer;

  @NonNull
  public final ConstraintLayout titlesplash;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splash,
      @NonNull FrameLayout splashFragmentContainer, @NonNull ConstraintLayout titlesplash) {
    this.rootView = rootView;
    this.splash = splash;
    this.splashFragmentContainer = splashFragmentContainer;
    this.titlesplash = titlesplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root, as bind expects.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is stored before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.splash;
      ImageView splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.splash_fragment_container;
      FrameLayout splashFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashFragmentContainer == null) {
        break missingId;
      }

      // No lookup and no id update are needed, because this is the root cast to ConstraintLayout;
      // a root of another type fails here.
      ConstraintLayout titlesplash = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, splash, splashFragmentContainer,
          titlesplash);
    }
    // For example, a missing fragment container gives a message ending in
    // :id/splash_fragment_container, after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
