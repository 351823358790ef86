/*
 * Builds a quiz results screen as a fixed list of five sections, with one row per constant of the
 * nested enum in declaration order. getItemViewType returns the position itself, so every row has
 * its own view type. onCreateViewHolder can then pick the layout and holder by indexing the enum
 * with the view type, and onBindViewHolder indexes it with the position and casts the holder to
 * the matching class. Each holder fills itself through its own setup call, and the adapter passes
 * it no data. Adding or reordering enum constants changes the screen's order and count, and a new
 * constant needs a case in both switches.
 */
package com.telbeza.testzapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressFilterSpinnerAndContentAreaViewHolder;
import com.telbeza.testzapp.updatedQuizResultScreenComponents.UpdatedQuizResultScreenCorrectAttemptedTimeTakenViewHolder;
import com.telbeza.testzapp.updatedQuizResultScreenComponents.UpdatedQuizResultScreenPieChartViewHolder;
import com.telbeza.testzapp.updatedQuizResultScreenComponents.UpdatedQuizResultsScreenPercentageSwitch;
import com.telbeza.testzapp.updatedQuizResultScreenComponents.UpdatedQuizScreenAvgTimeTakenViewHolder;

public class UpdatedQuizResultsScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType equals the row position, so position 2 gives
        // CORRECT_ATTEMPTED_TIMETAKEN_SECTION and its layout.
        QuizResultScreenOrder quizResultScreenOrder = QuizResultScreenOrder.values()[viewType];
        switch (quizResultScreenOrder) {
            case PERCENT_SWITCH:
                View quizResultsScreenPercentageSwitch = LayoutInflater.from(parent.getContext()).inflate(R.layout.updated_quiz_screen_percentage_switch,parent,false);
                return new UpdatedQuizResultsScreenPercentageSwitch(quizResultsScreenPercentageSwitch);
            case PIE_CHART_SECTION:
                View updatedQuizResultPieChartSection = LayoutInflater.from(parent.getContext()).inflate(R.layout.updated_quiz_result_pie_chart,parent,false);
                return new UpdatedQuizResultScreenPieChartViewHolder(updatedQuizResultPieChartSection);

            case CORRECT_ATTEMPTED_TIMETAKEN_SECTION:
                View correctAttemptedTimeSection = LayoutInflater.from(parent.getContext()).inflate(R.layout.updated_quiz_result_correct_attempted_timetaken_section,parent,false);
                return new UpdatedQuizResultScreenCorrectAttemptedTimeTakenViewHolder(correctAttemptedTimeSection);
            case AVG_TIME_SPENT_SECTION:
                View updatedQuizResultAvgTimeSpentSection = LayoutInflater.from(parent.getContext()).inflate(R.layout.updated_quiz_result_avg_time_spent_section,parent,false);
                return new UpdatedQuizScreenAvgTimeTakenViewHolder(updatedQuizResultAvgTimeSpentSection);
            // This row reuses the content area layout and holder from the review progress screen.
            case CATEGORIES_TEXTVIEW_SUB_CATEGORIES_SPINNER:
                View reviewProgressContentAreaView = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_progress_content_area,parent,false);
                return new ReviewProgressFilterSpinnerAndContentAreaViewHolder(reviewProgressContentAreaView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The casts below hold because the holder at this position was created from the same enum
        // constant.
        QuizResultScreenOrder quizResultScreenOrder = QuizResultScreenOrder.values()[position];

        switch (quizResultScreenOrder) {
            case PERCENT_SWITCH:
                ((UpdatedQuizResultsScreenPercentageSwitch)holder).setUpView();
                break;

            case PIE_CHART_SECTION:
                ((UpdatedQuizResultScreenPieChartViewHolder)holder).setUpView();
                break;
            case CORRECT_ATTEMPTED_TIMETAKEN_SECTION:
                ((UpdatedQuizResultScreenCorrectAttemptedTimeTakenViewHolder)holder).setUpView();
                break;
            case AVG_TIME_SPENT_SECTION:
                ((UpdatedQuizScreenAvgTimeTakenViewHolder)holder).setUpView();
                break;
            case CATEGORIES_TEXTVIEW_SUB_CATEGORIES_SPINNER:
                ((ReviewProgressFilterSpinnerAndContentAreaViewHolder)holder).setupView(true);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Five rows, one per section.
        return QuizResultScreenOrder.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * Declaration order is the on-screen order, and each ordinal is both the position and the view
     * type.
     */
    enum QuizResultScreenOrder {
        PERCENT_SWITCH,
        PIE_CHART_SECTION,
        CORRECT_ATTEMPTED_TIMETAKEN_SECTION,
        AVG_TIME_SPENT_SECTION,
        CATEGORIES_TEXTVIEW_SUB_CATEGORIES_SPINNER
    }
}
