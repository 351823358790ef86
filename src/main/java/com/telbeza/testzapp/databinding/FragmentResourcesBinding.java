/*
 * Builds typed references to the views of the fragment_resources layout, whose root must be a
 * FrameLayout. bind casts the root, then looks up the popup container, the list, and the search
 * views by ID in a fixed order. The first one missing raises a NullPointerException carrying that
 * ID's resource name. The constructor is private, so inflate and bind are the only ways to get an
 * instance. Both inflate overloads inflate the layout and then call bind.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class FragmentResourcesBinding implements ViewBinding {
  /**
   * Same instance as fragmentResources, since bind passes the cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID but taken from the root passed to bind.
   */
  @NonNull
  public final FrameLayout fragmentResources;

  /**
   * Index entry popup overlay container
   **/
  @NonNull
  public final RelativeLayout indexEntryPopupContainer;

  @NonNull
  public final LinearLayout layoutResources;

  @NonNull
  public final ExpandableListView listResources;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final RelativeLayout searchCloseBtnFrame;

  @NonNull
  public final TextView searchEmptyView;

  @NonNull
  public final LinearLayout searchFrame;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final EditText searchText;

  /**
   * Several parameters share a type (two RelativeLayouts, two LinearLayouts), so the argument
   * order in bind must match this one exactly or fields bind to the wrong views without a compile
   * error.
   */
  private FragmentResourcesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentResources,
      @NonNull RelativeLayout indexEntryPopupContainer, @NonNull LinearLayout layoutResources,
      @NonNull ExpandableListView listResources, @NonNull ImageView searchClose,
      @NonNull RelativeLayout searchCloseBtnFrame, @NonNull TextView searchEmptyView,
      @NonNull LinearLayout searchFrame, @NonNull ProgressBar searchProgress,
      @NonNull EditText searchText) {
    this.rootView = rootView;
    this.fragmentResources = fragmentResources;
    this.indexEntryPopupContainer = indexEntryPopupContainer;
    this.layoutResources = layoutResources;
    this.listResources = listResources;
    this.searchClose = searchClose;
    this.searchCloseBtnFrame = searchCloseBtnFrame;
    this.searchEmptyView = searchEmptyView;
    this.searchFrame = searchFrame;
    this.searchProgress = searchProgress;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching to a true parent would make the
    // inflater return the parent instead. A non-null parent still provides the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_resources, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResourcesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any ID is checked.
      FrameLayout fragmentResources = (FrameLayout) rootView;

      id = R.id.index_entry_popup_container;
      // findChildViewById searches only the root's descendants and yields null when no view
      // carries the ID. That null triggers the break.
      RelativeLayout indexEntryPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (indexEntryPopupContainer == null) {
        break missingId;
      }

      id = R.id.layout_resources;
      LinearLayout layoutResources = ViewBindings.findChildViewById(rootView, id);
      if (layoutResources == null) {
        break missingId;
      }

      id = R.id.list_resources;
      ExpandableListView listResources = ViewBindings.findChildViewById(rootView, id);
      if (listResources == null) {
        break missingId;
      }

      id = R.id.search_close;
      ImageView searchClose = ViewBindings.findChildViewById(rootView, id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.search_close_btn_frame;
      RelativeLayout searchCloseBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchCloseBtnFrame == null) {
        break missingId;
      }

      id = R.id.search_empty_view;
      TextView searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = R.id.search_frame;
      LinearLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.search_progress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is cast again but is the same object
      // already cast for fragmentResources.
      return new FragmentResourcesBinding((FrameLayout) rootView, fragmentResources,
          indexEntryPopupContainer, layoutResources, listResources, searchClose, searchCloseBtnFrame,
          searchEmptyView, searchFrame, searchProgress, searchText);
    }
    // Reached only by a break, with id still set to the lookup that failed. For example, if
    // search_progress is missing, the exception message ends in id/search_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
