/*
 * Turns the user-info-fetched broadcast into a call to userInfoFetched and ignores any extras.
 * Subclasses register and unregister on the same context, and from Android O the registration uses
 * RECEIVER_NOT_EXPORTED.
 */
package com.telbeza.testzapp.repository.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public abstract class UserInfoReceiver extends BroadcastReceiver {

    public static final String BROADCAST_ACTION = "com.telbeza.Lonestar.USER_INFO_FETCHED";

    abstract public void userInfoFetched();

    @Override
    final public void onReceive(Context context, Intent intent) {
        userInfoFetched();
    }

    public void registerListener(Context context) {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(this, intentFilter);
    }

    /**
     * Calling this without an earlier registerListener on the same context makes the platform
     * throw IllegalArgumentException.
     */
    public void unRegisterListener(Context context) {
        context.unregisterReceiver(this);
    }
}
