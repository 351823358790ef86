/*
 * Binds the exam/study mode switch row of the quiz setup list. Toggling the switch highlights the
 * matching label, stores the mode in the shared settings object and ties the answer timing to it:
 * exam mode turns off showing answers as the user goes, and study mode turns it back on. It then
 * notifies adapter rows 1 and 4 so that rows reading these shared values rebind.
 */
package com.telbeza.testzapp.createQuizComponents;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;

public class ExamModeSwitchViewHolder extends RecyclerView.ViewHolder {
    SwitchCompat examModeSwitch;
    TextView examModeTextView;
    TextView studyModeTextView;

    CreateQuizSharedValuesJava createQuizSharedValuesJava = CreateQuizSharedValuesJava.getCreateQuizSingletonObject();

    public ExamModeSwitchViewHolder(@NonNull View itemView) {
        super(itemView);

        examModeSwitch = itemView.findViewById(R.id.exam_mode_switch);
        examModeTextView = itemView.findViewById(R.id.examModeTextView);
        studyModeTextView = itemView.findViewById(R.id.studyModeTextView);

        // Creating this holder resets the shared timing choice to as-you-go.
        createQuizSharedValuesJava.setSelectedShowAsIGo(true);



    }

    public void setUpView() {
        // The blue-grey colour marks the active mode's label and the grey marks the other one.
        int highlightedColor = Color.rgb(82, 110, 142);
        int nonHightlightedColor = Color.rgb(158, 158, 158);

        examModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    examModeTextView.setTextColor(highlightedColor);
                    studyModeTextView.setTextColor(nonHightlightedColor);
                    createQuizSharedValuesJava.setExamModeSelected(true);
                    createQuizSharedValuesJava.setSelectedShowAsIGo(false);
                    // The adapter is fetched from the shared object when the switch is toggled, so
                    // it must already be registered by then.
                    createQuizSharedValuesJava.getCreateQuizRecyclerViewAdapter().notifyItemChanged(1);
                    createQuizSharedValuesJava.getCreateQuizRecyclerViewAdapter().notifyItemChanged(4);


                } else {
                    examModeTextView.setTextColor(nonHightlightedColor);
                    studyModeTextView.setTextColor(highlightedColor);
                    createQuizSharedValuesJava.setExamModeSelected(false);
                    createQuizSharedValuesJava.setSelectedShowAsIGo(true);
                    createQuizSharedValuesJava.getCreateQuizRecyclerViewAdapter().notifyItemChanged(1);
                    createQuizSharedValuesJava.getCreateQuizRecyclerViewAdapter().notifyItemChanged(4);
                }
            }
        });


    }
}
