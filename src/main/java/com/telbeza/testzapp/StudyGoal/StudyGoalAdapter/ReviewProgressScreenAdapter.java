/*
 * Builds a fixed four-row review-progress screen in which each row position equals a
 * ReviewProgressOrder ordinal. getItemViewType returns the position, onCreateViewHolder maps that
 * type to a layout and holder, and onBindViewHolder casts the holder back using the same ordinal.
 * The declaration order of the enum therefore sets the row order. A new constant adds a row and
 * also needs a case in both switches.
 */
package com.telbeza.testzapp.StudyGoal.StudyGoalAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.CorrectlyAnsweredStreakViewHolder;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressDateSurferViewHolder;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressFilterSpinnerAndContentAreaViewHolder;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressManager;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressProgressBarOrGraphViewHolder;

public class ReviewProgressScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The shared manager supplies the selected date and its date format when the progress row is
     * bound.
     */
    ReviewProgressManager reviewProgressManager = ReviewProgressManager.getInstance();
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType equals the position, so values()[viewType] selects the constant by ordinal; for
        // example, type 2 gives STREAK_CARD and the streak card layout.
        switch (ReviewProgressOrder.values()[viewType]) {
            case DATE_SURFER:
                return new ReviewProgressDateSurferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_progress_date_surfer,parent,false));
            case PROGRESSBAR_OR_GRAPH:
                return new ReviewProgressProgressBarOrGraphViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_progress_todays_progress_and_bar_graph,parent,false));
            case STREAK_CARD:
                return new CorrectlyAnsweredStreakViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_progress_streak_card,parent,false));
            case CONTENT_AREA:
                return new ReviewProgressFilterSpinnerAndContentAreaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_progress_content_area,parent,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position maps to the same constant that created this holder, so each cast below
        // matches the holder class built for that row.
        ReviewProgressOrder reviewProgressOrder = ReviewProgressOrder.values()[position];
        switch (reviewProgressOrder) {
            case DATE_SURFER:
                ((ReviewProgressDateSurferViewHolder) holder).setUpView();
                break;
            case PROGRESSBAR_OR_GRAPH:
                // Formats the time of the manager's user-selected date with its regularDateFormat,
                // and the progress holder is set up for that date string.
                String date = reviewProgressManager.regularDateFormat.format(reviewProgressManager.getUserSelectedDateDate().getTime());
                ((ReviewProgressProgressBarOrGraphViewHolder)holder).setupReviewProgressProgressBarViewAccordingTo(date);
                break;
            case STREAK_CARD:
                ((CorrectlyAnsweredStreakViewHolder) holder).setUpView();
                break;
            case CONTENT_AREA:
                ((ReviewProgressFilterSpinnerAndContentAreaViewHolder) holder).setupView(false);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Gives one row per enum constant, which is four rows today.
        return ReviewProgressOrder.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only recycles a holder back into
        // the row of the same kind.
        return position;
    }
    enum ReviewProgressOrder {
        DATE_SURFER,
        PROGRESSBAR_OR_GRAPH,
        STREAK_CARD,
        CONTENT_AREA
    }
}
