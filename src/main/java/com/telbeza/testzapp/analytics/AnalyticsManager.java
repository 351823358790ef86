/*
 * Wraps Firebase Analytics and Firebase In-App Messaging in static helpers, plus one instance
 * method for logging events. Both Firebase handles are set once when the class loads, which needs
 * the application context to exist by then. While the listener is registered, each in-app message
 * impression becomes a FirebaseInAppMessage and is stored for the user through
 * FirebaseInAppMessageDataSource.
 */
package com.telbeza.testzapp.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener;
import com.telbeza.testzapp.TestZappApplication;

import java.util.Map;

public class AnalyticsManager {
    private static final FirebaseAnalytics mFirebaseAnalytics;
    private static AnalyticsManager analyticsManager = null;
    /**
     * Kept as one static instance so that unregister removes the exact listener that register
     * added.
     */
    private static final FirebaseInAppMessagingImpressionListener inAppImpressionListener;

    static {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(TestZappApplication.getAppContext());
        inAppImpressionListener = message -> FirebaseInAppMessageDataSource.addInAppMessage(new FirebaseInAppMessage(message));
    }

    public static synchronized AnalyticsManager getInstance() {
        if (analyticsManager == null) {
            analyticsManager = new AnalyticsManager();
        }
        return analyticsManager;
    }

    public static void sendUserPropertiesToFirebase(Map<String, String> userProperty) {
        if (userProperty != null) {
            for (String key : userProperty.keySet()) {
                String value = userProperty.get(key);
                if (value != null) {
                    // A value longer than 36 characters is cut to its first 35, so 40 characters
                    // become 35, and a value of exactly 36 is kept. Trimming happens after the
                    // cut, and null values are skipped, not sent.
                    if (value.length() > 36) {
                        value = value.substring(0, 35);
                    }
                    mFirebaseAnalytics.setUserProperty(key, value.trim());
                }
            }
        }
    }

    public static void registerInAppMessagingListener() {
        FirebaseInAppMessaging.getInstance().addImpressionListener(inAppImpressionListener);
    }

    public static void unregisterInAppMessagingListener() {
        FirebaseInAppMessaging.getInstance().removeImpressionListener(inAppImpressionListener);
    }

    public static void checkForInAppNotificationsFromFirebase(String eventName) {
        // Turns on the SDK's data collection before each trigger.
        FirebaseInAppMessaging.getInstance().setAutomaticDataCollectionEnabled(true);
        FirebaseInAppMessaging.getInstance().triggerEvent(eventName);
    }

    /*
        Add attribute pair to the event
     */
    public void logFirebaseEvent(String eventName, Map<String, String> params) {
        final Bundle bundle = new Bundle();
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (value != null) {
                    // A 120-character value is sent as its first 99 characters. Null values are
                    // left out, and a null map logs the event with an empty bundle.
                    if (value.length() > 100) {
                        value = value.substring(0, 99);
                    }
                    bundle.putString(key, value);
                }
            }
        }
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

}
