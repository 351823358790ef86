/*
 * Binds the exam date row. It shows the saved date, or "Set Date", and a tap opens a date picker
 * that starts at the saved date and blocks past days. A picked date is formatted as "MM/dd/yyyy"
 * and saved through the StudyGoal singleton. It is also turned into a whole number of days left,
 * written to the package preferences, and used to reschedule the month-before-exam notifications
 * at the saved reminder time. The one examDateFormat both parses the saved string and formats the
 * new one, so the two must keep the same pattern.
 */
package com.telbeza.testzapp.StudyGoal.Components;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.DailyNotification.StudyGoalNotification;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.skyscapeRewards.SkyscapeRewardsManager;
import com.telbeza.testzapp.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class ExamDateViewHolder extends RecyclerView.ViewHolder {

    private final TextView setDateTV;
    private final SimpleDateFormat examDateFormat = new SimpleDateFormat("MM/dd/yyyy");
    StudyGoal studyGoal = StudyGoal.getStudyGoalObject();

    public ExamDateViewHolder(@NonNull View itemView) {
        super(itemView);
        setDateTV = itemView.findViewById(R.id.setDateTV);
    }

    public void setExamDate(String examDate, Context context) {
        // An empty string means no exam date has been set yet.
        setDateTV.setText(examDate.contentEquals("") ? "Set Date" : examDate);

        setDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at today. The saved date replaces it when there is one, and
                // today is kept if that string fails to parse.
                Calendar shownDate = Calendar.getInstance();
                if (!studyGoal.getExamDate().contentEquals("")) {
                    try {
                        shownDate.setTime(examDateFormat.parse(studyGoal.getExamDate()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        onExamDateSet(context, year, month, dayOfMonth);
                    }
                }, shownDate.get(Calendar.YEAR), shownDate.get(Calendar.MONTH), shownDate.get(Calendar.DAY_OF_MONTH));
                // The bound is the current moment, so days before today cannot be chosen.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
    }

    /**
     * Saves the exam date, the days left till the exam (read by the reminder worker) and
     * reschedules the notifications of the month before the exam.
     */
    private void onExamDateSet(Context context, int year, int month, int dayOfMonth) {
        Calendar examDate = Calendar.getInstance();
        // The time is set to 00:00:00, so the day count below is measured to the start of the exam
        // day. month is zero-based, just as the picker supplies it.
        examDate.set(year, month, dayOfMonth, 0, 0, 0);
        String examDateString = examDateFormat.format(examDate.getTime());
        studyGoal.setExamDate(examDateString);
        setDateTV.setText(examDateString);

        // TimeUnit.convert drops the fraction. At 15:00, picking tomorrow gives 9 hours, which is
        // 0 days. Picking three days ahead gives 2 days 9 hours, which is 2. Picking today gives
        // -15 hours, which is also 0.
        long daysTillExam = TimeUnit.DAYS.convert(examDate.getTimeInMillis() - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        // This is the preferences file named after the package, the same file StudyGoalManager
        // saves the goal in.
        SharedPreferences preferences = TestZappApplication.getAppContext().getSharedPreferences(TestZappApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE);
        preferences.edit().putLong("daysTillExam", daysTillExam).apply();

        // If the saved reminder time does not parse, the current hour and minute are used.
        Calendar reminderTime = Calendar.getInstance();
        try {
            reminderTime = DateUtils.convert12HrTo24Hr(studyGoal.getNotificationReminderTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Notifications for a former exam date are cleared first. The new schedule is then made
        // with true, the picked day, the zero-based month and the year.
        StudyGoalNotification.cancelMonthPriorNotifications(context);
        StudyGoalNotification.scheduleLocalNotifications(context, reminderTime.get(Calendar.HOUR_OF_DAY),
                reminderTime.get(Calendar.MINUTE), true, dayOfMonth, month, year);

        // The reward rule needs both an exam date and an enabled reminder. Setting the date here
        // satisfies the first, so only the second is checked.
        if (studyGoal.enableReminder()) {
            SkyscapeRewardsManager.Companion.storeRewardRuleInSharedPreferances("Testzapp Set/Enable Study Goal");
        }
    }
}
