/*
 * Answers whether the device has a connected network, and whether that network is Wi-Fi, by asking
 * the system ConnectivityManager for the active network's info. The static checks use the
 * application context, so callers need no Context of their own.
 */
package com.telbeza.testzapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telbeza.testzapp.TestZappApplication;

public class ConnectionDetector {

    private final Context mContext;

    public ConnectionDetector(Context context) {
        this.mContext = context;
    }

    /**
     * @return true when the device has a connected network
     */
    public boolean isConnectedToInternet() {
        NetworkInfo info = getActiveNetworkInfo(mContext);
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return new ConnectionDetector(TestZappApplication.getAppContext()).isConnectedToInternet();
    }

    public static boolean isConnectedToWifi() {
        NetworkInfo info = getActiveNetworkInfo(TestZappApplication.getAppContext());
        // Mobile data or any other connected type returns false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no active network, so both checks return false
        // rather than throwing.
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }
}
