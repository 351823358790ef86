/*
 * Saves an in-app message as Gson JSON in a SharedPreferences file named after the current user,
 * keyed by the message's time-based id. A later message with the same id overwrites the earlier
 * one, and apply writes to disk asynchronously.
 */
package com.telbeza.testzapp.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.util.PrefUtils;

public class FirebaseInAppMessageDataSource {

    public static void addInAppMessage(FirebaseInAppMessage message) {

        String skyscapeUserName = PrefUtils.getSkyscapeUserName();
        SharedPreferences preferenceManager = TestZappApplication.getAppContext().getSharedPreferences(skyscapeUserName, Context.MODE_PRIVATE);

        String json = new Gson().toJson(message, FirebaseInAppMessage.class);

        preferenceManager.edit().putString(message.getInAppMessageId(), json).apply();
    }
}
