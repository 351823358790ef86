/*
 * Fills the result screen's row of three numbers: how many questions were answered correctly, how
 * many were attempted, and the total time spent. The correct count comes from the quiz's stored
 * comma-separated id strings. The attempted count comes from the shared correct and incorrect
 * lists. The time comes from one database lookup per quiz question through QuestionManager. The
 * total in seconds and its hh:mm:ss text are then handed to the shared values object for other
 * rows to read, so setUpView must run before anything that relies on them.
 */
package com.telbeza.testzapp.updatedQuizResultScreenComponents;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.statistics.DataManager;

import java.util.ArrayList;

public class UpdatedQuizResultScreenCorrectAttemptedTimeTakenViewHolder extends RecyclerView.ViewHolder {

    private final TextView numberOfCorrectQuestionsTextView;
    private final TextView numberOfQuestionsAttemptedTextView;
    private final TextView timeTakenForQuizTextView;

    UpdatedQuizScreenSharedValues updatedQuizScreenSharedValues;
    private QuestionManager mQuestionManager;
    private DataManager mDataManager;

    /**
     * Running millisecond sum, reset to zero at the start of every time calculation so a rebind
     * does not add onto the previous total.
     */
    private int timeTakenForQuiz;

    public UpdatedQuizResultScreenCorrectAttemptedTimeTakenViewHolder(@NonNull View viewsToReturnOnScreen) {
        super(viewsToReturnOnScreen);


        numberOfCorrectQuestionsTextView = viewsToReturnOnScreen.findViewById(R.id.numberOfCorrectQuestions);
        numberOfQuestionsAttemptedTextView = viewsToReturnOnScreen.findViewById(R.id.numberOfAttemptedQuestions);
        timeTakenForQuizTextView = viewsToReturnOnScreen.findViewById(R.id.timeTakenForQuiz);

        updatedQuizScreenSharedValues = UpdatedQuizScreenSharedValues.getUpdatedQuizScreenSharedValuesObject();

        mQuestionManager = new QuestionManager(TestZappApplication.getAppContext().getContentResolver());

        mDataManager = DataManager.getInstance(TestZappApplication.getAppContext());
    }

    public void setUpView() {


        Quiz quiz = updatedQuizScreenSharedValues.quizByUser;

        String correctQuestions = quiz.getCorrectQuestions();
        String correctMAQuestions = updatedQuizScreenSharedValues.quizByUser.getCorrectMAQuestions();

        // Android's TextUtils.split returns an empty array for an empty string, so a quiz with no
        // correct ids counts 0 rather than 1.
        String correctIds[] = TextUtils.split(correctQuestions, ",");
        String correctMAIds[] = TextUtils.split(correctMAQuestions, ",");

        // Shown count is single-answer plus MA correct ids; for example "4,7" and "9" give 3.
        numberOfCorrectQuestionsTextView.setText(String.valueOf(correctMAIds.length + correctIds.length));

        ArrayList<Integer> correctQuestions1 = updatedQuizScreenSharedValues.correctQuestions;
        ArrayList<Integer> inCorrectQuestions1 = updatedQuizScreenSharedValues.incorrectQuestions;

        // Attempted is correct plus incorrect from the shared lists; a null list adds nothing.
        int totalQuestionsAttempted = 0;

        if (correctQuestions1 != null) {

            totalQuestionsAttempted = totalQuestionsAttempted + correctQuestions1.size();
        }
        if (inCorrectQuestions1 != null) {

            totalQuestionsAttempted = totalQuestionsAttempted + inCorrectQuestions1.size();
        }


        numberOfQuestionsAttemptedTextView.setText(String.valueOf(totalQuestionsAttempted));

        timeTakenForQuiz = 0;


        // One database query per quiz question with the current user id and edition; the
        // per-question times are summed.
        for (int questionId : updatedQuizScreenSharedValues.quizQuestions) {

            QuestionStatus questionStatus = mQuestionManager.getTimeTakenFromDB(String.valueOf(questionId), mDataManager.getUSER_ID(), mDataManager.getEdition());


            timeTakenForQuiz = timeTakenForQuiz + questionStatus.getmTimeTaken();

        }

        // accumulated time is in milliseconds
        int totalSeconds = timeTakenForQuiz / 1000;

        updatedQuizScreenSharedValues.setTimeTakenForQuiz(totalSeconds);

        // Example: 3725000 ms gives 3725 s, so 1 hour, 125 s left, 2 minutes and 5 seconds, shown
        // as 01:02:05.
        int hours = totalSeconds / 3600;

        int remainingSeconds = totalSeconds % 3600;

        int minutes = remainingSeconds / 60;

        int seconds = remainingSeconds % 60;


        // Values under ten get a leading zero; hours of ten or more are printed as they are, so 12
        // hours shows as 12.
        String hoursS = (hours / 10) > 0 ? String.valueOf(hours) : "0" + hours;

        String minutesS = (minutes / 10) > 0 ? String.valueOf(minutes) : "0" + minutes;

        String secondsS = (seconds / 10) > 0 ? String.valueOf(seconds) : "0" + seconds;


        String finalTime = hoursS + ":" + minutesS + ":" + secondsS;

        updatedQuizScreenSharedValues.setTimeTakenForQuizText(finalTime);


        timeTakenForQuizTextView.setText(finalTime);


    }
}
