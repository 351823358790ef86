/*
 * Helpers for companion apps. They read the logged-in user's customer id and name from another
 * app's content provider and save install and account values through PrefUtils. They also check
 * whether a package is installed or older than a given version code, and open store pages with
 * ACTION_VIEW intents. A package missing from the device counts as needing an update, so callers
 * can send the user to the store in both cases. The package names, version codes and store prefix
 * that callers pass back in are the constants declared here.
 */
package com.telbeza.testzapp.util;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.telbeza.testzapp.R;

import java.util.HashMap;

public class SkyscapeAccountUtils {

    private static String AUTHORITY = "com.telbeza.android.ui.skyscapeaccountinfo";
    /**
     * Rows are read from the "data" path under the provider's authority.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/data");

    public static final String _ID = "_id";
    public static final String CUSTOMER_ID = "customerid";
    public static final String USER_NAME = "username";

    private static String[] projection = {_ID, CUSTOMER_ID, USER_NAME};

    //SML App Info
    public static final String SML_APP_PACKAGE_NAME = "com.telbeza.android.ui";
    /**
     * An installed version code at or below this value still counts as needing an update.
     */
    public static final int SML_APP_VERSION_CODE = 202003;

    //Flashdrive
    public static final String FLASH_DRIVE_PACKAGE = "com.telbeza.flashdrive";
    public static final int FLASH_DRIVE_VERSION_CODE = 0;

    //Skills HUB
    public static final String SKILLS_HUB_PACKAGE = "com.telbeza.skillshub";
    public static final int SKILLS_HUB_VERSION_CODE = 0;

    public static final String BUZZ_PACKAGE_NAME = "com.telbeza.buzz";
    public static final String STRACK_PACKAGE_NAME = "com.telbeza.strack";

    public static final String SKILLSHUB_PACKAGE_NAME = "com.telbeza.skillshub";

    /**
     * Store page prefix; callers append a package name to it.
     */
    public static final String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * Both values start as "anonymous" and are replaced only when the provider returns exactly one
     * row. Any exception during the query, such as a missing provider, leaves the defaults in
     * place.
     */
    public static HashMap<String, String> retrieveLoggedInUserInfo(Context context) {
        ContentResolver cr = context.getContentResolver();
        String customerId, userName;

        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put(CUSTOMER_ID, "anonymous");
        userInfo.put(USER_NAME, "anonymous");
        try {
            Cursor cursor = cr.query(CONTENT_URI, projection, null, null, null);

            // A cursor with zero rows or with several rows is ignored, so no user is picked when
            // the provider holds more than one.
            if (cursor != null && cursor.getCount() == 1) {

                //Retrieving data from the content provider.
                while (cursor.moveToNext()) {
                    customerId = cursor.getString(cursor.getColumnIndex(CUSTOMER_ID));
                    userName = cursor.getString(cursor.getColumnIndex(USER_NAME));

                    userInfo.put(CUSTOMER_ID, customerId);
                    userInfo.put(USER_NAME, userName);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {

        }
        return userInfo;
    }

    //Mark the status in SharedPreferences whether App is installed or Not
    //Check whether a Skyscape App is installed or Not
    public static void setSkyscapeAccountLinkingInfo(Context context) {
        // Records whether the SML app is present now, for later use by
        // PrefUtils.isSMLAppInstalled.
        PrefUtils.markSMLAppInstallStatus(isSkyscapeAppInstalled(context, SML_APP_PACKAGE_NAME));

        String userName, customerId;
        // When linked, the stored name and id are written back unchanged. Otherwise both are reset
        // to "anonymous".
        if (PrefUtils.isSkyscapeAccountLinked()) {
            userName = PrefUtils.getSkyscapeUserName();
            customerId = PrefUtils.getSkyscapeCustomerId();
        } else {
            userName = "anonymous";
            customerId = "anonymous";
        }
        PrefUtils.setSkyscapeUserName(userName);
        PrefUtils.setSkyscapeCustomerId(customerId);
    }

    //To check whether a Skyscape app is installed or not
    public static boolean isSkyscapeAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            // Any package the manager can find counts as installed. NameNotFoundException means it
            // is absent.
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    //To check the Skyscape app's version and decide whether the App Update required or not
    public static boolean isSkyscapeAppUpdateRequired(Context context, String packageName, int appVersionCode) {
        PackageManager pm = context.getPackageManager();
        //Defaults to true, so an app that is not installed also counts as needing an update
        boolean appInstalled = true;
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            int currentVersionCode = info.versionCode;
            // With required code 202003, an installed 202003 gives true and 202004 gives false. So
            // appVersionCode is the newest version still treated as outdated.
            appInstalled = currentVersionCode <= appVersionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appInstalled;
    }

    //Open the app's store page; show a toast if nothing can handle it.
    public static void redirectToSkyscapeAppOnStore(Context context, String deepLink, String packageName) {
        // The prefix and package name are joined directly, as in PLAY_STORE_LINK followed by the
        // package id.
        Uri uri = Uri.parse(deepLink + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.app_launch_failure), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Takes a complete store link with nothing appended.
     */
    public static void redirectToSkyscapeAppOnStore(Context context, String playStoreLink) {
        Uri uri = Uri.parse(playStoreLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.app_launch_failure), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Same check as isSkyscapeAppUpdateRequired, fixed to the SML package and
     * SML_APP_VERSION_CODE. It returns true when the app is not installed.
     */
    public static boolean isSMLAppUpdateRequired(Context context){
        PackageManager pm = context.getPackageManager();
        boolean appInstalled = true;
        try {
            PackageInfo info = pm.getPackageInfo(SkyscapeAccountUtils.SML_APP_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            int currentVersionCode = info.versionCode;
            appInstalled = currentVersionCode <= SkyscapeAccountUtils.SML_APP_VERSION_CODE;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return appInstalled;
    }

}
