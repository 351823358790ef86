/*
 * Binds the index selection screen's list, close image and title text to typed fields over a
 * RelativeLayout root. inflate creates the view tree and hands the root to bind. bind looks up the
 * three children by id and builds an instance only when all are present, so no public field is
 * null. The RecyclerView is exposed as is, and whoever holds the binding supplies its adapter and
 * layout manager.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivitySelectIndexBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView indexListRecyclerView;

  @NonNull
  public final ImageView selectIndexClose;

  @NonNull
  public final TextView selectIndexTxt;

  private ActivitySelectIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView indexListRecyclerView, @NonNull ImageView selectIndexClose,
      @NonNull TextView selectIndexTxt) {
    this.rootView = rootView;
    this.indexListRecyclerView = indexListRecyclerView;
    this.selectIndexClose = selectIndexClose;
    this.selectIndexTxt = selectIndexTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so this call returns the new root and not the parent; attachment
    // happens afterwards if requested.
    View root = inflater.inflate(R.layout.activity_select_index, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectIndexBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is assigned before each lookup, so the failure message below always names the view whose
    // lookup came back null.
    missingId: {
      id = R.id.indexList_recycler_view;
      RecyclerView indexListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (indexListRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_index_close;
      ImageView selectIndexClose = ViewBindings.findChildViewById(rootView, id);
      if (selectIndexClose == null) {
        break missingId;
      }

      id = R.id.select_index_txt;
      TextView selectIndexTxt = ViewBindings.findChildViewById(rootView, id);
      if (selectIndexTxt == null) {
        break missingId;
      }

      // Reached only when the list, the close image and the title were all found; the cast needs a
      // RelativeLayout root.
      return new ActivitySelectIndexBinding((RelativeLayout) rootView, indexListRecyclerView,
          selectIndexClose, selectIndexTxt);
    }
    // If select_index_close is absent, for example, the message ends in :id/select_index_close,
    // after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
