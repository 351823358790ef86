/*
 * Binds the daily study time row. It shows the goal in minutes, and a tap opens a 24-hour time
 * picker whose hour and minute stand for a length of time. That length is saved back in minutes
 * through the StudyGoal singleton.
 */
package com.telbeza.testzapp.StudyGoal.Components;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;

public class TimeGoalViewHolder extends RecyclerView.ViewHolder {

    private final TextView setDurationTV;
    StudyGoal studyGoal = StudyGoal.getStudyGoalObject();

    public TimeGoalViewHolder(@NonNull View itemView) {
        super(itemView);
        setDurationTV = itemView.findViewById(R.id.setDurationTV);
    }

    /**
     * minutes is only the text shown; the picker starts from the duration saved in the singleton.
     */
    public void setTimeGoal(String minutes, Context context) {
        setDurationTV.setText(minutes + " Minutes");

        // The time a day is picked as hours and minutes and kept in minutes.
        setDurationTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int studyDuration = studyGoal.getStudyDuration();
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hours and minutes become a total in minutes; for example, 1:30 gives 90.
                        // The picker keeps this within 0 to 1439.
                        int duration = hourOfDay * 60 + minute;
                        studyGoal.setStudyDuration(duration);
                        setDurationTV.setText(duration + " Minutes");
                    }
                }, studyDuration / 60, studyDuration % 60, true).show();
            }
        });
    }
}
