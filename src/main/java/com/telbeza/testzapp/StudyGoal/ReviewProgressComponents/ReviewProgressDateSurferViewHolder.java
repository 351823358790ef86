/*
 * Binds the date row of the review-progress list against the shared ReviewProgressManager
 * singleton. setUpView formats the user-selected date and today with the manager's
 * regularDateFormat, then shows either the manager-held date label or the date spinner. It then
 * registers this row's horizontal calendar with the manager. Finally it hands the calendar,
 * progress bar and picker icon to PerformInBackground, which loads the calendar data.
 */
package com.telbeza.testzapp.StudyGoal.ReviewProgressComponents;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.serverDataResetComponents.PerformInBackground;

import java.util.Calendar;

public class ReviewProgressDateSurferViewHolder extends RecyclerView.ViewHolder{

    private ImageView datePickerImageview;
    private RecyclerView horizontalCalendarRecyclerView;
    ReviewProgressManager reviewProgressCurrentDateData = ReviewProgressManager.getInstance();
    String dateSelected;
    String todaysDateString;
    Calendar dateInUsage;
    Calendar todaysDate;
    private ProgressBar progressBar;
    public ReviewProgressDateSurferViewHolder(@NonNull View itemView) {
        super(itemView);
        datePickerImageview = itemView.findViewById(R.id.review_progress_date_picker);
        horizontalCalendarRecyclerView = itemView.findViewById(R.id.calendarRecyclerView);
        progressBar = itemView.findViewById(R.id.loading_progress_bar);
    }


    public void setUpView(){

        // This must run first, because the next call reads the dateSelected and todaysDateString
        // fields that it fills.
        assignTodaysAndUserSelectedDate();

        hideDateAndButtonsAccordingly(dateSelected, todaysDateString);

        reviewProgressCurrentDateData.setHorizontalCalendarRecyclerView(horizontalCalendarRecyclerView);

        PerformInBackground.Companion.loadHorizontalCalendarData(horizontalCalendarRecyclerView,progressBar,datePickerImageview);


    }

    /**
     * The two dates are compared as formatted strings rather than as Calendars. As a result, only
     * the fields the format prints matter, and today's current time of day is ignored.
     */
    private void assignTodaysAndUserSelectedDate(){
        dateInUsage = reviewProgressCurrentDateData.getUserSelectedDateDate();
        todaysDate = Calendar.getInstance();

        dateSelected = reviewProgressCurrentDateData.regularDateFormat.format(reviewProgressCurrentDateData.getUserSelectedDateDate().getTime());
        todaysDateString = reviewProgressCurrentDateData.regularDateFormat.format(todaysDate.getTime());
    }

    /**
     * Controls the layout of the date spinner and the date textview in relation to the date selected by the user
     */
    public void hideDateAndButtonsAccordingly(String dateSelected , String todaysDateString){
        // The label and spinner toggled here are held by the manager, not looked up in this row.
        // Both getters must return non-null views before this runs. A selected date equal to today
        // shows the spinner; any other date shows the fixed label.
        if(dateSelected.contentEquals(todaysDateString)){
            reviewProgressCurrentDateData.getDateSelected().setVisibility(View.GONE);
            reviewProgressCurrentDateData.getDateSpinner().setVisibility(View.VISIBLE);
        } else {
            reviewProgressCurrentDateData.getDateSelected().setVisibility(View.VISIBLE);
            reviewProgressCurrentDateData.getDateSpinner().setVisibility(View.GONE);
        }
    }
}
