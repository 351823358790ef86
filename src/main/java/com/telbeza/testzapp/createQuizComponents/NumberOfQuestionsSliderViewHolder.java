/*
 * Sets up a RecyclerView row whose slider picks either the exam duration in minutes or the number
 * of revision questions, and writes the choice into the shared CreateQuizSharedValuesJava
 * singleton through setNumberOfQuestions. The constructor binds the views and fetches the
 * singleton. setUpView reads the exam-mode flag and the set of distinct available question ids
 * from that singleton, so both must be set before it runs. In exam mode the value stored through
 * setNumberOfQuestions is a number of minutes, not a count of questions.
 */
package com.telbeza.testzapp.createQuizComponents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.telbeza.testzapp.R;

import java.util.Set;

//in the following class we have setup the view used for selecting no of questions/ duration of exam
// this view is shared between creating revision quiz and exam quiz
public class NumberOfQuestionsSliderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds minutes in exam mode and a question count in revision mode; its float value is cut to
     * an int before it is stored.
     */
    Slider numberOfQuestionsSlider;
    TextView statementTextView;

    TextView numberOfQuestionsTextView;

    /**
     * Singleton shared with the other create-quiz rows; setUpView reads the mode and question ids
     * from it and the change listener writes the slider value back to it.
     */
    CreateQuizSharedValuesJava createQuizSharedValuesJava;



    public NumberOfQuestionsSliderViewHolder(@NonNull View itemView) {
        super(itemView);
        numberOfQuestionsSlider = itemView.findViewById(R.id.number_of_questions_slider);
        statementTextView = itemView.findViewById(R.id.number_of_questoins_text);
        numberOfQuestionsTextView = itemView.findViewById(R.id.numberOfQuestionsIndicator);
        createQuizSharedValuesJava = CreateQuizSharedValuesJava.getCreateQuizSingletonObject();


    }

    /**
     * Chooses the slider range, default value and labels from the current mode and the number of
     * available questions, then attaches the change listener.
     */
    public void setUpView(){
        if (createQuizSharedValuesJava.getExamModeSelected()) {
            // Exam range is 5 to 120 minutes in steps of 5, which gives 24 positions. The default
            // of 5 is also stored so a quiz created without moving the slider still has a
            // duration.
            numberOfQuestionsSlider.setValueTo(120);
            numberOfQuestionsSlider.setValue(5);
            numberOfQuestionsSlider.setStepSize(5);
            numberOfQuestionsSlider.setValueFrom(5);
            createQuizSharedValuesJava.setNumberOfQuestions(5);
            numberOfQuestionsTextView.setText("5 minutes"); // showing default exam duration
            // The count shown is the size of the distinct id set, so 30 ids produce "Select time
            // to attempt 30 questions:".
            statementTextView.setText("Select time to attempt " + createQuizSharedValuesJava.getDistinctQuestionIdsAvailableForQuiz().size()+" questions:");

        } else {
            //in revision mode the slider selects the number of questions, defaulting to all available
            statementTextView.setText("Number of Questions");
            Set<Integer> questionIds = createQuizSharedValuesJava.getDistinctQuestionIdsAvailableForQuiz();
            // With more than one question the range is 1 to N in steps of 1 and both the slider
            // and the stored value start at N; for 12 ids that is 1 to 12, starting at 12.
            if (questionIds.size()>1) {
                numberOfQuestionsSlider.setEnabled(true);
                numberOfQuestionsSlider.setValueFrom(1);
                numberOfQuestionsSlider.setStepSize(1);
                numberOfQuestionsSlider.setValue(createQuizSharedValuesJava.getDistinctQuestionIdsAvailableForQuiz().size());
                createQuizSharedValuesJava.setNumberOfQuestions(createQuizSharedValuesJava.getDistinctQuestionIdsAvailableForQuiz().size());
                numberOfQuestionsTextView.setText(String.valueOf(createQuizSharedValuesJava.getDistinctQuestionIdsAvailableForQuiz().size()));
                numberOfQuestionsSlider.setValueTo(createQuizSharedValuesJava.getDistinctQuestionIdsAvailableForQuiz().size());
            }
            else if (questionIds.size()==1){
                // A single question leaves nothing to choose, so the slider is disabled and only
                // the label changes.
                numberOfQuestionsSlider.setEnabled(false);
                numberOfQuestionsTextView.setText("1 question available");
            }
            else{
                // With no questions the slider is set to 0 and disabled so the user cannot pick a
                // count.
                numberOfQuestionsSlider.setValueFrom(0);
                numberOfQuestionsSlider.setValue(0);
                numberOfQuestionsTextView.setText("Not enough Questions");
                numberOfQuestionsSlider.setEnabled(false);
            }

        }
        // Runs on every value change, whether from the user or from code; 35.0 in exam mode shows
        // "35 Minutes" and stores 35.
        numberOfQuestionsSlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                int qNum = ((int) value);
                if (createQuizSharedValuesJava.getExamModeSelected()) {
                    int timeInMin = ((int) value);
                    numberOfQuestionsTextView.setText(String.valueOf(timeInMin)+" Minutes");
                }
                else
                    numberOfQuestionsTextView.setText(String.valueOf(qNum));
                // The same setter is used in both modes, so readers of the singleton must check
                // the exam-mode flag to know whether this is minutes or a question count.
                createQuizSharedValuesJava.setNumberOfQuestions(qNum);
            }
        });

    }

}
