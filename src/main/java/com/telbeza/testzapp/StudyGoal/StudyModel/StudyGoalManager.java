package com.telbeza.testzapp.StudyGoal.StudyModel;

import android.content.Context;
import android.content.SharedPreferences;

import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.util.Constants;

/**
 * Keeps the study goal in the preferences named after the package, as strings under the keys of
 * the study goal backup ("examDate", "dailyReminder", "questionsGoal", "timeGoal", "isReminder").
 * The reminder worker reads "isReminder" from there too.
 */
public class StudyGoalManager {

    private StudyGoalManager() {
    }

    /**
     * Loads the saved study goal into the {@link StudyGoal} singleton.
     */
    public static void init(Context context) {
        // This is the same file the setters write to and ExamDateViewHolder puts "daysTillExam"
        // into.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        StudyGoal studyGoal = StudyGoal.getStudyGoalObject();
        // Each default is the singleton's current value, so a missing key keeps it. The fields are
        // assigned directly so loading does not write them back.
        studyGoal.examDate = preferences.getString(Constants.EXAM_DATE, studyGoal.examDate);
        studyGoal.notificationReminderTime = preferences.getString(Constants.DAILY_REMINDER, studyGoal.notificationReminderTime);
        // Integer.parseInt throws on a stored value that is not a number. The setters only ever
        // store String.valueOf of an int.
        studyGoal.numberOfQuestions = Integer.parseInt(preferences.getString(Constants.QUESTIONS_GOAL, String.valueOf(studyGoal.numberOfQuestions)));
        studyGoal.studyDuration = Integer.parseInt(preferences.getString(Constants.TIME_GOAL, String.valueOf(studyGoal.studyDuration)));
        // Anything other than "true", in any case, loads as false.
        studyGoal.isReminder = Boolean.parseBoolean(preferences.getString(Constants.IS_REMINDER, String.valueOf(studyGoal.isReminder)));
    }

    /**
     * apply writes to disk in the background, but reads from the same preferences see the new
     * value at once.
     */
    static void saveStudyGoalData(String key, String value) {
        TestZappApplication.getAppContext().getSharedPreferences(TestZappApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
