/*
 * Shows the outcome of a quiz just taken. It takes the quiz's question ids and Quiz object from
 * the launching intent, sorts the ids into five buckets by their stored status, and puts the quiz,
 * the ids, the buckets and the confetti view and list adapter into a shared singleton. The
 * singleton is reset before anything is stored, so values from an earlier results screen do not
 * carry over. Pressing back opens the main screen with freshly loaded question and quiz data.
 */
package com.telbeza.testzapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressManager;
import com.telbeza.testzapp.adapters.UpdatedQuizResultsScreenAdapter;
import com.telbeza.testzapp.createQuizComponents.CreateQuizSharedValuesJava;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.updatedQuizResultScreenComponents.UpdatedQuizScreenSharedValues;

import java.util.ArrayList;
import java.util.Map;

import nl.dionsegijn.konfetti.KonfettiView;

public class UpdatedQuizResultScreen extends BaseActivity {

    private QuestionManager mQuestionManager;
    private DataManager mDataManager;
    private ArrayList<Integer> mQuizQuestions;
    private UpdatedQuizScreenSharedValues mSharedValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated_quiz_result_screen);
        mDataManager = DataManager.getInstance(getApplicationContext());
        mQuestionManager = new QuestionManager(getContentResolver());
        // Question ids of the quiz under the "questions" extra; the bucketing below iterates this
        // list.
        mQuizQuestions = getIntent().getIntegerArrayListExtra("questions");
        Quiz quizByUser = getIntent().getParcelableExtra("Quiz");

        mSharedValues = UpdatedQuizScreenSharedValues.getUpdatedQuizScreenSharedValuesObject();
        // Reset must come before the setters, otherwise it would wipe the values this screen
        // stores.
        mSharedValues.resetSingleton();
        mSharedValues.setQuizScreenActivityInstance(this);
        mSharedValues.setQuizByUser(quizByUser);
        mSharedValues.setQuizQuestions(mQuizQuestions);
        // The buckets are stored before the adapter is created and attached further down.
        updateQuestionStatistics();

        // the content area section shows the statistics of this quiz's questions
        CreateQuizSharedValuesJava.getCreateQuizSingletonObject().setQuizInstanceAvailable(true);
        // The first quiz question (index 0) is passed to the custom-quiz check, and its result
        // marks whether this is a preparedness quiz.
        ReviewProgressManager.getInstance().setPreparednessQuiz(mDataManager.isCustomQuizQuestion(mQuizQuestions, 0));

        KonfettiView konfettiView = findViewById(R.id.konfettiView);
        mSharedValues.setKonfettiView(konfettiView);

        RecyclerView recyclerView = findViewById(R.id.updatedQuizResultRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        UpdatedQuizResultsScreenAdapter adapter = new UpdatedQuizResultsScreenAdapter();
        mSharedValues.setRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(adapter);

        // the konfetti stream needs the laid out width of the view
        konfettiView.post(mSharedValues::showKonfettiView);
    }

    /**
     * Stores both each bucket's id list and its size in the shared values; the id lists keep the
     * order of the quiz's questions.
     */
    @Override
    public void updateQuestionStatistics() {
        ArrayList<Integer> correctQuestions = new ArrayList<>();
        ArrayList<Integer> correctQuestionMAs = new ArrayList<>();
        ArrayList<Integer> incorrectQuestions = new ArrayList<>();
        ArrayList<Integer> skippedQuestions = new ArrayList<>();
        ArrayList<Integer> remainingQuestions = new ArrayList<>();

        Map<Integer, QuestionStatus> statusOfQuestions =
                mQuestionManager.getStatusOfQuestions(mDataManager.getUSER_ID(), mDataManager.getEdition());

        for (Integer questionId : mQuizQuestions) {
            QuestionStatus status = statusOfQuestions.get(questionId);
            // A missing status, or any value other than 1 to 4, puts the question among the
            // remaining ones.
            int statusValue = status != null ? status.getStatus() : 0;
            switch (statusValue) {
                case 1: // correct
                    correctQuestions.add(questionId);
                    break;
                case 2: // correct with multiple attempts
                    correctQuestionMAs.add(questionId);
                    break;
                case 3: // incorrect
                    incorrectQuestions.add(questionId);
                    break;
                case 4: // skipped
                    skippedQuestions.add(questionId);
                    break;
                default:
                    remainingQuestions.add(questionId);
            }
        }

        mSharedValues.setCorrectQuestions(correctQuestions);
        mSharedValues.setCorrectQuestionsCount(correctQuestions.size());
        mSharedValues.setCorrectQuestionsMA(correctQuestionMAs);
        mSharedValues.setCorrectQuestionsMACount(correctQuestionMAs.size());
        mSharedValues.setIncorrectQuestions(incorrectQuestions);
        mSharedValues.setIncorrectQuestionsCount(incorrectQuestions.size());
        mSharedValues.setSkippedQuestions(skippedQuestions);
        mSharedValues.setSkippedQuestionsCount(skippedQuestions.size());
        mSharedValues.setRemainingQuestions(remainingQuestions);
        mSharedValues.setRemainingQuestionsCount(remainingQuestions.size());
    }

    /**
     * Back is replaced by starting the main screen; super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        ArrayList<Quiz> allQuizesByUser = mQuestionManager.getAllQuizesByUser(mDataManager.getUSER_ID(), mDataManager.getEdition());
        // Question statistics are refreshed before getQuestionsAvailableForQuiz is read into the
        // extra.
        mDataManager.updateQuestionStatistics();
        Intent intent = new Intent(getApplicationContext(), GetStartedMainActivity.class);
        intent.putExtra("questionsAvailableForQuiz", mDataManager.getQuestionsAvailableForQuiz());
        intent.putExtra("allQuizesByUser", allQuizesByUser);
        startActivity(intent);
    }
}
