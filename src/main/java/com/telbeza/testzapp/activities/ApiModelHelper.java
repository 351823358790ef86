/*
 * Static one-line wrappers that pass their arguments straight to platform constructors and methods
 * added in newer API levels: notification builders and channels built with a channel id, receiver
 * registration with a flags argument, the activity's Display, and the permission-rationale check.
 * Callers keep these newer-API calls in one place instead of calling the platform directly. The
 * two empty methods have no body and have no effect when called.
 */
package com.telbeza.testzapp.activities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Display;

import androidx.fragment.app.FragmentActivity;

// Wrappers around platform calls that need a newer API level
public final class ApiModelHelper {

    public static Notification.Builder createNotificationBuilder(Context context,
                                                                 String userGuidedActionNotificationID) {
        return new Notification.Builder(context, userGuidedActionNotificationID);
    }

    public static NotificationChannel createNotificationChannel(String channelId, CharSequence name,
                                                                int importance) {
        return new NotificationChannel(channelId, name, importance);
    }

    public static Intent registerReceiver(HomeActivity homeActivity,
                                          BroadcastReceiver mConnectivityChangeReceiver,
                                          IntentFilter intentFilter,
                                          int receiverNotExported) {
        return homeActivity.registerReceiver(mConnectivityChangeReceiver, intentFilter,
                receiverNotExported);
    }

    public static Display getDisplay(FragmentActivity activity) {
        return activity.getDisplay();
    }

    public static void doNothing() {
    }

    public static boolean shouldShowRequestPermissionRationale(BaseActivity baseActivity,
                                                               String permission) {
        return baseActivity.shouldShowRequestPermissionRationale(permission);
    }

    public static void doNothingAgain() {
    }
}
