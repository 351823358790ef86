/*
 * Lazily created singleton over the app's private SharedPreferences file, which is named after the
 * package. It caches the swipe-feature flag and keeps the latest push payload as a JSON string.
 * addPushToInAppNotification stores a new payload and clears the "shown" flag, so
 * isNewNotificationReceived reports true until setNewNotificationShowedFlagAs(true) is called.
 */
package com.telbeza.testzapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telbeza.testzapp.TestZappApplication;

import java.util.Map;

import org.json.JSONObject;

public class SharedPreferanceManager {

    private SharedPreferences sp;
    private static SharedPreferanceManager sharedPreferanceManager;
    private final String USE_SWIPE_FEATURE = "useSwipeFeature";

    /**
     * Read once in the constructor and kept in step by the setter, so getUseSwipeFeature never
     * reads preferences.
     */
    private boolean useSwipeFeature;

    private SharedPreferanceManager(){
        sp = TestZappApplication.getAppContext().
                getSharedPreferences(TestZappApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE);
        useSwipeFeature = sp.getBoolean(USE_SWIPE_FEATURE, false);
    }

    /**
     * The first call builds the instance from the application context, which must already be
     * available.
     */
    public static SharedPreferanceManager getInstance(){
        if(sharedPreferanceManager == null){
            sharedPreferanceManager = new SharedPreferanceManager();
        }
        return sharedPreferanceManager;
    }
    public void setUseSwipeFeature(boolean useSwipeFeature){
        this.useSwipeFeature = useSwipeFeature;
        sp.edit().putBoolean(USE_SWIPE_FEATURE,useSwipeFeature ).apply();
    }

    public String getPushToInAppNotificationsArraylist()
    {
        // Returns an empty string when no payload has been stored.
        return sp.getString("DataReceivedFromFirebasePushNotification", "");
    }
    public boolean isNewNotificationReceived() {
        // The stored default is true, so on a fresh install no new notification is reported.
        return !sp.getBoolean("ShowedLastPushInAppNotification",true);
    }

    public void setNewNotificationShowedFlagAs(boolean isNewNotificationShowed)
    {
        sp.edit().putBoolean("ShowedLastPushInAppNotification",isNewNotificationShowed).apply();
    }

    public void addPushToInAppNotification(Map<String, String> data) {

        // Each map entry becomes a JSON string field, for example {"title":"Hi"}.
        JSONObject jo = new JSONObject(data);

        String json= jo.toString();
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("DataReceivedFromFirebasePushNotification").apply();
        editor.putString("DataReceivedFromFirebasePushNotification", json).apply();
        // A new payload is always marked as not yet shown.
        setNewNotificationShowedFlagAs(false);

    }
    public boolean getUseSwipeFeature(){
        return useSwipeFeature;
    }
}
