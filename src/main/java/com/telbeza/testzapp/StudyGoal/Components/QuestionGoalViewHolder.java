/*
 * Binds the daily question goal row: a material Slider that starts at 1 and moves in steps of 1,
 * and a text view that mirrors its value. Only changes the user makes are written back through the
 * StudyGoal singleton, which saves them. The slider's upper bound is not set in this class.
 */
package com.telbeza.testzapp.StudyGoal.Components;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;

public class QuestionGoalViewHolder extends RecyclerView.ViewHolder {

    private final Slider numberOfQuestionsSeekbar;
    private final TextView numberOfQuestionsTextView;
    StudyGoal studyGoal = StudyGoal.getStudyGoalObject();

    public QuestionGoalViewHolder(@NonNull View itemView) {
        super(itemView);
        numberOfQuestionsSeekbar = itemView.findViewById(R.id.numberOfQuestionsSeekbar);
        numberOfQuestionsTextView = itemView.findViewById(R.id.numberOfQuestionsTextView);
    }

    public void setNumberOfQuestionsText(int numberOfQuestions) {
        // The goal divides the questions attempted in review progress, so it starts at 1.
        numberOfQuestionsSeekbar.setValueFrom(1);
        numberOfQuestionsSeekbar.setStepSize(1);
        // Slider rejects a value that is outside its range or not on a step, so numberOfQuestions
        // must be a whole number from 1 up to the slider's maximum.
        numberOfQuestionsSeekbar.setValue(numberOfQuestions);
        numberOfQuestionsTextView.setText(String.valueOf(numberOfQuestions));

        // Listeners from an earlier bind of this recycled view are dropped, so only one listener
        // writes the goal.
        numberOfQuestionsSeekbar.clearOnChangeListeners();
        numberOfQuestionsSeekbar.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                // Changes not made by the user, such as the setValue above, are ignored, so a bind
                // does not save the goal again.
                if (fromUser) {
                    numberOfQuestionsTextView.setText(String.valueOf((int) value));
                    studyGoal.setNumberOfQuestions((int) value);
                }
            }
        });
    }
}
