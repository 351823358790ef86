/*
 * Binds the result screen row with the percentage switch and the result tag line. The switch
 * stores its state in the shared values object and asks the adapter to rebind item 1. When
 * DataManager treats the quiz's questions as a custom quiz, the row shows a tag line and an info
 * icon. Both the tag line and the icon's dialog text come from DataManager for the accuracy
 * percentage. Otherwise both views are hidden but keep their space.
 */
package com.telbeza.testzapp.updatedQuizResultScreenComponents;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressManager;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.skyscapeRewards.SharedValues;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.DialogUtils;

import java.util.ArrayList;

public class UpdatedQuizResultsScreenPercentageSwitch extends RecyclerView.ViewHolder{

    SwitchCompat percentageSwitch;

    UpdatedQuizScreenSharedValues sharedValuesObject;
    TextView tagLineTextView;
    ImageView tagLineInfoImageView;


    public UpdatedQuizResultsScreenPercentageSwitch(@NonNull View viewsToReturnOnScreen) {
        super(viewsToReturnOnScreen);

        percentageSwitch = viewsToReturnOnScreen.findViewById(R.id.percentSwitch);
        tagLineTextView = viewsToReturnOnScreen.findViewById(R.id.tag_line_text);
        tagLineInfoImageView = viewsToReturnOnScreen.findViewById(R.id.info_imageview);

        sharedValuesObject = UpdatedQuizScreenSharedValues.getUpdatedQuizScreenSharedValuesObject();
    }

    public void setUpView(){
        // Each toggle stores the state, then rebinds adapter position 1 so the row bound there
        // reads it again.
        percentageSwitch.setOnCheckedChangeListener((buttonView,isChecked)->{

            sharedValuesObject.setPercentageSwitchState(isChecked);

            sharedValuesObject.getRecyclerViewAdapter().notifyItemChanged(1);
        });
        DataManager manager = DataManager.getInstance(TestZappApplication.getAppContext());
        boolean isCustomQuiz = manager.isCustomQuizQuestion(getQuizQuestions(sharedValuesObject.quizByUser), 0);

        if (isCustomQuiz) {
            // Custom quizzes also switch on question fragment shortcuts in ReviewProgressManager.
            ReviewProgressManager.getInstance().setShowQuestionFragmentShortcuts(true);

            tagLineInfoImageView.setVisibility(View.VISIBLE);
            tagLineTextView.setVisibility(View.VISIBLE);
            try {

                // Accuracy is the fraction correct over all quiz questions, later multiplied by
                // 100; for example, 3 of 4 gives 0.75, passed on as 75. With no correct answers it
                // stays 0 and no tag line text is set, though the info message is still fetched
                // for 0.
                float accuracy = 0;

                ArrayList<Integer> correctQuestions = UpdatedQuizScreenSharedValues.getUpdatedQuizScreenSharedValuesObject().correctQuestions;
                ArrayList<Integer> quizQuestions = UpdatedQuizScreenSharedValues.getUpdatedQuizScreenSharedValuesObject().quizQuestions;
                int numberOfCorrectQuestions = correctQuestions.size();
                int numberOfQuizQuestions = quizQuestions.size();

                if (numberOfCorrectQuestions > 0) {
                    if (numberOfQuizQuestions > 0) {
                        accuracy = ((float) numberOfCorrectQuestions / numberOfQuizQuestions);
                    } else {
                        // Correct answers with an empty question list fall back to 100, which
                        // becomes 10000 after scaling.
                        accuracy = 100;
                    }
                }

                DataManager dataManager = DataManager.getInstance(TestZappApplication.getAppContext());
                if ((accuracy * 100) > 0) {
                    tagLineTextView.setText(dataManager.getResultTagLine(accuracy * 100));
                }
                // Computed once here and captured by the click listener, so the dialog shows the
                // message for this binding's accuracy.
                String tagLineInfoText = dataManager.getResultMessage(accuracy * 100);
                tagLineInfoImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.getOneButtonDialog(UpdatedQuizScreenSharedValues.getUpdatedQuizScreenSharedValuesObject().quizScreenActivityInstance, null,
                                tagLineInfoText, SharedValues.baseActivityContext.getString(R.string.label_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }
                        ).show();
                    }
                });
            } catch (Exception e) {
                // Any failure while building the tag line is only logged; the views stay visible.
                e.printStackTrace();
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's layout size unchanged.
            tagLineInfoImageView.setVisibility(View.INVISIBLE);
            tagLineTextView.setVisibility(View.INVISIBLE);
        }
        
    }

    /**
     * Parses the quiz's comma-separated question ids into integers in order; each entry must be a
     * valid integer, and this runs before the try block.
     */
    private ArrayList<Integer> getQuizQuestions (Quiz currentQuiz){
        ArrayList<Integer> quizQuestions = new ArrayList<>();

        String[] questionsListArray = TextUtils.split(currentQuiz.getQuestions(), ",");

        for (int i = 0; i < questionsListArray.length; i++) {

            quizQuestions.add(Integer.valueOf(questionsListArray[i]));

        }
        return quizQuestions;
    }
}
