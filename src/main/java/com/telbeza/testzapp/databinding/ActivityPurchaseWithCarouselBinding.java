/*
 * Holds typed references to the views of the activity_purchase_with_carousel layout, so callers
 * avoid repeated id lookups. Both inflate overloads inflate that layout and hand its root to bind.
 * bind can also be called directly on a view that is already inflated. It finds each view by id
 * and passes them all to the private constructor. Twelve of the seventeen view fields are
 * required, and bind throws if any of them is absent. The five fields marked @Nullable are stored
 * as null when their ids are not found.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityPurchaseWithCarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnExitCarouselSearch;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final Button btnPurchaseNow;

  /**
   * Can be null, because bind stores whatever the lookup for this id returns without checking it.
   * The same holds for layoutCarousel, layoutHeader, layoutPurchaseRestore and layoutRoot, so code
   * using any of them must test for null first.
   */
  @Nullable
  public final LinearLayout carouselHeaderLayout;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  @NonNull
  public final SearchView carouselSearch;

  @NonNull
  public final ImageView imgTitleLogo;

  @Nullable
  public final LinearLayout layoutCarousel;

  /**
   * Typed as View rather than LinearLayout, so only View methods are available without a cast.
   */
  @Nullable
  public final View layoutHeader;

  @Nullable
  public final LinearLayout layoutPurchaseRestore;

  @Nullable
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView txtCarouselHeader;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtPurchaseRestoreMsgOne;

  @NonNull
  public final TextView txtPurchaseRestoreMsgTwo;

  @NonNull
  public final TextView txtRestore;

  /**
   * Private, so instances come only from bind. bind passes each required view after checking that
   * it is non-null, and each optional view exactly as the lookup returned it.
   */
  private ActivityPurchaseWithCarouselBinding(@NonNull View rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnExitCarouselSearch, @NonNull ImageButton btnFilter,
      @NonNull Button btnPurchaseNow, @Nullable LinearLayout carouselHeaderLayout,
      @NonNull RecyclerView carouselRecyclerView, @NonNull SearchView carouselSearch,
      @NonNull ImageView imgTitleLogo, @Nullable LinearLayout layoutCarousel,
      @Nullable View layoutHeader, @Nullable LinearLayout layoutPurchaseRestore,
      @Nullable LinearLayout layoutRoot, @NonNull TextView txtCarouselHeader,
      @NonNull TextView txtHeader, @NonNull TextView txtPurchaseRestoreMsgOne,
      @NonNull TextView txtPurchaseRestoreMsgTwo, @NonNull TextView txtRestore) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnExitCarouselSearch = btnExitCarouselSearch;
    this.btnFilter = btnFilter;
    this.btnPurchaseNow = btnPurchaseNow;
    this.carouselHeaderLayout = carouselHeaderLayout;
    this.carouselRecyclerView = carouselRecyclerView;
    this.carouselSearch = carouselSearch;
    this.imgTitleLogo = imgTitleLogo;
    this.layoutCarousel = layoutCarousel;
    this.layoutHeader = layoutHeader;
    this.layoutPurchaseRestore = layoutPurchaseRestore;
    this.layoutRoot = layoutRoot;
    this.txtCarouselHeader = txtCarouselHeader;
    this.txtHeader = txtHeader;
    this.txtPurchaseRestoreMsgOne = txtPurchaseRestoreMsgOne;
    this.txtPurchaseRestoreMsgTwo = txtPurchaseRestoreMsgTwo;
    this.txtRestore = txtRestore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseWithCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container. The caller has to attach
    // the root itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseWithCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; with true it would
    // return parent, and bind would search the wrong tree. parent is still passed so that the
    // root's LayoutParams are built for that container.
    View root = inflater.inflate(R.layout.activity_purchase_with_carousel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseWithCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each required lookup first writes its id into id, so a break lands after the block with id
    // still naming the view that failed. Reaching the return inside the block skips the throw. For
    // example, if both btn_close and btn_filter are absent, the break happens at btn_close, and
    // only that name is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_exit_carousel_search;
      ImageView btnExitCarouselSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnExitCarouselSearch == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_purchase_now;
      Button btnPurchaseNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseNow == null) {
        break missingId;
      }

      // Optional lookup: id is not updated and no break follows. A null result is simply stored in
      // the nullable field instead of failing the bind.
      LinearLayout carouselHeaderLayout = ViewBindings.findChildViewById(rootView,
          R.id.carousel_header_layout);

      id = R.id.carousel_recycler_view;
      RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.carousel_search;
      SearchView carouselSearch = ViewBindings.findChildViewById(rootView, id);
      if (carouselSearch == null) {
        break missingId;
      }

      id = R.id.img_title_logo;
      ImageView imgTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleLogo == null) {
        break missingId;
      }

      // Same optional pattern as carouselHeaderLayout. This lookup and the three after it can
      // never lead to the exception below.
      LinearLayout layoutCarousel = ViewBindings.findChildViewById(rootView, R.id.layout_carousel);

      View layoutHeader = ViewBindings.findChildViewById(rootView, R.id.layout_header);

      LinearLayout layoutPurchaseRestore = ViewBindings.findChildViewById(rootView,
          R.id.layout_purchase_restore);

      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, R.id.layout_root);

      id = R.id.txt_carousel_header;
      TextView txtCarouselHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCarouselHeader == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_purchase_restore_msg_one;
      TextView txtPurchaseRestoreMsgOne = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchaseRestoreMsgOne == null) {
        break missingId;
      }

      id = R.id.txt_purchase_restore_msg_two;
      TextView txtPurchaseRestoreMsgTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchaseRestoreMsgTwo == null) {
        break missingId;
      }

      id = R.id.txt_restore;
      TextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      // Reached only when all twelve required lookups returned views. rootView is passed uncast,
      // which matches the View-typed field.
      return new ActivityPurchaseWithCarouselBinding(rootView, btnClose, btnExitCarouselSearch,
          btnFilter, btnPurchaseNow, carouselHeaderLayout, carouselRecyclerView, carouselSearch,
          imgTitleLogo, layoutCarousel, layoutHeader, layoutPurchaseRestore, layoutRoot,
          txtCarouselHeader, txtHeader, txtPurchaseRestoreMsgOne, txtPurchaseRestoreMsgTwo,
          txtRestore);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The bind fails as a whole: no partly filled binding is returned when any required view is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
