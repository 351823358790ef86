/*
 * Binds the views of the fragment_hierarchical_list layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate path inflates the layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each required child by ID in a fixed order
 * and builds the instance only if all nine are found. A missing child aborts binding with an
 * exception naming the resource that was not found, so a returned binding never holds a null
 * field.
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

/**
 * Implementation of {@link androidx.viewbinding.ViewBinding ViewBinding}
 * for {@code fragment_hierarchical_list.xml}.
 */
public final class FragmentHierarchicalListBinding implements ViewBinding {
  /**
   * Same object as fragmentHierarchicalList, because bind casts the one root view for both;
   * getRoot and that public field return the same view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Root view of {@code fragment_hierarchical_list.xml}
   */
  @NonNull
  public final FrameLayout fragmentHierarchicalList;

  @NonNull
  public final RelativeLayout indexEntryPopupContainer;

  @NonNull
  public final LinearLayout layoutHierarchical;

  @NonNull
  public final ExpandableListView listHierarchical;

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

  private FragmentHierarchicalListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentHierarchicalList,
      @NonNull RelativeLayout indexEntryPopupContainer, @NonNull LinearLayout layoutHierarchical,
      @NonNull ExpandableListView listHierarchical, @NonNull ImageView searchClose,
      @NonNull RelativeLayout searchCloseBtnFrame, @NonNull TextView searchEmptyView,
      @NonNull LinearLayout searchFrame, @NonNull ProgressBar searchProgress,
      @NonNull EditText searchText) {
    this.rootView = rootView;
    this.fragmentHierarchicalList = fragmentHierarchicalList;
    this.indexEntryPopupContainer = indexEntryPopupContainer;
    this.layoutHierarchical = layoutHierarchical;
    this.listHierarchical = listHierarchical;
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
  public static FragmentHierarchicalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHierarchicalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the inflater from attaching, so parent only
    // supplies layout parameters for the root. Attaching is done explicitly below when requested,
    // and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hierarchical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHierarchicalListBinding bind(@NonNull View rootView) {
    // The root is cast before any child lookup, so a root that is not a FrameLayout fails here
    // with ClassCastException rather than with the missing-ID exception below.
    FrameLayout fragmentHierarchicalList = (FrameLayout) rootView;

    int id;
    // Each step stores the ID it is about to search for in id before the lookup. A break out of
    // this labeled block therefore leaves id holding the first required child not found among the
    // root's descendants, and the remaining lookups are skipped.
    missingId: {
      id = R.id.index_entry_popup_container;
      RelativeLayout indexEntryPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (indexEntryPopupContainer == null) {
        break missingId;
      }

      id = R.id.layout_hierarchical;
      LinearLayout layoutHierarchical = ViewBindings.findChildViewById(rootView, id);
      if (layoutHierarchical == null) {
        break missingId;
      }

      id = R.id.list_hierarchical;
      ExpandableListView listHierarchical = ViewBindings.findChildViewById(rootView, id);
      if (listHierarchical == null) {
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

      // Reached only when all nine lookups succeeded; the root is passed twice, once as rootView
      // and once as the root-layout field.
      return new FragmentHierarchicalListBinding((FrameLayout) rootView, fragmentHierarchicalList,
          indexEntryPopupContainer, layoutHierarchical, listHierarchical, searchClose,
          searchCloseBtnFrame, searchEmptyView, searchFrame, searchProgress, searchText);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message
    // identifies the missing view by its layout name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
