/*
 * Gives typed access to the 17 views of the activity_login layout: buttons, text labels, a logo
 * image and four TextInputLayout wrappers with their edit texts. Either inflate overload builds
 * the tree and passes it to bind. bind resolves every view by id in a fixed order and only then
 * calls the private constructor, so a returned binding never holds a null field. Unlike the home
 * binding, the root is kept as a plain View and its type is never checked.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telbeza.testzapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Declared as View, so bind stores the root without a cast and accepts any top-level element
   * type; getRoot therefore returns a View, which callers must cast themselves if they need a
   * specific layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnContactSupport;

  @NonNull
  public final Button btnLoginLoginpage;

  @NonNull
  public final Button btnRegisterLoginpage;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final Button btnSkipLoginpage;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView forgotPasswordTextview;

  @NonNull
  public final TextInputLayout groupInputLayout;

  @NonNull
  public final TextInputLayout instituteInputLayout;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ImageView skyscapeLogoHeader;

  @NonNull
  public final TextView textView2;

  /**
   * The edit texts are looked up by their own ids, not reached through the matching
   * TextInputLayout fields, so the layout must give each of them an id as well.
   */
  @NonNull
  public final TextInputEditText txtLoginEmail;

  @NonNull
  public final TextInputEditText txtLoginGroupName;

  @NonNull
  public final TextInputEditText txtLoginInstitution;

  @NonNull
  public final TextInputEditText txtLoginPassword;

  /**
   * Same-typed parameters, such as the five Button ones, are matched by position only, so swapping
   * two arguments in bind would still compile but would bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull View rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnContactSupport, @NonNull Button btnLoginLoginpage,
      @NonNull Button btnRegisterLoginpage, @NonNull Button btnResetPassword,
      @NonNull Button btnSkipLoginpage, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextView forgotPasswordTextview, @NonNull TextInputLayout groupInputLayout,
      @NonNull TextInputLayout instituteInputLayout, @NonNull TextInputLayout passwordInputLayout,
      @NonNull ImageView skyscapeLogoHeader, @NonNull TextView textView2,
      @NonNull TextInputEditText txtLoginEmail, @NonNull TextInputEditText txtLoginGroupName,
      @NonNull TextInputEditText txtLoginInstitution,
      @NonNull TextInputEditText txtLoginPassword) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContactSupport = btnContactSupport;
    this.btnLoginLoginpage = btnLoginLoginpage;
    this.btnRegisterLoginpage = btnRegisterLoginpage;
    this.btnResetPassword = btnResetPassword;
    this.btnSkipLoginpage = btnSkipLoginpage;
    this.emailInputLayout = emailInputLayout;
    this.forgotPasswordTextview = forgotPasswordTextview;
    this.groupInputLayout = groupInputLayout;
    this.instituteInputLayout = instituteInputLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.skyscapeLogoHeader = skyscapeLogoHeader;
    this.textView2 = textView2;
    this.txtLoginEmail = txtLoginEmail;
    this.txtLoginGroupName = txtLoginGroupName;
    this.txtLoginInstitution = txtLoginInstitution;
    this.txtLoginPassword = txtLoginPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the layout's top element are
    // dropped and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout's root, not the parent;
    // when parent is non-null it still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here with a NullPointerException,
      // after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a hierarchy inflated by other means; it only finds views and never inflates or
   * attaches anything.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block ends only by return or by break, so the statements after it run only when a view
    // is missing.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_contact_support;
      Button btnContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSupport == null) {
        break missingId;
      }

      id = R.id.btn_login_loginpage;
      Button btnLoginLoginpage = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginLoginpage == null) {
        break missingId;
      }

      id = R.id.btn_register_loginpage;
      Button btnRegisterLoginpage = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterLoginpage == null) {
        break missingId;
      }

      id = R.id.btn_reset_password;
      Button btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.btn_skip_loginpage;
      Button btnSkipLoginpage = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipLoginpage == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      // Order matters only for the error: with forgot_password_textview and textView2 both absent,
      // id is R.id.forgot_password_textview when the break happens, and that is the single name
      // reported.
      id = R.id.forgot_password_textview;
      TextView forgotPasswordTextview = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextview == null) {
        break missingId;
      }

      id = R.id.group_input_layout;
      TextInputLayout groupInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInputLayout == null) {
        break missingId;
      }

      id = R.id.institute_input_layout;
      TextInputLayout instituteInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (instituteInputLayout == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.skyscape_logo_header;
      ImageView skyscapeLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (skyscapeLogoHeader == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txt_login_email;
      TextInputEditText txtLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginEmail == null) {
        break missingId;
      }

      id = R.id.txt_login_group_name;
      TextInputEditText txtLoginGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginGroupName == null) {
        break missingId;
      }

      id = R.id.txt_login_institution;
      TextInputEditText txtLoginInstitution = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginInstitution == null) {
        break missingId;
      }

      id = R.id.txt_login_password;
      TextInputEditText txtLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginPassword == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeeded; rootView is passed as is, matching the
      // View-typed field.
      return new ActivityLoginBinding(rootView, btnClose, btnContactSupport, btnLoginLoginpage,
          btnRegisterLoginpage, btnResetPassword, btnSkipLoginpage, emailInputLayout,
          forgotPasswordTextview, groupInputLayout, instituteInputLayout, passwordInputLayout,
          skyscapeLogoHeader, textView2, txtLoginEmail, txtLoginGroupName, txtLoginInstitution,
          txtLoginPassword);
    }
    // getResourceName returns the full package:id/name form, for example ending in
    // id/txt_login_password if that was the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than a null result keeps bind's @NonNull return contract,
    // which both inflate methods inherit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
