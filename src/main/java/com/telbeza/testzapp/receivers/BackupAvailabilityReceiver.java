/*
 * Lets a component listen for the app's backup-check broadcast: subclasses supply onReceive, and
 * registerListener and unRegisterListener are called in pairs on the same Context.
 */
package com.telbeza.testzapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public abstract class BackupAvailabilityReceiver extends BroadcastReceiver {

    public static final String BROADCAST_ACTION_BACKUP_CHECK = "com.telbeza.testzapp.backup_availability_checked";
    public static final String IS_BACKUP_AVAILABLE = "is_backup_available";

    @Override
    public abstract void onReceive(Context context, Intent intent);

    /**
     * On API 26 and above it registers as not exported, so broadcasts from other apps do not reach
     * it.
     */
    public void registerListener(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION_BACKUP_CHECK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered, so call this
     * only after registerListener.
     */
    public void unRegisterListener(Context context) {
        context.unregisterReceiver(this);
    }
}
