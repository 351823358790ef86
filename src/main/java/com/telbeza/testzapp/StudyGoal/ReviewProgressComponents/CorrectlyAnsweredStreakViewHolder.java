/*
 * Fills a list row with the user's current and longest correct-answer streaks. Both are read as
 * ints from the app's private SharedPreferences, named after the package, and shown with a " Q."
 * suffix.
 */
package com.telbeza.testzapp.StudyGoal.ReviewProgressComponents;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;

public class CorrectlyAnsweredStreakViewHolder extends RecyclerView.ViewHolder{

    View itemViewLocal;
    public CorrectlyAnsweredStreakViewHolder(@NonNull View itemView) {
        super(itemView);
        itemViewLocal = itemView;
    }

    /**
     * The view lookups and the preference reads run on every call, so each bind shows whatever
     * values are stored at that moment. A key that is missing reads as 0.
     */
    public void setUpView(){
        TextView currentStreakTextView = itemViewLocal.findViewById(R.id.current_streak);
        TextView longestStreakTextView = itemViewLocal.findViewById(R.id.personal_longest);

        SharedPreferences preference= TestZappApplication.getAppContext().getSharedPreferences(TestZappApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE);
        int currentStreak = preference.getInt(itemViewLocal.getResources().getString(R.string.correctly_answered_streak), 0);
        int longestStreak = preference.getInt(itemViewLocal.getResources().getString(R.string.current_longest_streak), 0);

        // For example, a stored streak of 7 is shown as "7 Q.".
        String correctlyAnsweredStreak = "" + currentStreak + " Q.";
        String longestCorrectStreak = "" + longestStreak +" Q.";
        currentStreakTextView.setText(correctlyAnsweredStreak);
        longestStreakTextView.setText(longestCorrectStreak);

    }
}
