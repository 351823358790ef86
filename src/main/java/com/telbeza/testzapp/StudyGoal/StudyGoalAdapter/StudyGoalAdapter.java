/*
 * Shows the study-goal screen as five fixed rows: exam date, question count, time goal, daily
 * reminder and action buttons. Their values are read from the StudyGoal object returned by
 * getStudyGoalObject. Each position is its own view type equal to a StudyGoalOrder ordinal, so
 * creation and binding switch on the same constant, and the enum order sets the row order. The
 * context passed to the constructor is handed to holders during binding.
 */
package com.telbeza.testzapp.StudyGoal.StudyGoalAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.Components.DailyReminderViewHolder;
import com.telbeza.testzapp.StudyGoal.Components.ExamDateViewHolder;
import com.telbeza.testzapp.StudyGoal.Components.QuestionGoalViewHolder;
import com.telbeza.testzapp.StudyGoal.Components.StudyGoalActionsViewHolder;
import com.telbeza.testzapp.StudyGoal.Components.TimeGoalViewHolder;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;

public class StudyGoalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The object is obtained once at construction, but its getters are read on every bind, so
     * rebinding a row shows later changes made to this same object.
     */
    StudyGoal studyGoal = StudyGoal.getStudyGoalObject();
    /**
     * This context is kept apart from parent.getContext() and is given to the holders that take a
     * context when they are bound.
     */
    Context studyGoalActivityContext;
    public StudyGoalAdapter(Context context) {
        this.studyGoalActivityContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the position, so for example type 3 resolves to DAILY_REMINDER_SWITCH and
        // inflates the daily reminder switch layout.
        switch (StudyGoalOrder.values()[viewType]) {
            case EXAM_DATE:
                View examDateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.examdate_studygoal,parent,false);
                return new ExamDateViewHolder(examDateView);
            case NUMBER_OF_QUESTIONS:
                View numberOfQuestionsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.numberofquestions_studygoal,parent,false);
                return new QuestionGoalViewHolder(numberOfQuestionsView);
            case TIME_GOAL:
                View timeGoalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_goal_studygoal,parent,false);
                return new TimeGoalViewHolder(timeGoalView);
            case DAILY_REMINDER_SWITCH:
                View dailyReminderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dailyreminder_switch_studygoal,parent,false);
                return new DailyReminderViewHolder(dailyReminderView);
            case STUDY_GOAL_BUTTONS:
                View buttonsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_started_review_progress_studygoal,parent,false);
                return new StudyGoalActionsViewHolder(buttonsView);
        }
        return null;
    }

    /**
     * Suppresses the lint warning about literal display text, which applies to the fixed button
     * titles passed in the buttons case.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position resolves to the same constant used in onCreateViewHolder, so each cast
        // matches the holder class created for that row.
        switch (StudyGoalOrder.values()[position]) {
            case EXAM_DATE:
                ((ExamDateViewHolder) holder).setExamDate(studyGoal.getExamDate(),studyGoalActivityContext);
                break;
            case NUMBER_OF_QUESTIONS:
                ((QuestionGoalViewHolder) holder).setNumberOfQuestionsText(studyGoal.getNumberOfQuestions());
                break;
            case TIME_GOAL:
                ((TimeGoalViewHolder) holder).setTimeGoal(String.valueOf(studyGoal.getStudyDuration()),studyGoalActivityContext);
                break;
            case DAILY_REMINDER_SWITCH:
                ((DailyReminderViewHolder) holder).setDailyReminderAt(studyGoal.getNotificationReminderTime(),studyGoalActivityContext);
                break;
            case STUDY_GOAL_BUTTONS:
                ((StudyGoalActionsViewHolder) holder).SetTitles("Get Started","Review Progress",studyGoalActivityContext);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Gives one row per StudyGoalOrder constant, which is five rows today.
        return StudyGoalOrder.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type, so a holder is never
        // rebound to a row of a different kind.
        return position;
    }
    enum StudyGoalOrder {
        EXAM_DATE,
        NUMBER_OF_QUESTIONS,
        TIME_GOAL,
        DAILY_REMINDER_SWITCH,
        STUDY_GOAL_BUTTONS
    }
}
