/*
 * Base receiver for the system connectivity-change broadcast, with onReceive left to subclasses
 * and registration paired through registerListener and unRegisterListener.
 */
package com.telbeza.testzapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public abstract class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Android's connectivity action string; the system sends it, not this app.
     */
    public static final String BROADCAST_ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public abstract void onReceive(final Context context, final Intent intent);

    public void registerListener(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION_CONNECTIVITY_CHANGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registered as exported, whereas the backup and restore receivers register as not
            // exported.
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unRegisterListener(Context context) {
        context.unregisterReceiver(this);
    }
}
