/*
 * Receives FCM callbacks and stores push-to-in-app messages even when onMessageReceived is not
 * called. handleIntent first calls the superclass, which may call onMessageReceived and so set
 * onMsgReceivedCalled. The intent extras are then copied, and only while that flag is still false
 * are qualifying extras saved. The flag is cleared at the end of every handleIntent so each intent
 * is judged on its own.
 */
package com.telbeza.testzapp.analytics;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telbeza.testzapp.util.Constants;
import com.telbeza.testzapp.util.SharedPreferanceManager;

import java.util.HashMap;
import java.util.Map;

public class TestZappFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = TestZappFirebaseMessagingService.class.getSimpleName();

    private boolean onMsgReceivedCalled = false;

    @Override
    public void onNewToken(String s) {
            Log.d(TAG, "Refreshed token: " + s);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        onMsgReceivedCalled = true;

        FirebaseNotificationHelper.displayNotification(message);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle notificationData = intent.getExtras();
        Map<String, String> data = new HashMap<String, String>();
        if (notificationData != null) {
            for (String key : notificationData.keySet()) {
                // String.valueOf turns non-string extras into text and null values into the string
                // "null".
                data.put(key, String.valueOf(notificationData.get(key)));
            }

            if (!onMsgReceivedCalled) {
                String token = data.get("token");
                // Skips extras that carry a token key, and requires both the portrait image URL
                // and a primary button action, the same checks FirebaseNotificationHelper applies.
                if (token == null && data.get("InAppImagePortraitUrl") != null &&
                        data.get(Constants.PUSH_TO_IN_APP_PRIMARY_BUTTON_ACTION)!=null) {
                    SharedPreferanceManager.getInstance().addPushToInAppNotification(data);
                }
            }
        }
        onMsgReceivedCalled = false;
    }

}
