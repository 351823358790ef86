/*
 * Routes two app-defined broadcasts to subclass hooks: registerListener subscribes to both
 * actions, and onReceive sends a restore-status intent to updateRestoreStatus and a reset intent
 * to resetDBData. Subclasses implement only those two hooks, and registration is undone with
 * unRegisterListener on the same Context.
 */
package com.telbeza.testzapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public abstract class RestoreStatusReceiver extends BroadcastReceiver {

    public static final String BROADCAST_ACTION_RESET_DATA = "com.telbeza.testzapp.reset_data";
    public static final String BROADCAST_ACTION_RESTORE_STATUS = "com.telbeza.testzapp.restore_status";
    public static final String IS_RESTORE_SUCCESS = "is_restore_success";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A String switch compares with equals; an action matching neither constant falls through
        // and is ignored.
        switch (intent.getAction()) {
            case BROADCAST_ACTION_RESTORE_STATUS:
                // Passes the whole intent so the subclass can read its extras; resetDBData gets no
                // arguments.
                updateRestoreStatus(intent);
                break;
            case BROADCAST_ACTION_RESET_DATA:
                resetDBData();
                break;
        }
    }

    protected abstract void resetDBData();

    protected abstract void updateRestoreStatus(Intent intent);

    public void registerListener(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION_RESTORE_STATUS);
        filter.addAction(BROADCAST_ACTION_RESET_DATA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Not exported, so both actions are accepted only from broadcasts sent within the app.
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unRegisterListener(Context context) {
        context.unregisterReceiver(this);
    }
}
