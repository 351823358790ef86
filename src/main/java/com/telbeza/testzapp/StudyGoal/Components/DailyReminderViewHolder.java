/*
 * Binds the daily reminder row of the study goal list: a switch that turns the reminder on or off,
 * and a text view that shows the reminder time and opens a time picker. Both controls write
 * through the shared StudyGoal singleton, which saves each change. They then cancel and reschedule
 * the daily notifications through StudyGoalNotification. The reminder time is kept as a 12-hour
 * "hh:mm a" string and is turned into a Calendar with DateUtils.convert12HrTo24Hr whenever an hour
 * and a minute are needed.
 */
package com.telbeza.testzapp.StudyGoal.Components;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.DailyNotification.StudyGoalNotification;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.skyscapeRewards.SkyscapeRewardsManager;
import com.telbeza.testzapp.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DailyReminderViewHolder extends RecyclerView.ViewHolder {

    private final Switch enableNotificationSwitch;
    private final TextView setTimeTV;
    /**
     * This is the same instance that every study goal row gets from getStudyGoalObject, so a
     * change made here is seen by the other rows at once.
     */
    StudyGoal studyGoal = StudyGoal.getStudyGoalObject();

    public DailyReminderViewHolder(@NonNull View itemView) {
        super(itemView);
        enableNotificationSwitch = itemView.findViewById(R.id.enableNotificationSwitch);
        setTimeTV = itemView.findViewById(R.id.setTimeTV);
    }

    /**
     * This runs on every bind. The listeners are replaced each time, so they capture the context
     * of the current bind; time is only the text shown until the user picks a new one.
     */
    public void setDailyReminderAt(String time, Context context) {
        setTimeTV.setText(time);
        // The old listener is removed first, so that setChecked on a recycled view does not fire
        // it and save or reschedule the reminder again.
        enableNotificationSwitch.setOnCheckedChangeListener(null);
        enableNotificationSwitch.setChecked(studyGoal.enableReminder());
        // The time text can only be tapped while the reminder is on.
        setTimeTV.setEnabled(studyGoal.enableReminder());

        enableNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved before the reminder is scheduled or cancelled, so the stored
                // isReminder value matches the notifications.
                studyGoal.setReminder(isChecked);
                setTimeTV.setEnabled(isChecked);
                if (isChecked) {
                    scheduleReminder(context);
                    // The reward rule is stored only when an exam date is also set (examDate is
                    // not ""). ExamDateViewHolder checks the same pair the other way round, so
                    // whichever of the two is set second stores the rule.
                    if (!studyGoal.getExamDate().contentEquals("")) {
                        SkyscapeRewardsManager.Companion.storeRewardRuleInSharedPreferances("Testzapp Set/Enable Study Goal");
                    }
                } else {
                    StudyGoalNotification.cancelStudyGoalReminder(context);
                }
            }
        });

        setTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the saved time does not parse, the current time is kept, so the picker still
                // opens.
                Calendar reminderTime = Calendar.getInstance();
                try {
                    reminderTime = DateUtils.convert12HrTo24Hr(studyGoal.getNotificationReminderTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The false argument opens the picker in 12-hour mode, which matches the "hh:mm a"
                // format of the saved time.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Only the time of day is used, so the date is simply today. For example,
                        // 20:05 is formatted as "08:05 PM".
                        Calendar pickedTime = Calendar.getInstance();
                        pickedTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        pickedTime.set(Calendar.MINUTE, minute);
                        String reminderTimeString = new SimpleDateFormat("hh:mm a").format(pickedTime.getTime());
                        studyGoal.setNotificationReminderTime(reminderTimeString);
                        setTimeTV.setText(reminderTimeString);
                        // scheduleReminder reads the time back from the saved string, not from the
                        // picker values, so the string must be saved before this call.
                        scheduleReminder(context);
                    }
                }, reminderTime.get(Calendar.HOUR_OF_DAY), reminderTime.get(Calendar.MINUTE), false).show();
            }
        });
    }

    /**
     * Replaces the scheduled daily reminders with ones at the study goal's reminder time.
     */
    private void scheduleReminder(Context context) {
        try {
            Calendar reminderTime = DateUtils.convert12HrTo24Hr(studyGoal.getNotificationReminderTime());
            // The old schedule is cancelled before the new one is made, so the previous time does
            // not keep firing as well. If parsing fails, neither step runs and the existing
            // schedule stays as it was.
            StudyGoalNotification.cancelStudyGoalReminder(context);
            // This call passes false with a zero day, month and year. ExamDateViewHolder passes
            // true together with the exam date.
            StudyGoalNotification.scheduleLocalNotifications(context, reminderTime.get(Calendar.HOUR_OF_DAY),
                    reminderTime.get(Calendar.MINUTE), false, 0, 0, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
