/*
 * Shows how the user did on one quiz. The question ids arrive with the launching intent, and their
 * saved statuses are fetched for the current user and edition. Each id is sorted into a correct,
 * correct-with-multiple-attempts, incorrect, skipped or remaining list, and the counts and
 * percentages of those lists fill the screen. The lists are rebuilt in onCreate, in onResume and
 * after a reset, and a click on a row hands that row's list to the split-screen question list. A
 * delete button, and for custom quizzes a reset dialog, remove the quiz record and reset its
 * questions.
 */
package com.telbeza.testzapp.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.splitscreen.SplitScreenActivity;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuizGradeActivity extends BaseActivity implements View.OnClickListener {
    private QuestionManager mQuestionManager;
    /**
     * Read once in onCreate from DataManager. Together with mEdition it selects whose saved
     * question statuses are read and whose quiz record the delete dialog removes.
     */
    private int USER_ID;
    private String mEdition;
    private DataManager mDataManager;

    private TextView tvCorrectLabel;
    private TextView tvCorrectMALabel;
    private TextView tvIncorrectLabel;
    private TextView tvSkippedLabel;
    private TextView tvRemainingLabel;

    private TextView tvCorrectCount;
    private TextView tvCorrectMACount;
    private TextView tvIncorrectCount;
    private TextView tvSkippedCount;
    private TextView tvRemainingCount;

    private ProgressBar pbCorrect;
    private ProgressBar pbCorrectMA;
    private ProgressBar pbIncorrect;
    private ProgressBar pbSkipped;

    // new view elements of grades
    private ProgressBar pbGradeCircular;
    private TextView tvProgressPercentage;

    private TestzappHeaderToolbar mToolbar;
    /**
     * Ids from the "questions" extra. This stays null when no "Quiz" extra arrived, and then no
     * statistics pass runs, so the count views are never written.
     */
    private ArrayList<Integer> mQuizQuestions;
    private TextView mLayoutHeaderLabel;
    /**
     * Quiz from the "Quiz" extra, or null without it. The delete dialog checks for null before
     * touching any records.
     */
    private Quiz mQuizByUser;
    /**
     * Boxed and null until the first statistics pass. onCreate runs that pass before any click can
     * arrive, so the unboxing in launchPurchaseScreenORQuestionList does not meet null.
     */
    private Boolean isContentAreaLocked;

    /**
     * One list per outcome, filled by queryDBForQuestionsAndUpdateUI and read by the click
     * handlers. attemptedQuestions holds every id placed in the first four outcomes and decides
     * what counts as remaining. Each pass assigns fresh ArrayList instances instead of clearing
     * the old ones, so a list already handed to a dialog keeps its contents, and the ArrayList
     * casts in onClick and launchQuestionList hold.
     */
    private List<Integer> correctQuestions = new ArrayList<>();
    private List<Integer> correctQuestionMAs = new ArrayList<>();
    private List<Integer> incorrectQuestions = new ArrayList<>();
    private List<Integer> attemptedQuestions = new ArrayList<>();
    private List<Integer> skippedQuestions = new ArrayList<>();
    private List<Integer> remainingQuestions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_grade);
        mDataManager = DataManager.getInstance(getApplicationContext());
        mQuestionManager = new QuestionManager(getContentResolver());
        USER_ID = mDataManager.getUSER_ID();
        mEdition = mDataManager.getEdition();
        // This runs before the extras are read, which works because the delete listener only reads
        // mQuizByUser when it is clicked.
        deleteButtonBehaviour(this);
        // Both extras are taken only when "Quiz" is present, so the outcome lists can only fill
        // after a quiz extra arrived; the reset dialog relies on this when it reads mQuizByUser's
        // title.
        if (getIntent().hasExtra("Quiz")) {
            mQuizQuestions = getIntent().getIntegerArrayListExtra("questions");
            mQuizByUser = getIntent().getParcelableExtra("Quiz");
        } else {
            mQuizByUser = null;
            mQuizQuestions = null;
        }

        // The views must be bound before updateQuestionStatistics writes into them; otherwise its
        // setText and setProgress calls would hit null fields.
        initViewsAndSetClickListener();
        configureNavigationBar();
        updateQuestionStatistics();
    }

    @Override
    public void updateQuestionStatistics() {
        // The lock is cleared before each query, so clicks after a refresh take the question-list
        // branch.
        isContentAreaLocked = false;
        if (mQuizQuestions != null) {
            queryDBForQuestionsAndUpdateUI(mQuizQuestions);
        }
    }

    /**
     * Sorts each quiz id by its saved status and writes the counts and bars. Example: ids [10, 11,
     * 12, 13] with statuses {10: 1, 11: 3, 12: 7} give correct [10], incorrect [11] and remaining
     * [12, 13]. Id 12 is remaining because 7 is not a handled code, and 13 because it has no
     * status. The labels then read "1 of 4" and the correct bar shows 25.
     */
    private void queryDBForQuestionsAndUpdateUI(List<Integer> questions) {

        long correctCount = 0;
        long incorrectCount = 0;
        long skippedCount = 0;
        long correctMACount = 0;
        long remainingCount = 0;

        // This is the denominator of every percentage. For an empty quiz the float division gives
        // NaN, the int cast turns NaN into 0, and so every bar shows 0 rather than throwing.
        long totalCount = questions.size();

        correctQuestions = new ArrayList<>();
        correctQuestionMAs = new ArrayList<>();
        incorrectQuestions = new ArrayList<>();
        attemptedQuestions = new ArrayList<>();
        skippedQuestions = new ArrayList<>();
        remainingQuestions = new ArrayList<>();

        QuestionManager questionManager = new QuestionManager(this.getContentResolver());
        // Fetches one status map for the user and edition, keyed by question id. Lookups below go
        // through this map instead of querying once per id.
        Map<Integer, QuestionStatus> statusOfQuestions = questionManager.getStatusOfQuestions(USER_ID, mEdition);


        for (Integer questionId : questions) {

            QuestionStatus status = statusOfQuestions.get(questionId);

            // An id with no status, or with a code outside 1 to 4, is not added to
            // attemptedQuestions, so it lands in remaining below. A duplicated id is counted once
            // for each time it appears.
            if (status != null) {
                switch (status.getStatus()) {
                    case 1: // correct
                        ++correctCount;
                        correctQuestions.add(questionId);
                        attemptedQuestions.add(questionId);
                        break;
                    case 2: // correct with multiple attempts
                        ++correctMACount;
                        correctQuestionMAs.add(questionId);
                        attemptedQuestions.add(questionId);
                        break;
                    case 3: // incorrect
                        ++incorrectCount;
                        incorrectQuestions.add(questionId);
                        attemptedQuestions.add(questionId);
                        break;
                    case 4: // skipped
                        ++skippedCount;
                        skippedQuestions.add(questionId);
                        attemptedQuestions.add(questionId);
                        break;
                }
            }
        }
        // This second pass keeps the order of the incoming ids. Membership in attemptedQuestions,
        // not the status map, decides what is remaining.
        for (int i = 0; i < questions.size(); i++) {
            Integer questionId = questions.get(i);
            if (!attemptedQuestions.contains(questionId)) {
                ++remainingCount;
                remainingQuestions.add(questionId);
            }
        }

        // Every id falls into exactly one outcome, so the five counts shown here always add up to
        // totalCount.
        tvCorrectCount.setText(correctCount + " of " + totalCount);
        tvCorrectMACount.setText(correctMACount + " of " + totalCount);
        tvIncorrectCount.setText(incorrectCount + " of " + totalCount);
        tvSkippedCount.setText(skippedCount + " of " + totalCount);
        tvRemainingCount.setText(remainingCount + " of " + totalCount);

        // Truncates toward zero: 2 correct of 3 gives 0.6666667 * 100 = 66.66667, shown as "66 %".
        // The same value drives both the linear and the circular correct bars.
        int progressPercentage = (int) (((float) correctCount / (float) totalCount) * 100);
        pbCorrect.setProgress(progressPercentage);
        pbGradeCircular.setProgress(progressPercentage);
        tvProgressPercentage.setText(String.valueOf(progressPercentage) + " %");
        // Remaining questions have no bar; only their count text is set.
        pbCorrectMA.setProgress((int) ((float) correctMACount / totalCount * 100));
        pbIncorrect.setProgress((int) ((float) incorrectCount / totalCount * 100));
        pbSkipped.setProgress((int) ((float) skippedCount / totalCount * 100));
    }

    /**
     * Builds the close button in code: an 80 by 80 pixel button pinned to the right, centred
     * vertically, with a 16 pixel end margin. Tapping it starts HomeActivity without finishing
     * this screen. The toolbar's back arrow is hidden.
     */
    private void configureNavigationBar() {
        mToolbar = findViewById(R.id.layout_header_outer);
        mLayoutHeaderLabel = findViewById(R.id.toolbar_header_label);
        mLayoutHeaderLabel.setText("Quiz Results");
        Button btnRight = new Button(QuizGradeActivity.this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(80, 80);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMarginEnd(16);
        btnRight.setLayoutParams(params);
        btnRight.setBackgroundResource(R.drawable.ic_round_close_24px);
        mToolbar.addView(btnRight);
        btnRight.setClickable(true);
        btnRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(QuizGradeActivity.this, HomeActivity.class);
                startActivity(i);
            }
        });
        ImageView backBtn = mToolbar.findViewById(R.id.toolbar_header_back);
        backBtn.setVisibility(View.GONE);

    }

    /**
     * Routes clicks on each row's label, count and bar to onClick, so tapping any part of a row
     * opens the same list. The circular grade views get no listener.
     */
    private void initViewsAndSetClickListener() {

        tvCorrectLabel = findViewById(R.id.label_correct);
        tvCorrectLabel.setOnClickListener(this);
        tvCorrectCount = findViewById(R.id.count_correct);
        tvCorrectCount.setOnClickListener(this);
        pbCorrect = findViewById(R.id.status_correct);
        pbCorrect.setOnClickListener(this);

        tvCorrectMALabel = findViewById(R.id.label_correct_multiple_attempts);
        tvCorrectMALabel.setOnClickListener(this);
        tvCorrectMACount = findViewById(R.id.count_correct_multiple_attempts);
        tvCorrectMACount.setOnClickListener(this);
        pbCorrectMA = findViewById(R.id.status_correct_multiple_attempts);
        pbCorrectMA.setOnClickListener(this);

        tvIncorrectLabel = findViewById(R.id.label_incorrect);
        tvIncorrectLabel.setOnClickListener(this);
        tvIncorrectCount = findViewById(R.id.count_incorrect);
        tvIncorrectCount.setOnClickListener(this);
        pbIncorrect = findViewById(R.id.status_incorrect);
        pbIncorrect.setOnClickListener(this);

        tvSkippedLabel = findViewById(R.id.label_skipped);
        tvSkippedLabel.setOnClickListener(this);
        tvSkippedCount = findViewById(R.id.count_skipped);
        tvSkippedCount.setOnClickListener(this);
        pbSkipped = findViewById(R.id.status_skipped);
        pbSkipped.setOnClickListener(this);

        tvRemainingLabel = findViewById(R.id.label_remaining);
        tvRemainingLabel.setOnClickListener(this);
        tvRemainingCount = findViewById(R.id.count_remaining);
        tvRemainingCount.setOnClickListener(this);

        // grades views initializations
        pbGradeCircular = findViewById(R.id.grade_progress_bar_foreground);
        tvProgressPercentage = findViewById(R.id.progress_percentage);

    }

    /**
     * Does not call super and does not finish this screen. Instead it reloads the user's quizzes,
     * refreshes these statistics, and starts GetStartedMainActivity with the available question
     * ids and the quiz list as extras.
     */
    @Override
    public void onBackPressed() {
        ArrayList<Quiz> allQuizesByUser = mQuestionManager.getAllQuizesByUser(USER_ID, mEdition);
        updateQuestionStatistics();
        ArrayList<Integer> questionsAvailableForQuiz = DataManager.getInstance(TestZappApplication.getAppContext()).getQuestionsAvailableForQuiz();
        Intent intent = new Intent(getApplicationContext(), GetStartedMainActivity.class);
        intent.putExtra("questionsAvailableForQuiz", questionsAvailableForQuiz);
        intent.putExtra("allQuizesByUser", allQuizesByUser);
        startActivity(intent);
    }

    /**
     * Maps each row's views to one outcome list and its display label. The list passed is
     * whichever instance the last statistics pass stored.
     */
    @Override
    public void onClick(View view) {

        String displayName;
        switch (view.getId()) {
            case R.id.label_correct:
            case R.id.status_correct:
            case R.id.count_correct:
                displayName = getResources().getString(R.string.label_correct);
                launchPurchaseScreenORQuestionList(correctQuestions, displayName);
                break;
            case R.id.label_correct_multiple_attempts:
            case R.id.status_correct_multiple_attempts:
            case R.id.count_correct_multiple_attempts:
                displayName = getResources().getString(R.string.label_correct_multiple_attempts);
                launchPurchaseScreenORQuestionList(correctQuestionMAs, displayName);
                break;
            case R.id.label_incorrect:
            case R.id.status_incorrect:
            case R.id.count_incorrect:
                displayName = getResources().getString(R.string.label_incorrect);
                launchPurchaseScreenORQuestionList(incorrectQuestions, displayName);
                break;
            case R.id.label_skipped:
            case R.id.status_skipped:
            case R.id.count_skipped:
                displayName = getResources().getString(R.string.label_skipped);
                launchPurchaseScreenORQuestionList(skippedQuestions, displayName);
                break;
            case R.id.label_remaining:
            case R.id.count_remaining:
                displayName = getResources().getString(R.string.label_remaining);
                // When DataManager reports the remaining ids as custom quiz questions, a dialog
                // offers to reset the attempted ones and delete the quiz. Otherwise, or when
                // nothing remains, the list path runs, and an empty list only shows the
                // no-questions toast.
                if (remainingQuestions.size() > 0) {
                    if (mDataManager.isCustomQuizQuestion((ArrayList<Integer>) remainingQuestions, 0)) {
                        showResetCustomQuizDialog(mQuizByUser.getTitle(), attemptedQuestions);
                    } else {
                        launchPurchaseScreenORQuestionList(remainingQuestions, displayName);
                    }
                } else {
                    launchPurchaseScreenORQuestionList(remainingQuestions, displayName);
                }
                break;
            default:
                break;
        }
    }

    private void launchPurchaseScreenORQuestionList(List<Integer> questions, String label) {
        if (isContentAreaLocked) {
            launchPurchaseScreen();
        } else {
            launchQuestionList(questions, label);
        }
    }
    private void launchPurchaseScreen() {
        // Launching Purchase screen
        Intent purchaseIntent = new Intent(this, PurchaseActivity.class);
        purchaseIntent.putExtra("show_carousel", false);
        // Started for a result with request code 2, with the "show_carousel" extra set to false.
        startActivityForResult(purchaseIntent, 2);
    }

    private void launchQuestionList(List<Integer> questions, String label) {

        // Only a non-empty list opens SplitScreenActivity, which is asked through "intent_action"
        // to show the question list on the left; an empty outcome shows a short toast instead.
        if (questions.size() > 0) {
            Intent questionListIntent = new Intent(QuizGradeActivity.this, SplitScreenActivity.class);
            questionListIntent.putIntegerArrayListExtra("questions", (ArrayList<Integer>) questions);
            questionListIntent.putExtra("displayName", label);
            questionListIntent.putExtra("intent_action", "launchQuestionListFragmentLeftSide");
            // The key is String.valueOf(false), which is the literal string "false", and it is
            // mapped to true.
            questionListIntent.putExtra(String.valueOf(false), true);
            startActivity(questionListIntent);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_no_questions), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reset clears the given questions and the quiz, then finishes this screen; Cancel only
     * dismisses the dialog. The list is captured when the dialog is built, so it is the
     * attemptedQuestions instance from the last statistics pass.
     */
    private void showResetCustomQuizDialog(final String quizTitle, final List<Integer> questions) {

        DialogUtils.getTwoButtonDialog(
                QuizGradeActivity.this,
                getString(R.string.app_name),
                getString(R.string.reset_custom_quiz_text),
                getString(R.string.reset),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        resetCustomQuiz(quizTitle, questions);
                        QuizGradeActivity.this.finish();
                    }
                },
                getString(R.string.label_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * Resets each listed question for the current user and edition, deletes the quiz record by its
     * title, and then recomputes the statistics.
     */
    private void resetCustomQuiz(String quizTitle, List<Integer> questions) {
        for (int i = 0; i < questions.size(); i++) {
            mQuestionManager.resetQuestion(
                    mDataManager.getUSER_ID(),
                    mDataManager.getEdition(),
                    questions.get(i));
        }
        mQuestionManager.deleteQuiz(mDataManager.getUSER_ID(), quizTitle);
        updateQuestionStatistics();
    }

    /**
     * Refreshes the statistics each time the screen comes back, for example after the user works
     * through questions in the list view. On first launch this repeats the pass already run in
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateQuestionStatistics();
    }

    /**
     * Shows the delete icon and attaches a confirmation dialog to it. The context passed in is
     * this activity; it serves as both the dialog context and the source of the HomeActivity
     * intent.
     */
    private void deleteButtonBehaviour(final Context context) {
        ImageView delButton = findViewById(R.id.delete_quiz);
        delButton.setVisibility(View.VISIBLE);
        delButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                AlertDialog builder = new AlertDialog.Builder(context).create();
                builder.setMessage("Do you want to delete this quiz?");
                builder.setButton(DialogInterface.BUTTON_POSITIVE, "PROCEED", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Without a quiz extra there is nothing to delete, so the dialog just
                        // closes.
                        if (mQuizByUser == null) {
                            dialogInterface.dismiss();
                            return;
                        }
                        // Removes the quiz record first, then resets each id in the quiz's
                        // comma-separated question string; for example "12,15,20" resets 12, 15
                        // and 20. A token that Integer.parseInt cannot read, such as one with
                        // spaces around it, throws NumberFormatException.
                        mQuestionManager.deleteQuiz(USER_ID, mQuizByUser.getTitle());

                        String quizQuestionsIds = mQuizByUser.getQuestions();
                        String[] quizQuestionsIdsArray = quizQuestionsIds.split(",");
                        for (int k = 0; k < quizQuestionsIdsArray.length; k++) {
                            mQuestionManager.resetQuestion(
                                    mDataManager.getUSER_ID(),
                                    mDataManager.getEdition(),
                                    Integer.parseInt(quizQuestionsIdsArray[k]));
                        }
                        dialogInterface.dismiss();
                        // HomeActivity is started without finishing this screen, and a short toast
                        // confirms the deletion.
                        Intent intent = new Intent(context, HomeActivity.class);
                        startActivity(intent);
                        Toast.makeText(context, "Quiz Deleted", Toast.LENGTH_SHORT).show();
                    }
                });


                builder.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                builder.show();
            }
        });
    }
}
