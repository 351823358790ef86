/*
 * Binds the about-screen layout, whose root is a RelativeLayout, to typed fields for its close
 * button, logo images and their containers, header and text views. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or hand an already
 * inflated view straight to bind. bind looks up each child by id in a fixed order. It either
 * builds the binding with all eleven views or throws naming the first id it could not find. The
 * fields are final and set once by the private constructor, so a binding never changes which views
 * it points at.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class ActivityAboutBinding implements ViewBinding {
    /**
     * The root view handed to bind, kept private and exposed through getRoot with its
     * RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final ImageView imgTitleLogo;

    @NonNull
    public final RelativeLayout layoutHeader;

    @NonNull
    public final ImageView titleLogoInnerCircle;

    @NonNull
    public final RelativeLayout titleLogoLayout;

    @NonNull
    public final ImageView titleLogoOuterCircle;

    @NonNull
    public final TextView txtAppName;

    @NonNull
    public final TextView txtCopyright;

    @NonNull
    public final TextView txtSkyscape;

    @NonNull
    public final TextView txtVersion;

    @NonNull
    public final TextView txtViewLicense;

    private ActivityAboutBinding(@NonNull RelativeLayout rootView,
        @NonNull AppCompatImageView btnClose, @NonNull ImageView imgTitleLogo,
        @NonNull RelativeLayout layoutHeader, @NonNull ImageView titleLogoInnerCircle,
        @NonNull RelativeLayout titleLogoLayout, @NonNull ImageView titleLogoOuterCircle,
        @NonNull TextView txtAppName, @NonNull TextView txtCopyright,
        @NonNull TextView txtSkyscape, @NonNull TextView txtVersion,
        @NonNull TextView txtViewLicense) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.imgTitleLogo = imgTitleLogo;
        this.layoutHeader = layoutHeader;
        this.titleLogoInnerCircle = titleLogoInnerCircle;
        this.titleLogoLayout = titleLogoLayout;
        this.titleLogoOuterCircle = titleLogoOuterCircle;
        this.txtAppName = txtAppName;
        this.txtCopyright = txtCopyright;
        this.txtSkyscape = txtSkyscape;
        this.txtVersion = txtVersion;
        this.txtViewLicense = txtViewLicense;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the inflater uses parent only to build the root's
        // layout params and returns the inflated root itself; any attach happens by addView just
        // below.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws after the root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // Each id is stored before its lookup, so on break id still holds the id that failed;
            // the checks run in field order, so if several views are missing only the first one
            // checked is reported.
            id = R.id.btn_close;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when nothing matches; the generic result is cast to the declared type at assignment.
            AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.img_title_logo;
            ImageView imgTitleLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgTitleLogo == null) {
                break missingId;
            }

            id = R.id.layout_header;
            RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.title_logo_inner_circle;
            ImageView titleLogoInnerCircle = ViewBindings.findChildViewById(rootView, id);
            if (titleLogoInnerCircle == null) {
                break missingId;
            }

            id = R.id.title_logo_layout;
            RelativeLayout titleLogoLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLogoLayout == null) {
                break missingId;
            }

            id = R.id.title_logo_outer_circle;
            ImageView titleLogoOuterCircle = ViewBindings.findChildViewById(rootView, id);
            if (titleLogoOuterCircle == null) {
                break missingId;
            }

            id = R.id.txt_app_name;
            TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
            if (txtAppName == null) {
                break missingId;
            }

            id = R.id.txt_copyright;
            TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
            if (txtCopyright == null) {
                break missingId;
            }

            id = R.id.txt_skyscape;
            TextView txtSkyscape = ViewBindings.findChildViewById(rootView, id);
            if (txtSkyscape == null) {
                break missingId;
            }

            id = R.id.txt_version;
            TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
            if (txtVersion == null) {
                break missingId;
            }

            id = R.id.txt_view_license;
            TextView txtViewLicense = ViewBindings.findChildViewById(rootView, id);
            if (txtViewLicense == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded.
            return new ActivityAboutBinding((RelativeLayout) rootView, btnClose, imgTitleLogo,
                layoutHeader, titleLogoInnerCircle, titleLogoLayout, titleLogoOuterCircle,
                txtAppName, txtCopyright, txtSkyscape, txtVersion, txtViewLicense);
        }
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // message names the view rather than a number; a missing close button, for example, gives
        // a name ending in id/btn_close.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers see the failure at bind time
        // without a declared exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
