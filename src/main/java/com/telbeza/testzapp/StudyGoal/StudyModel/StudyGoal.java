/*
 * Holds the study goal in one lazily created instance that all the study goal rows share: the exam
 * date, the reminder time, the questions and minutes a day, and whether the reminder is on. Every
 * setter except the foreground flag's first stores the new value and then saves it as a string
 * under its Constants key. The fields are package-private so that StudyGoalManager.init can fill
 * them from preferences without saving them again.
 */
package com.telbeza.testzapp.StudyGoal.StudyModel;

import com.telbeza.testzapp.util.Constants;

/**
 * The user's study goal. Every change is saved through {@link StudyGoalManager}, which also
 * loads the saved goal into this singleton.
 */
public class StudyGoal {

    /**
     * The instance is created on the first call of getStudyGoalObject and keeps the defaults below
     * until StudyGoalManager.init loads the saved values.
     */
    private static StudyGoal studyGoal;

    // "MM/dd/yyyy", or "" while no exam date is set
    String examDate = "";
    // "hh:mm a"
    String notificationReminderTime = "08:00 PM";
    /**
     * This default applies until a saved value is loaded; the question slider starts at 1.
     */
    int numberOfQuestions = 20;
    // minutes a day
    int studyDuration = 30;
    boolean isReminder = false;
    /**
     * This flag lives only in memory. Its setter does not save it, so it is false again whenever a
     * new process creates the singleton.
     */
    private boolean isActivityForeground = false;

    private StudyGoal() {
    }

    public static StudyGoal getStudyGoalObject() {
        if (studyGoal == null) {
            studyGoal = new StudyGoal();
        }
        return studyGoal;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
        StudyGoalManager.saveStudyGoalData(Constants.EXAM_DATE, examDate);
    }

    public String getNotificationReminderTime() {
        return notificationReminderTime;
    }

    public void setNotificationReminderTime(String notificationReminderTime) {
        this.notificationReminderTime = notificationReminderTime;
        StudyGoalManager.saveStudyGoalData(Constants.DAILY_REMINDER, notificationReminderTime);
    }

    public int getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public void setNumberOfQuestions(int numberOfQuestions) {
        this.numberOfQuestions = numberOfQuestions;
        StudyGoalManager.saveStudyGoalData(Constants.QUESTIONS_GOAL, String.valueOf(numberOfQuestions));
    }

    public int getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(int studyDuration) {
        this.studyDuration = studyDuration;
        StudyGoalManager.saveStudyGoalData(Constants.TIME_GOAL, String.valueOf(studyDuration));
    }

    /**
     * Reports the isReminder flag; it changes nothing.
     */
    public boolean enableReminder() {
        return isReminder;
    }

    public void setReminder(boolean reminder) {
        isReminder = reminder;
        StudyGoalManager.saveStudyGoalData(Constants.IS_REMINDER, String.valueOf(reminder));
    }

    public boolean isIsActivityForeground() {
        return isActivityForeground;
    }

    public void setIsActivityForeground(boolean isActivityForeground) {
        this.isActivityForeground = isActivityForeground;
    }
}
