/*
 * User-facing flows for companion apps and app updates. smlAppLinking runs an ordered chain. It
 * sends the user to the store when the SML app is not recorded as installed or is outdated,
 * toggles an existing link off, and otherwise reads the user from the provider and stores the
 * link. The installed check uses the flag that setSkyscapeAccountLinkingInfo saves, not a fresh
 * package lookup. checkIfAppUpdateRequired compares the minimum Android version from
 * BaseActivity.title with this app's versionName as dot-free numbers.
 * directUserToUpdateApplication then shows a forced or an optional update dialog, gated by a
 * stored "dialog shown" flag.
 */
package com.telbeza.testzapp.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.BaseActivity;

import java.util.HashMap;

public class SkyscapeApplicationsUtils {

    /**
     * Only the first matching branch runs, so one call either redirects, unlinks or tries to link.
     */
    public static void smlAppLinking(Context mContext) {

        if (!PrefUtils.isSMLAppInstalled()) {
            SkyscapeAccountUtils.redirectToSkyscapeAppOnStore(mContext, SkyscapeAccountUtils.PLAY_STORE_LINK, SkyscapeAccountUtils.SML_APP_PACKAGE_NAME);
        } else if (PrefUtils.isSMLAppInstalled() && SkyscapeAccountUtils.isSkyscapeAppUpdateRequired(mContext, SkyscapeAccountUtils.SML_APP_PACKAGE_NAME, SkyscapeAccountUtils.SML_APP_VERSION_CODE)) {
            SkyscapeAccountUtils.redirectToSkyscapeAppOnStore(mContext, SkyscapeAccountUtils.PLAY_STORE_LINK, SkyscapeAccountUtils.SML_APP_PACKAGE_NAME);
        } else if (PrefUtils.isSkyscapeAccountLinked()) {
            PrefUtils.markSkyscapeAccountLinkStatus(false);
        } else {

            HashMap<String, String> userInfo = SkyscapeAccountUtils.retrieveLoggedInUserInfo(mContext);

            String customerId = userInfo.get(SkyscapeAccountUtils.CUSTOMER_ID);
            String userName = userInfo.get(SkyscapeAccountUtils.USER_NAME);
            // "anonymous" is retrieveLoggedInUserInfo's default, which means the SML app gave no
            // single logged-in user. The toast asks the user to log in there.
            if (customerId == null || customerId.equals("anonymous")) {
                Toast.makeText(mContext, mContext.getString(R.string.sml_app_login_message), Toast.LENGTH_LONG).show();
            } else {
                PrefUtils.markSkyscapeAccountLinkStatus(true);
                PrefUtils.setSkyscapeCustomerId(customerId);
                PrefUtils.setSkyscapeUserName(userName);
            }
        }
    }

    public static void buzzLinking(Context mContext) {
        SkyscapeAccountUtils.redirectToSkyscapeAppOnStore(mContext, SkyscapeAccountUtils.PLAY_STORE_LINK, SkyscapeAccountUtils.BUZZ_PACKAGE_NAME);
    }

    public static void skillshubLinking(Context mContext) {
        SkyscapeAccountUtils.redirectToSkyscapeAppOnStore(mContext, SkyscapeAccountUtils.PLAY_STORE_LINK, SkyscapeAccountUtils.SKILLSHUB_PACKAGE_NAME);
    }

    /**
     * Returns true only when this app's version is lower than the required minimum. Any failure,
     * such as a missing title or a non-numeric version, gives false.
     */
    public static boolean checkIfAppUpdateRequired(Context mContext) {
        try {

            // Dots are removed, so "3.1.2" becomes "312".
            String miniVersionString = BaseActivity.title.getMinimumVersionAndroid().replace(".", "");
            // Two-digit versions are scaled to three digits, e.g. "3.1" -> 310
            int minVersionInt = Integer.parseInt(miniVersionString);
            if (miniVersionString.length() == 2)
                minVersionInt = minVersionInt * 10;
            String appVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            appVersion = appVersion.replace(".", "");
            int appVersionInt = Integer.parseInt(appVersion);
            if (appVersion.length() == 2)
                appVersionInt = appVersionInt * 10;
            // A minimum of "3.1" becomes 310 and an app version of "3.0.5" becomes 305, so 305 <
            // 310 returns true.
            if (appVersionInt < minVersionInt)
                return true;


        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Both paths show nothing when the stored flag says the dialog was already shown. Neither
     * dialog can be closed by touching outside it.
     */
    public static void directUserToUpdateApplication(final Context mContext) {

        if (BaseActivity.title.ismForceUpdate()) {
            if (!PrefUtils.isUpdateDialogShown()) {
                Dialog appUpdateDialog = DialogUtils.getOneButtonDialog(mContext, mContext.getString(R.string.header_update_app), mContext.getString(R.string.msg_update_app), mContext.getString(R.string.btn_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SkyscapeAccountUtils.redirectToSkyscapeAppOnStore(mContext, SkyscapeAccountUtils.PLAY_STORE_LINK, mContext.getPackageName());
                    }
                });
                appUpdateDialog.setCanceledOnTouchOutside(false);
                appUpdateDialog.show();
                // The flag stays false after the forced dialog, so it is shown again on every
                // call.
                PrefUtils.setPrefUpdateDialogShown(false);
            }
        } else {
            if (!PrefUtils.isUpdateDialogShown()) {

                Dialog appUpdateRecommendationDialog = DialogUtils.getTwoButtonDialog(mContext, mContext.getResources().getString(R.string.header_update_app), mContext.getResources().getString(R.string.msg_update_app), "UPDATE NOW", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SkyscapeAccountUtils.redirectToSkyscapeAppOnStore(mContext, SkyscapeAccountUtils.PLAY_STORE_LINK, mContext.getPackageName());
                        dialog.dismiss();
                    }
                }, "UPDATE LATER", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                appUpdateRecommendationDialog.setCanceledOnTouchOutside(false);
                appUpdateRecommendationDialog.show();
                // The optional dialog is marked as shown, so later calls skip it while the flag
                // stays set.
                PrefUtils.setPrefUpdateDialogShown(true);
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public static void hidekeyboard(final Activity context, final View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
    }
}
