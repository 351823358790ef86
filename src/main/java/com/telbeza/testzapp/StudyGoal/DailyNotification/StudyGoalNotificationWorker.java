/*
 * Runs as WorkManager work and posts one study reminder per run through
 * StudyGoalNotification.sendLocalNotification, using the body, title and id that
 * StudyGoalNotification put in the input data. The id picks the path: "monthPriorNotification"
 * runs an exam countdown kept in the app's shared preferences under "daysTillExam", and any other
 * id is a daily reminder. No notification is posted on either path while the study goal reports
 * the activity in the foreground.
 */
package com.telbeza.testzapp.StudyGoal.DailyNotification;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoalManager;
import com.telbeza.testzapp.TestZappApplication;

public class StudyGoalNotificationWorker extends Worker {

    /**
     * These keys must match the ones StudyGoalNotification uses when it builds the input Data.
     */
    public static final String NOTIFICATION_DATA = "notificationBody";
    public static final String NOTIFICATION_TITLE = "notificationTitle";
    public static final String NOTIFICATION_ID = "notificationId";

    public StudyGoalNotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        StudyGoalManager.init(TestZappApplication.getAppContext());
        StudyGoal studyGoal = StudyGoal.getStudyGoalObject();
        SharedPreferences preferences = TestZappApplication.getAppContext().getSharedPreferences(TestZappApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE);
        boolean isActivityForeground = studyGoal.isIsActivityForeground();
        // -1 means no countdown is stored, so both range checks below fail and no exam line is
        // added.
        long daysRemainingForExamFromPreferences = preferences.getLong("daysTillExam",-1);
        if (getInputData().getString(NOTIFICATION_ID).contentEquals("monthPriorNotification")) {
            String userPromotion = preferences.getString("isReminder",String.valueOf(false));
            // "isReminder" is compared as the string "false"; with no stored value it defaults to
            // "false".
            if (!isActivityForeground && userPromotion.contentEquals("false")) {
                if (daysRemainingForExamFromPreferences>0 && daysRemainingForExamFromPreferences<=30) {
                    StudyGoalNotification.sendLocalNotification(TestZappApplication.getAppContext(), "High Time", daysRemainingForExamFromPreferences + " days left till your exam. Let's study!", "monthPriorNotification");
                }
            }
            // Runs on every month-prior run, even when nothing was posted: a stored 30 posts "30
            // days left" and leaves 29.
            preferences.edit().putLong("daysTillExam",daysRemainingForExamFromPreferences-1).apply();
        }else {
            if (!isActivityForeground) {

                String body = getInputData().getString(NOTIFICATION_DATA);
                if (daysRemainingForExamFromPreferences>=0 && daysRemainingForExamFromPreferences<=30){
                    // The stored value plus one is shown, so a stored 0 reads "1 days to go" and a
                    // stored 30 reads "31 days to go".
                    body = body + "\n" + (daysRemainingForExamFromPreferences+1) + " days to go for your exam!";
                }
                String title = getInputData().getString(NOTIFICATION_TITLE);
                String id = getInputData().getString(NOTIFICATION_ID);

                StudyGoalNotification.sendLocalNotification(TestZappApplication.getAppContext(), title, body, id);
            }
        }

        return Result.success();
    }
}
