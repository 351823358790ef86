/*
 * Shows one row for each entry of the review-progress manager's meta-tag stats order. Every row
 * inflates the same content-area layout, and the row's string is handed to the holder's setUpView.
 */
package com.telbeza.testzapp.StudyGoal.StudyGoalAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressFilterSpinnerAndContentAreaViewHolder;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressManager;

import java.util.List;

public class ReviewProgressContentAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ReviewProgressManager reviewProgressManager = ReviewProgressManager.getInstance();
    /**
     * This list is fetched from the singleton once, when the adapter is built, so the row count
     * and binding both read this same reference.
     */
    List<String> viewOrder = reviewProgressManager.getMetaTagStatsOrder();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always the RecyclerView default and
        // only the default branch runs.
        switch (viewType) {
            default:
                return new ReviewProgressFilterSpinnerAndContentAreaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_progress_contect_area_information,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ReviewProgressFilterSpinnerAndContentAreaViewHolder) holder).setUpView(viewOrder.get(position));
    }

    @Override
    public int getItemCount() {
        // A null order gives zero rows, so onBindViewHolder is never called to index into it.
        if (viewOrder == null) {
            return 0;
        }
        return viewOrder.size();
    }
}
