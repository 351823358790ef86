/*
 * Shows the quiz's total time text and the average seconds per question. Both are read from the
 * shared values object, which the correct-attempted-time holder fills through its setters.
 */
package com.telbeza.testzapp.updatedQuizResultScreenComponents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;

import java.util.ArrayList;

public class UpdatedQuizScreenAvgTimeTakenViewHolder extends RecyclerView.ViewHolder {

    TextView totalTimeTakenTV;
    TextView avgTimeTakenTV;

    Integer timeTaken = 0;

    UpdatedQuizScreenSharedValues updatedQuizScreenSharedValues;

    ArrayList<Integer> quizQuestions;

    public UpdatedQuizScreenAvgTimeTakenViewHolder(@NonNull View viewsToReturnOnScreen) {
        super(viewsToReturnOnScreen);

        totalTimeTakenTV = viewsToReturnOnScreen.findViewById(R.id.totalTimeTakenTextView);
        avgTimeTakenTV = viewsToReturnOnScreen.findViewById(R.id.avgTimeTakenTextView);

        updatedQuizScreenSharedValues = UpdatedQuizScreenSharedValues.getUpdatedQuizScreenSharedValuesObject();

        quizQuestions = updatedQuizScreenSharedValues.quizQuestions;

    }

    public void setUpView(){

        timeTaken = updatedQuizScreenSharedValues.timeTakenForQuiz;

        totalTimeTakenTV.setText(updatedQuizScreenSharedValues.timeTakenForQuizText);

        // Integer division of total seconds by question count drops the fraction; for example, 125
        // s over 4 questions shows 31 s. The question list is taken at construction time and needs
        // at least one entry.
        int time = timeTaken/quizQuestions.size();

        String temp = time + " s";

        avgTimeTakenTV.setText(temp);
    }
}
