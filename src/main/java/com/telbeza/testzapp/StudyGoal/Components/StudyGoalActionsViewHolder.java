/*
 * Binds the row holding the two study goal buttons. The first starts CreateQuizActivity, and the
 * second shows the review progress fragment through the hosting StudyActivity.
 */
package com.telbeza.testzapp.StudyGoal.Components;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.StudyActivity;
import com.telbeza.testzapp.activities.CreateQuizActivity;

public class StudyGoalActionsViewHolder extends RecyclerView.ViewHolder {

    private final Button getStartedButton;
    private final Button reviewProgressButton;

    public StudyGoalActionsViewHolder(@NonNull View itemView) {
        super(itemView);
        getStartedButton = itemView.findViewById(R.id.getStartedButton);
        reviewProgressButton = itemView.findViewById(R.id.reviewProgressButton);
    }

    /**
     * context must be the StudyActivity itself, because the review button casts it to that class.
     * Any other context fails with a ClassCastException when the button is tapped.
     */
    public void SetTitles(String getStartedTitle, String reviewProgressTitle, Context context) {
        getStartedButton.setText(getStartedTitle);
        reviewProgressButton.setText(reviewProgressTitle);

        // Both listeners are set again on each bind and replace the ones from the earlier bind.
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CreateQuizActivity.class));
            }
        });

        reviewProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudyActivity) context).showReviewProgress();
            }
        });
    }
}
