/*
 * Binds the registration screen's views to typed final fields, so callers reach the login,
 * register and skip buttons, the text fields, the profession spinner and the header image without
 * repeated lookups. An instance comes either from inflate, which builds the layout and then hands
 * its root to bind, or from bind called directly on a view tree that already exists. bind looks up
 * each child by id in a fixed order and builds an instance only when all eleven are found, so
 * every public field is non-null once an instance exists. The root is kept private and is reached
 * through getRoot.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Top of the view tree; bind casts the given root to RelativeLayout, so a layout whose top
   * element has another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLoginRegpage;

  @NonNull
  public final Button btnRegisterRegpage;

  @NonNull
  public final Button btnSkipRegpage;

  @NonNull
  public final EditText registerEmail;

  @NonNull
  public final EditText registerFirstName;

  @NonNull
  public final EditText registerGroupName;

  @NonNull
  public final EditText registerInstitution;

  @NonNull
  public final EditText registerLastName;

  @NonNull
  public final EditText registerPassword;

  @NonNull
  public final Spinner registerProfession;

  @NonNull
  public final ImageView skyscapeLogoHeader;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLoginRegpage,
      @NonNull Button btnRegisterRegpage, @NonNull Button btnSkipRegpage,
      @NonNull EditText registerEmail, @NonNull EditText registerFirstName,
      @NonNull EditText registerGroupName, @NonNull EditText registerInstitution,
      @NonNull EditText registerLastName, @NonNull EditText registerPassword,
      @NonNull Spinner registerProfession, @NonNull ImageView skyscapeLogoHeader) {
    this.rootView = rootView;
    this.btnLoginRegpage = btnLoginRegpage;
    this.btnRegisterRegpage = btnRegisterRegpage;
    this.btnSkipRegpage = btnSkipRegpage;
    this.registerEmail = registerEmail;
    this.registerFirstName = registerFirstName;
    this.registerGroupName = registerGroupName;
    this.registerInstitution = registerInstitution;
    this.registerLastName = registerLastName;
    this.registerPassword = registerPassword;
    this.registerProfession = registerProfession;
    this.skyscapeLogoHeader = skyscapeLogoHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, with parent used only for layout params, because
    // attaching there would make it return the parent instead of the new root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the id of the view that was missing.
    missingId: {
      id = R.id.btn_login_regpage;
      Button btnLoginRegpage = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRegpage == null) {
        break missingId;
      }

      id = R.id.btn_register_regpage;
      Button btnRegisterRegpage = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterRegpage == null) {
        break missingId;
      }

      id = R.id.btn_skip_regpage;
      Button btnSkipRegpage = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipRegpage == null) {
        break missingId;
      }

      id = R.id.register_email;
      EditText registerEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEmail == null) {
        break missingId;
      }

      id = R.id.register_first_name;
      EditText registerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstName == null) {
        break missingId;
      }

      id = R.id.register_group_name;
      EditText registerGroupName = ViewBindings.findChildViewById(rootView, id);
      if (registerGroupName == null) {
        break missingId;
      }

      id = R.id.register_institution;
      EditText registerInstitution = ViewBindings.findChildViewById(rootView, id);
      if (registerInstitution == null) {
        break missingId;
      }

      id = R.id.register_last_name;
      EditText registerLastName = ViewBindings.findChildViewById(rootView, id);
      if (registerLastName == null) {
        break missingId;
      }

      id = R.id.register_password;
      EditText registerPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerPassword == null) {
        break missingId;
      }

      id = R.id.register_profession;
      Spinner registerProfession = ViewBindings.findChildViewById(rootView, id);
      if (registerProfession == null) {
        break missingId;
      }

      id = R.id.skyscape_logo_header;
      ImageView skyscapeLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (skyscapeLogoHeader == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btnLoginRegpage,
          btnRegisterRegpage, btnSkipRegpage, registerEmail, registerFirstName, registerGroupName,
          registerInstitution, registerLastName, registerPassword, registerProfession,
          skyscapeLogoHeader);
    }
    // getResourceName gives the package:type/entry form. For example, a missing password field
    // gives a message ending in the package name followed by :id/register_password.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
