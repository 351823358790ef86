/*
 * Each cell is bound from one key of the date-to-status map. The key is parsed with the manager's
 * regularDateFormat for the day and month labels, and the size of its status list is the count
 * shown. The cell order is the map's key order, copied once when the adapter is built. Highlight
 * and taps go through the shared ReviewProgressManager: a cell is coloured when its position
 * equals the manager's selected index, and a tap hands the parsed date to performDateSelected.
 */
package com.telbeza.testzapp.horizontalcalendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressManager;
import com.telbeza.testzapp.models.QuestionStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The horizontal calendar of review progress: one cell a day ("MM-dd-yyyy" keys of the map, today
 * first) with the number of questions attempted that day. Tapping a day selects it.
 */
public class HorizontalCalendarRecyclerViewAdapter extends RecyclerView.Adapter<HorizontalCalendarRecyclerViewAdapter.CalendarCellViewHolder> {

    private final Map<String, ArrayList<QuestionStatus>> dateToQuestionsArraylistMap;
    private final List<String> dates;
    /**
     * "MMM" gives the short month name in the default locale, such as "Mar".
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
    ReviewProgressManager reviewProgressManager = ReviewProgressManager.getInstance();

    public HorizontalCalendarRecyclerViewAdapter(Map<String, ArrayList<QuestionStatus>> dateToQuestionsArraylistMap) {
        this.dateToQuestionsArraylistMap = dateToQuestionsArraylistMap;
        // Positions index this snapshot, so keys added to the map later are not shown and the item
        // count stays fixed.
        this.dates = new ArrayList<>(dateToQuestionsArraylistMap.keySet());
    }

    @NonNull
    @Override
    public CalendarCellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_progress_horizontal_calendar_cell, parent, false);
        return new CalendarCellViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarCellViewHolder holder, int position) {
        String date = dates.get(position);
        // If parsing fails, the calendar keeps the current time, so the cell shows today's day and
        // month.
        Calendar cellDate = Calendar.getInstance();
        try {
            cellDate.setTime(reviewProgressManager.regularDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.dayText.setText(String.valueOf(cellDate.get(Calendar.DAY_OF_MONTH)));
        holder.monthText.setText(monthFormat.format(cellDate.getTime()));
        holder.numberOfQuestionsAttempted.setText(String.valueOf(dateToQuestionsArraylistMap.get(date).size()));

        // The index is read only while binding: with index 0 the first cell gets colorPrimary and
        // the rest transparent, and a new selection shows only after the cells are rebound.
        int backgroundColor = position == reviewProgressManager.getHorizontalCalendarSelectedIndex() ? R.color.colorPrimary : R.color.transparent;
        holder.content.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), backgroundColor));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cellDate belongs to this binding, so a recycled holder taps with the date it was
                // last bound to.
                reviewProgressManager.performDateSelected(cellDate);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    static class CalendarCellViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout content;
        final TextView dayText;
        final TextView monthText;
        final TextView numberOfQuestionsAttempted;

        CalendarCellViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            dayText = itemView.findViewById(R.id.dayText);
            monthText = itemView.findViewById(R.id.monthText);
            numberOfQuestionsAttempted = itemView.findViewById(R.id.numberOfQuestionsAttempted);
        }
    }
}
