/*
 * Turns incoming Firebase Cloud Messaging messages into either a stored push-to-in-app record or a
 * system notification, and builds an InAppSubscription from push-to-in-app JSON.
 * displayNotification branches on the data payload: a message carrying a portrait image URL goes
 * to SharedPreferanceManager, and only when a primary button action is also present; any other
 * message is posted as a notification on a per-package channel. The notification manager lives in
 * a static field that displayNotification sets before createNotificationChannel reads it, so the
 * channel method depends on that call order. makeInAppSubscriptionFromNotification fills the
 * shared static subscriptionFromFirebase.
 */
package com.telbeza.testzapp.analytics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.activities.HomeActivity;
import com.telbeza.testzapp.repository.models.InAppSubscription;
import com.telbeza.testzapp.util.Constants;
import com.telbeza.testzapp.util.SharedPreferanceManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseNotificationHelper {
    private static final String CHANNEL_NAME = "FirebaseNotifications";
    private static final String CHANNEL_DESCRIPTION = "Firebase Notifications Channel";
    /**
     * Assigned in displayNotification just before createNotificationChannel uses it, and stays
     * null until the first message without a portrait image URL arrives.
     */
    private static NotificationManager notificationManager;
    /**
     * A fixed id means each new notification posted here replaces the previous one instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 0;
    private static final String TAG = FirebaseNotificationHelper.class.getSimpleName();

    /**
     * Shared by all callers and filled by makeInAppSubscriptionFromNotification; later calls leave
     * it unchanged while it is non-null.
     */
    public static InAppSubscription subscriptionFromFirebase;
    public static void displayNotification(RemoteMessage remoteMessage) {
        // getNotification() returns null for data-only messages, so this method expects a message
        // that has a notification part.
        String title = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();
        Map<String, String> data = remoteMessage.getData();

        // A portrait image URL marks a push-to-in-app message. It is stored for in-app display
        // instead of being shown, and it is dropped with no notification if it lacks a primary
        // button action.
        if (data.get("InAppImagePortraitUrl") != null) {
            if(data.get(Constants.PUSH_TO_IN_APP_PRIMARY_BUTTON_ACTION) !=null)
                SharedPreferanceManager.getInstance().addPushToInAppNotification(data);
        } else {
            notificationManager = (NotificationManager) TestZappApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

            Notification.Builder builder;
            // From API 26 a builder must name a channel, so the channel is created first; creating
            // it again with the same id does not add a duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
                builder = new Notification.Builder(TestZappApplication.getAppContext(), getChannelId());
            }else{
                builder = new Notification.Builder(TestZappApplication.getAppContext());
            }
            // Set big style
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(body);

            // Set large icon
            Bitmap largeIcon = null;
            // The large icon stays null when no image URL is given or the download fails, and
            // setLargeIcon(null) then shows no large icon.
            if (remoteMessage.getNotification().getImageUrl() != null) {
                String imgUrl = remoteMessage.getNotification().getImageUrl().toString();
                largeIcon = getBitmapfromUrl(imgUrl);
            }

            // Tapping opens HomeActivity with the data payload as extras, and auto-cancel removes
            // the notification once it is tapped.
            builder.setContentTitle(remoteMessage.getNotification().getTitle())
                    .setContentText(remoteMessage.getNotification().getBody())
                    .setSmallIcon(R.drawable.home_logo)
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle) // set big style
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(getPendingIntent(data))
                    .setLargeIcon(largeIcon);

            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    /**
     * Downloads and decodes the image in one blocking call. Any exception, such as a malformed URL
     * or a network error, yields null, and decodeStream also returns null for bytes it cannot
     * decode.
     */
    private static Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies every data key and value into the HomeActivity extras so the activity can read the
     * push payload when it is opened from the notification.
     */
    private static PendingIntent getPendingIntent(Map<String, String> data) {
        Intent intent=new Intent(TestZappApplication.getAppContext(), HomeActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing HomeActivity, clearing any activities above
        // it, and delivers the intent through onNewIntent instead of creating a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if(data!=null && !data.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = data.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                intent.putExtra(entry.getKey(), entry.getValue());
                Log.d(TAG, entry.getKey() + "  " + entry.getValue());
            }
        }
        PendingIntent pendingIntent;
        // The request code is always 0, so with FLAG_UPDATE_CURRENT each new notification's extras
        // overwrite those of the PendingIntent already held. FLAG_IMMUTABLE is only added from API
        // 23.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(TestZappApplication.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else {
            pendingIntent = PendingIntent.getActivity(TestZappApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return pendingIntent;
    }

    private static void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getChannelId(), CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESCRIPTION);
            notificationManager.createNotificationChannel(channel);
        }
    }
    /**
     * Package name plus channel name; for example, a package com.example.app gives
     * com.example.app_FirebaseNotifications.
     */
    private static String getChannelId() {
        return TestZappApplication.getAppContext().getPackageName() + "_" + CHANNEL_NAME;
    }


    /**
     * Maps push-to-in-app JSON onto subscriptionFromFirebase. Absent keys leave productId and
     * description unset, offer visibility defaults to false and type defaults to 2. A value of the
     * wrong JSON type is rethrown as a RuntimeException.
     */
    public static void makeInAppSubscriptionFromNotification(JSONObject jsonObject) {
        SharedPreferanceManager.getInstance().getPushToInAppNotificationsArraylist();

        // A subscription is built only while the field is null; otherwise the method returns
        // without reading jsonObject.
        if(subscriptionFromFirebase == null){

            subscriptionFromFirebase = new InAppSubscription();

        try {
            if(jsonObject.has(Constants.PUSH_TO_IN_APP_PRIMARY_BUTTON_ACTION)) {
                String primaryAction = jsonObject.getString(Constants.PUSH_TO_IN_APP_PRIMARY_BUTTON_ACTION);
                Uri uri = Uri.parse(primaryAction);
                String productId = uri.getPathSegments().get(0);

                subscriptionFromFirebase.setProductId(productId);
            }
            if(jsonObject.has(Constants.PUSH_TO_IN_APP_DESCRIPTION)) {
                String description = jsonObject.getString(Constants.PUSH_TO_IN_APP_DESCRIPTION);
                subscriptionFromFirebase.setDescription(description);
            }
            if(jsonObject.has(Constants.PUSH_TO_IN_APP_OFFER_VISIBILITY)) {
                boolean offerVisibility = jsonObject.getBoolean(Constants.PUSH_TO_IN_APP_OFFER_VISIBILITY);
                subscriptionFromFirebase.setOfferVisibility(offerVisibility);
            } else{
                subscriptionFromFirebase.setOfferVisibility(false);
            }
            if(jsonObject.has(Constants.PUSH_TO_IN_APP_TYPE)) {
                int type = jsonObject.getInt(Constants.PUSH_TO_IN_APP_TYPE);
                subscriptionFromFirebase.setType(type);
            }else {
                subscriptionFromFirebase.setType(2);
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        }
    }
}
