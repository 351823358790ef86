/*
 * Binds the answer-timing row of the quiz setup list, a radio group that chooses between showing
 * answers as the user goes and showing them at the end. setUpView reads the shared exam-mode flag
 * from the singleton settings object and, in exam mode, locks the row to the end option. Its
 * listener writes the user's choice back to the same object.
 */
package com.telbeza.testzapp.createQuizComponents;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;

public class AnswerModeRadioButtons extends RecyclerView.ViewHolder {

    RadioGroup radioGrp;
    RadioButton showAsIGo;
    RadioButton showAtTheEnd;

    CreateQuizSharedValuesJava createQuizSharedValuesJava = CreateQuizSharedValuesJava.getCreateQuizSingletonObject();
    public AnswerModeRadioButtons(@NonNull View itemView) {
        super(itemView);

        radioGrp = itemView.findViewById(R.id.answerModeRadioGroup);
        showAsIGo = itemView.findViewById(R.id.showAsIGORadio);
        showAtTheEnd = itemView.findViewById(R.id.showAtTheEndRadio);

        // The as-you-go option starts ticked, which matches the shared default of true.
        showAsIGo.setChecked(true);
    }

    public void setUpView() {

        // In exam mode only the end option remains: it is ticked, made unclickable and greyed out.
        if(createQuizSharedValuesJava.getExamModeSelected()) {
            showAsIGo.setVisibility(View.GONE);
            showAtTheEnd.setChecked(true);
            showAtTheEnd.setClickable(false);
            showAtTheEnd.setTextColor(Color.rgb(149, 149, 149));

        } else {
            showAsIGo.setVisibility(View.VISIBLE);
            showAtTheEnd.setClickable(true);

        }

        radioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.showAsIGORadio :
                        createQuizSharedValuesJava.setSelectedShowAsIGo(true);
                        break;

                    // Any id other than the as-you-go button records false; in this group that is
                    // the end button.
                    default :
                        createQuizSharedValuesJava.setSelectedShowAsIGo(false);
                        break;
                }
            }
        });

    }
}
