/*
 * Gives typed access to the views of the activity_home layout. Both inflate overloads build the
 * view tree and then hand it to bind. bind finds each required child by id, checks that it is
 * present, and passes all of them with the root to the private constructor, which stores them in
 * final fields. Building is all or nothing: if any of the 24 views is absent, bind throws before
 * an instance exists, so every public field of a returned binding can be used without a null
 * check.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;
import com.ogaclejapan.arclayout.ArcLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; a layout whose top element
   * is of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aboutGalaxy;

  @NonNull
  public final ImageView buzz;

  /**
   * Found by id below the root like every other field, so this drawer is a child view and not the
   * view that getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ArcLayout galaxyArcLayout;

  @NonNull
  public final ImageView galaxyFab;

  @NonNull
  public final RelativeLayout galaxyMenuLayout;

  @NonNull
  public final ImageView nclex;

  @NonNull
  public final ImageView settingsGalaxy;

  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final ListView settingsList;

  @NonNull
  public final RelativeLayout sideMenuLayout;

  @NonNull
  public final ImageView skillshub;

  @NonNull
  public final ImageView skyscapecloud;

  @NonNull
  public final ImageView smlLibrary;

  @NonNull
  public final CircleImageView titleLogo;

  @NonNull
  public final TextView txtUser;

  @NonNull
  public final ImageView userProfile;

  @NonNull
  public final ArcLayout userSettingArcLayout;

  @NonNull
  public final ImageView userSettingFab;

  @NonNull
  public final RelativeLayout userSettingMenuLayout;

  @NonNull
  public final ImageView usmle;

  @NonNull
  public final RelativeLayout welcomeLayout;

  @NonNull
  public final TextView welcomeTxt;

  /**
   * Private, so bind is the only way to get an instance; it stores the arguments without checks
   * and relies on bind to have rejected any null before calling.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aboutGalaxy,
      @NonNull ImageView buzz, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ArcLayout galaxyArcLayout,
      @NonNull ImageView galaxyFab, @NonNull RelativeLayout galaxyMenuLayout,
      @NonNull ImageView nclex, @NonNull ImageView settingsGalaxy,
      @NonNull RelativeLayout settingsLayout, @NonNull ListView settingsList,
      @NonNull RelativeLayout sideMenuLayout, @NonNull ImageView skillshub,
      @NonNull ImageView skyscapecloud, @NonNull ImageView smlLibrary,
      @NonNull CircleImageView titleLogo, @NonNull TextView txtUser, @NonNull ImageView userProfile,
      @NonNull ArcLayout userSettingArcLayout, @NonNull ImageView userSettingFab,
      @NonNull RelativeLayout userSettingMenuLayout, @NonNull ImageView usmle,
      @NonNull RelativeLayout welcomeLayout, @NonNull TextView welcomeTxt) {
    this.rootView = rootView;
    this.aboutGalaxy = aboutGalaxy;
    this.buzz = buzz;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.galaxyArcLayout = galaxyArcLayout;
    this.galaxyFab = galaxyFab;
    this.galaxyMenuLayout = galaxyMenuLayout;
    this.nclex = nclex;
    this.settingsGalaxy = settingsGalaxy;
    this.settingsLayout = settingsLayout;
    this.settingsList = settingsList;
    this.sideMenuLayout = sideMenuLayout;
    this.skillshub = skillshub;
    this.skyscapecloud = skyscapecloud;
    this.smlLibrary = smlLibrary;
    this.titleLogo = titleLogo;
    this.txtUser = txtUser;
    this.userProfile = userProfile;
    this.userSettingArcLayout = userSettingArcLayout;
    this.userSettingFab = userSettingFab;
    this.userSettingMenuLayout = userSettingMenuLayout;
    this.usmle = usmle;
    this.welcomeLayout = welcomeLayout;
    this.welcomeTxt = welcomeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, which is the top element of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters for the root, so
    // the layout parameters set on the layout's top element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root instead of
    // the parent; a non-null parent is still used to build that root's layout parameters.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Attachment is done by hand, so parent must be non-null whenever attachToParent is true, or
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation: it accepts any view that already holds this layout's hierarchy, such as one
   * inflated elsewhere, and either returns a full binding or throws.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this labeled block skips the remaining lookups and the constructor call and
    // falls through to the error path after it; a normal pass never reaches that path because it
    // returns from inside the block.
    missingId: {
      id = R.id.about_galaxy;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // carries it.
      ImageView aboutGalaxy = ViewBindings.findChildViewById(rootView, id);
      if (aboutGalaxy == null) {
        break missingId;
      }

      // Checks run in field order and stop at the first absence, so only one id is reported: with
      // both buzz and nclex missing, the break here leaves id equal to R.id.buzz and nclex is
      // never checked.
      id = R.id.buzz;
      ImageView buzz = ViewBindings.findChildViewById(rootView, id);
      if (buzz == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.galaxy_arc_layout;
      ArcLayout galaxyArcLayout = ViewBindings.findChildViewById(rootView, id);
      if (galaxyArcLayout == null) {
        break missingId;
      }

      id = R.id.galaxy_fab;
      ImageView galaxyFab = ViewBindings.findChildViewById(rootView, id);
      if (galaxyFab == null) {
        break missingId;
      }

      id = R.id.galaxy_menu_layout;
      RelativeLayout galaxyMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (galaxyMenuLayout == null) {
        break missingId;
      }

      id = R.id.nclex;
      ImageView nclex = ViewBindings.findChildViewById(rootView, id);
      if (nclex == null) {
        break missingId;
      }

      id = R.id.settings_galaxy;
      ImageView settingsGalaxy = ViewBindings.findChildViewById(rootView, id);
      if (settingsGalaxy == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      RelativeLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.settings_list;
      ListView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.side_menu_layout;
      RelativeLayout sideMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuLayout == null) {
        break missingId;
      }

      id = R.id.skillshub;
      ImageView skillshub = ViewBindings.findChildViewById(rootView, id);
      if (skillshub == null) {
        break missingId;
      }

      id = R.id.skyscapecloud;
      ImageView skyscapecloud = ViewBindings.findChildViewById(rootView, id);
      if (skyscapecloud == null) {
        break missingId;
      }

      id = R.id.sml_library;
      ImageView smlLibrary = ViewBindings.findChildViewById(rootView, id);
      if (smlLibrary == null) {
        break missingId;
      }

      id = R.id.title_logo;
      CircleImageView titleLogo = ViewBindings.findChildViewById(rootView, id);
      if (titleLogo == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      id = R.id.user_profile;
      ImageView userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      id = R.id.user_setting_arc_layout;
      ArcLayout userSettingArcLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSettingArcLayout == null) {
        break missingId;
      }

      id = R.id.user_setting_fab;
      ImageView userSettingFab = ViewBindings.findChildViewById(rootView, id);
      if (userSettingFab == null) {
        break missingId;
      }

      id = R.id.user_setting_menu_layout;
      RelativeLayout userSettingMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSettingMenuLayout == null) {
        break missingId;
      }

      id = R.id.usmle;
      ImageView usmle = ViewBindings.findChildViewById(rootView, id);
      if (usmle == null) {
        break missingId;
      }

      id = R.id.welcome_layout;
      RelativeLayout welcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLayout == null) {
        break missingId;
      }

      id = R.id.welcome_txt;
      TextView welcomeTxt = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTxt == null) {
        break missingId;
      }

      // Reached only after all 24 lookups found a view; this cast is the only check on the root's
      // type.
      return new ActivityHomeBinding((RelativeLayout) rootView, aboutGalaxy, buzz, drawerLayout,
          fragmentContainer, galaxyArcLayout, galaxyFab, galaxyMenuLayout, nclex, settingsGalaxy,
          settingsLayout, settingsList, sideMenuLayout, skillshub, skyscapecloud, smlLibrary,
          titleLogo, txtUser, userProfile, userSettingArcLayout, userSettingFab,
          userSettingMenuLayout, usmle, welcomeLayout, welcomeTxt);
    }
    // Turns the numeric id left by the break into its full resource name, so a missing buzz view
    // is reported by a name in package:id/buzz form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
