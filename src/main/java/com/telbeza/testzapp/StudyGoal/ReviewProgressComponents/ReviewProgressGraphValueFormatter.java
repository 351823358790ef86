package com.telbeza.testzapp.StudyGoal.ReviewProgressComponents;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels of the review progress bar graph: whole numbers of questions, and no label for the
 * empty parts of a stacked bar.
 */
public class ReviewProgressGraphValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        // A zero part of a stacked bar gets an empty label instead of "0".
        if (value == 0) {
            return "";
        }
        // The cast drops the fraction, so 7.9 is shown as "7".
        return String.valueOf((int) value);
    }
}
