package com.telbeza.testzapp.StudyGoal.DailyNotification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Data;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.activities.HomeActivity;
import com.telbeza.testzapp.repository.models.StudyReminder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * All members are static. Scheduling, sending and cancelling study goal notifications go through
 * WorkManager requests tagged by reminder id or "monthPriorNotification".
 */
public class StudyGoalNotification extends Application {

    public static final String STUDY_GOAL_CHANNEL_ID = "Study Goal Channel";
    public static final String STUDY_GOAL_CHANNEL_NAME = "Study Goal Notifications";
    /**
     * Assigned in sendLocalNotification before createNotificationChannel runs; that method reads
     * it, so the assignment must come first.
     */
    private static NotificationManager notificationManager;
    private static Context context;

    private StudyGoalNotification(){
    }

    /**
     * This method is used to create the notification channel for study goal notifications.
     * Notification channels exist only on android O version or above.
     */
    private static void createNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Runs on every send. Creating a channel whose ID already exists does not create a
            // second channel.
            NotificationChannel notificationChannel = new NotificationChannel(STUDY_GOAL_CHANNEL_ID,STUDY_GOAL_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(STUDY_GOAL_CHANNEL_NAME);

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * month is passed straight to Calendar.MONTH, so it is zero-based (0 = January). reminderHour
     * is on the 24-hour clock.
     */
    public static void scheduleLocalNotifications(Context context, int reminderHour, int reminderMinute, boolean isMonthPriorNotification, int day, int month, int year) {
        PeriodicWorkRequest myWorkRequest;

        Data myData;
        Calendar currentDateTimeCalendar;
        //The boolean isMonthPriorNotification differentiates between the month prior
        // notifications, which only the users who have set an exam date will have, and the
        // daily notifications. For the month prior notifications the day, month and year of the
        // exam are set and 30 days are subtracted from that date.
        if (isMonthPriorNotification) {
            //month prior notification
            myData = new Data.Builder()
                    .putString(StudyGoalNotificationWorker.NOTIFICATION_DATA, "")
                    .putString(StudyGoalNotificationWorker.NOTIFICATION_TITLE,"One Month Till Your Exam!!")
                    .putString(StudyGoalNotificationWorker.NOTIFICATION_ID,"monthPriorNotification")
                    .build();

            currentDateTimeCalendar = Calendar.getInstance();
            currentDateTimeCalendar.setTimeInMillis(System.currentTimeMillis());

            Calendar notificationTime = Calendar.getInstance(Locale.getDefault());
            notificationTime.setTimeInMillis(System.currentTimeMillis());
            notificationTime.set(Calendar.DAY_OF_MONTH, day);
            notificationTime.set(Calendar.MONTH, month);
            notificationTime.set(Calendar.YEAR, year);
            // For example, an exam on 15 March in a non-leap year gives a first month-prior date
            // of 13 February.
            notificationTime.add(Calendar.DATE, -30);

            //If the 30 days prior notification time is before the current time, set notifications
            //from current time on daily basis.

            if (notificationTime.before(Calendar.getInstance())) {
                // The exam is under 30 days away, so scheduling starts today. The time of day is
                // set below.
                notificationTime = Calendar.getInstance();
            }
            notificationTime.set(Calendar.HOUR_OF_DAY, reminderHour);
            // Runs two minutes after a daily reminder set for the same time, e.g. 09:00 becomes
            // 09:02. The calendar is lenient, so minute 58 + 2 rolls over to the next hour.
            notificationTime.set(Calendar.MINUTE, reminderMinute + 2);
            notificationTime.set(Calendar.SECOND, 0);
            notificationTime.set(Calendar.MILLISECOND, 0);
            // If today's slot has already passed, the first run moves to tomorrow, so the delay
            // below is not negative.
            if (notificationTime.before(Calendar.getInstance())) {
                notificationTime.add(Calendar.DATE, 1);
            }

            // Delay in milliseconds. At 08:30 with a 09:02 target this is 1,920,000 ms, passed on
            // as 1920 s.
            long start = notificationTime.getTimeInMillis() - currentDateTimeCalendar.getTimeInMillis();

            // Every call enqueues a new request. cancelMonthPriorNotifications removes all of them
            // by this tag.
            myWorkRequest = new PeriodicWorkRequest.Builder(StudyGoalNotificationWorker.class, 24, TimeUnit.HOURS).setInitialDelay(start / 1000, TimeUnit.SECONDS).setInputData(myData).addTag("monthPriorNotification").build();

            WorkManager.getInstance(context).enqueue(myWorkRequest);
        } else {
            //Daily reminders; a default reminder is used when no reminder data is available.
            List<StudyReminder> studyRemindersList = BaseActivity.title.getNotificationData();
            // With no reminder data, one default reminder is used. Its id "reminder1" is the tag
            // cancelStudyGoalReminder clears in the same case. The #### and %%%% placeholders are
            // filled in by sendLocalNotification.
            if (studyRemindersList == null){
                studyRemindersList = new ArrayList<>();
                StudyReminder extraReminder = new StudyReminder();
                extraReminder.setBody("Let's get started, Your study goal for the day is #### Questions or %%%% Minutes.");
                extraReminder.setHeading("Its \u23f0 to Study.");
                extraReminder.setId("reminder1");
                extraReminder.setDefault(true);
                studyRemindersList.add(extraReminder);
            }
            for (StudyReminder studyReminder: studyRemindersList){
            // Only default reminders are scheduled. Each is tagged with its own id so it can be
            // cancelled separately.
            if (studyReminder.isDefault()){
                myData = new Data.Builder()
                        .putString(StudyGoalNotificationWorker.NOTIFICATION_DATA, studyReminder.getBody())
                        .putString(StudyGoalNotificationWorker.NOTIFICATION_TITLE,studyReminder.getHeading())
                        .putString(StudyGoalNotificationWorker.NOTIFICATION_ID,studyReminder.getId())
                        .build();

                currentDateTimeCalendar = Calendar.getInstance();
                currentDateTimeCalendar.setTimeInMillis(System.currentTimeMillis());

                Calendar notificationTime = Calendar.getInstance(Locale.getDefault());
                notificationTime.setTimeInMillis(System.currentTimeMillis());
                notificationTime.set(Calendar.HOUR_OF_DAY, reminderHour);
                notificationTime.set(Calendar.MINUTE, reminderMinute);
                notificationTime.set(Calendar.SECOND, 0);
                notificationTime.set(Calendar.MILLISECOND, 0);

                if (notificationTime.before(Calendar.getInstance())) {
                    notificationTime.add(Calendar.DATE, 1);
                }

                long start = notificationTime.getTimeInMillis() - currentDateTimeCalendar.getTimeInMillis();

                myWorkRequest = new PeriodicWorkRequest.Builder(StudyGoalNotificationWorker.class, 24, TimeUnit.HOURS).setInitialDelay(start / 1000, TimeUnit.SECONDS).setInputData(myData).addTag(studyReminder.getId()).build();

                WorkManager.getInstance(context).enqueue(myWorkRequest);
            }
            }
            }
    }


    public static void sendLocalNotification(Context context,String notificationTitle,String notificationBody,String notificationID){

        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notification;

        /*
         * If the build version is greater than or equal to Build.VERSION_CODES.O, We
         * create channel and send notifications to the respective channel. Otherwise, we send
         * notification as we did before android O.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            notification = new Notification.Builder(context, STUDY_GOAL_CHANNEL_ID);
        } else {
            notification = new Notification.Builder(context);
        }
        // Month-prior notifications use notification id 201 and daily ones use 200. A new daily
        // notification replaces the previous daily one without removing a month-prior one.
        if (notificationID.contentEquals("monthPriorNotification")){
            Intent notificationIntent = new Intent(context, HomeActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Both branches use request code 0 with the same intent, so they share one
            // PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 or later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0,notificationIntent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.setBigContentTitle(notificationTitle);
            bigTextStyle.bigText(notificationBody);

            notification.setContentTitle(notificationTitle)
                    .setContentText(notificationBody)
                    .setSmallIcon(R.drawable.home_logo)
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent);
            notificationManager.notify(201,notification.build());
        } else {
            //Replace the placeholders with the study goal's number of questions and duration.
            notificationBody = notificationBody.replace("####", " " + StudyGoal.getStudyGoalObject().getNumberOfQuestions())
                    .replace("%%%%", "" + StudyGoal.getStudyGoalObject().getStudyDuration());

            Intent notificationIntent = new Intent(context, HomeActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0,notificationIntent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.setBigContentTitle(notificationTitle);
            bigTextStyle.bigText(notificationBody);

            notification.setContentTitle(notificationTitle)
                    .setContentText(notificationBody)
                    .setSmallIcon(R.drawable.home_logo)
                    .setAutoCancel(true)
                    .setStyle(bigTextStyle)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent);
            notificationManager.notify(200,notification.build());
        }

    }

    /**
     * This method is used to remove the work requests of the reminders set by the user if they choose
     * not to choose the same.
     */
    public static void cancelStudyGoalReminder(Context context){
        // Cancels with the same ids scheduleLocalNotifications used as tags, including the default
        // "reminder1".
        List<StudyReminder> studyRemindersList;
        studyRemindersList = BaseActivity.title.getNotificationData();
        if (studyRemindersList != null) {
            for (StudyReminder studyReminder : studyRemindersList) {
                if (studyReminder.isDefault()){
                    WorkManager.getInstance(context).cancelAllWorkByTag(studyReminder.getId());
                }
            }
        } else {
            // the default reminder scheduleLocalNotifications sets when the title has no reminder data
            WorkManager.getInstance(context).cancelAllWorkByTag("reminder1");
        }
    }

    /**
     * This method is used to cancel the workmanager notifications for monthPriorNotification when
     * the user opts to cancel these notifications
     */
    public static void cancelMonthPriorNotifications(Context context) {
        WorkManager.getInstance(context).cancelAllWorkByTag("monthPriorNotification");
    }
}
