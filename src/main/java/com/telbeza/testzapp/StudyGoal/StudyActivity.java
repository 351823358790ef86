package com.telbeza.testzapp.StudyGoal;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.ReviewProgress.ReviewProgressFragment;
import com.telbeza.testzapp.StudyGoal.StudyGoalAdapter.StudyGoalAdapter;
import com.telbeza.testzapp.activities.BaseActivity;

/**
 * The study goal screen: exam date, questions and minutes a day, the daily reminder and the
 * "Get Started" / "Review Progress" buttons, as rows of {@link StudyGoalAdapter}.
 */
public class StudyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);

        RecyclerView studyGoalRecyclerView = findViewById(R.id.studyGoalRecyclerView);
        studyGoalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself is the adapter's context. StudyGoalActionsViewHolder casts it back
        // to StudyActivity.
        studyGoalRecyclerView.setAdapter(new StudyGoalAdapter(this));
    }

    /**
     * Review progress replaces the contents of fragment_container and is put on the back stack, so
     * Back returns to the study goal rows.
     */
    public void showReviewProgress() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new ReviewProgressFragment())
                .addToBackStack(null)
                .commit();
    }
}
