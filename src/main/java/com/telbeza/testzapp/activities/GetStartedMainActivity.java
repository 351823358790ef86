/*
 * Shows the signed-in user's saved quizzes as a single list, with unfinished quizzes first and
 * finished ones after, and launches the next screen for whichever row is tapped. onCreate reads
 * the caller's extras, builds the toolbar, then setQuizData reloads and partitions the quizzes and
 * createQuizList binds them. mSectionDivPos, the count of unfinished quizzes, is shared by the
 * adapter and the click listener to tell rows apart. Tapping an unfinished quiz opens it through
 * goToQuiz. Tapping a finished one may show the rate-the-app prompt and then the grade screen. A
 * quiz with no recorded answers is instead deleted, and the screen rebuilds itself.
 */
package com.telbeza.testzapp.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.adapters.QuizAdapter;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;
import com.telbeza.testzapp.component.Timer;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.rateapp.AlreadyRatedAppDialog;
import com.telbeza.testzapp.rateapp.InAppReviewManager;
import com.telbeza.testzapp.rateapp.RateAppDialog;
import com.telbeza.testzapp.splitscreen.SplitScreenActivity;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.ConnectionDetector;
import com.telbeza.testzapp.util.DateUtils;
import com.telbeza.testzapp.util.PrefUtils;

import java.util.ArrayList;
import java.util.Date;

public class GetStartedMainActivity extends BaseActivity {

    private String mtitle;
    private ArrayList<Quiz> allQuizesByUser, inProgressQuizes, completedQuizes;
    /**
     * IDs of questions the user may still be quizzed on; an empty list disables the new-quiz
     * button, and timed quizzes draw extra questions from it.
     */
    private ArrayList<Integer> questionsAvailableForQuiz;
    private DataManager mDataManager;
    /**
     * Number of in-progress quizzes, which is also the index where completed quizzes start in
     * allQuizesByUser.
     */
    private int mSectionDivPos;
    private QuestionManager mQuestionManager;
    private TestzappHeaderToolbar mToolbar;
    private TextView mLayoutHeaderLabel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started_main);
        // The caller must supply this extra, because configureNavigationBar and goToQuiz read its
        // size and contents without a null check.
        questionsAvailableForQuiz = getIntent().getIntegerArrayListExtra("questionsAvailableForQuiz");
        allQuizesByUser = getIntent().getParcelableArrayListExtra("allQuizesByUser");
        mDataManager = DataManager.getInstance(this);

        configureNavigationBar();

        // setQuizData must run before createQuizList, since it fills the list and mSectionDivPos
        // that the adapter and the listener read.
        setQuizData();
        createQuizList();
    }

    private void configureNavigationBar() {
        //Action Bar
        mToolbar = (TestzappHeaderToolbar) findViewById(R.id.layout_header_outer);

        mLayoutHeaderLabel = (TextView) findViewById(R.id.toolbar_header_label);
        mLayoutHeaderLabel.setText(getResources().getString(R.string.title_activity_getstarted));

        // The new-quiz icon is added in code to the toolbar's RelativeLayout and pinned to the
        // right edge, vertically centred.
        ImageView mSettings = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // setMarginEnd takes raw pixels, so this gap is 36 px on every screen density rather than
        // 36 dp.
        params.setMarginEnd(36);
        mSettings.setLayoutParams(params);
        mSettings.setImageResource(R.drawable.ic_new_quiz);
        mSettings.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        mToolbar.addView(mSettings);
        // With no questions left to quiz on, the icon stays visible but is dimmed to half opacity
        // and does not respond to taps.
        if (questionsAvailableForQuiz.size() != 0) {
            mSettings.setClickable(true);
            mSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNewQuizScreen();
                }
            });
        }else{
            mSettings.setClickable(false);
            mSettings.setAlpha((float) 0.5);
        }
        // This is the root list screen, so the toolbar's own back arrow is hidden and back
        // navigation goes through onBackPressed.
        ImageView mBack = mToolbar.findViewById(R.id.toolbar_header_back);
        mBack.setVisibility(View.GONE);
    }

    private void showNewQuizScreen() {
        Intent intent = new Intent(this, CreateQuizActivity.class);
        startActivity(intent);
    }

    /**
     * Reloads the user's quizzes for the current edition from QuestionManager, replacing the list
     * passed in the intent, and reorders it so unfinished quizzes come first, each group keeping
     * its stored order.
     */
    private void setQuizData() {
        mQuestionManager = new QuestionManager(this.getContentResolver());
        allQuizesByUser = mQuestionManager.getAllQuizesByUser(mDataManager.getUSER_ID(), mDataManager.getEdition());
        inProgressQuizes = new ArrayList<>();
        completedQuizes = new ArrayList<>();
        for (int i = 0; i < allQuizesByUser.size(); i++) {
            Quiz item = allQuizesByUser.get(i);

            if (item.isCompleted()) {
                completedQuizes.add(item);
            }else{
                inProgressQuizes.add(item);
            }
        }
        // Example: stored order [done A, open B, open C] gives inProgress [B, C], mSectionDivPos
        // 2, and a final list [B, C, A].
        mSectionDivPos = inProgressQuizes.size();
        allQuizesByUser.clear();
        allQuizesByUser.addAll(inProgressQuizes);
        // The insert index equals the list's current size, so this simply appends the completed
        // quizzes after the in-progress ones.
        allQuizesByUser.addAll(mSectionDivPos, completedQuizes);
    }

    /**
     * Opens HomeActivity instead of calling super, so the default back behaviour of finishing this
     * screen does not run.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
    }

    /**
     * Binds the reordered quizzes to the RecyclerView and gives the adapter mSectionDivPos + 1,
     * the row at which the listener expects the separator between the two groups.
     */
    public void createQuizList () {
        RecyclerView quizList = (RecyclerView) findViewById(R.id.quizes_list_layout);
        // Initialize Adapter.
        RecyclerView.Adapter adapter = new QuizAdapter(allQuizesByUser, GetStartedMainActivity.this,
                mSectionDivPos + 1, mDataManager, (quiz, title, position) -> {
            // Rows 0 and mSectionDivPos + 1 are not quizzes. Example with two open quizzes: rows 1
            // and 2 open a quiz, row 3 is ignored, and rows 4 and up are treated as completed
            // quizzes.
            if (position == 0) {
                //here divider item clicked
            } else if (position == mSectionDivPos + 1) {
                 // here horizontal item clicked
            } else if(position < mSectionDivPos + 1){
                goToQuiz(quiz,title);

            } else if (position > mSectionDivPos + 1){
                // The rate prompt is requested first and the grade screen is started immediately
                // after, so any prompt that passes its checks is created while the result screen
                // launches.
                showRateAppDialog();
                showGradeScreen(quiz);
            }
        });
        quizList.setItemAnimator(new DefaultItemAnimator());
        quizList.setAdapter(adapter);
    }

    /**
     * Shows the prompt only if the show flag is set, at least seven days have passed since it was
     * last shown, and the user has not chosen never to be asked again; any one failed check
     * returns silently.
     */
    public void showRateAppDialog(){

        if (!PrefUtils.toShowRateTheApp()){
            return;
        }

        if (!DateUtils.isSevenDaysElapsed(PrefUtils.getLastAskedRateAppDate(), new Date())) {
            return;
        }

        if (PrefUtils.isRateAppDoNotAskSet()) {
            return;
        }

        RateAppDialog dialog = new RateAppDialog(this) {

            @Override
            protected void onBtnRateNowClicked() {
                if (ConnectionDetector.isConnected()) {
                    sendUserToPlayStore();
                } else {
                    showNoInternetDialog();
                }
            }

            @Override
            protected void onBtnShareFeedbackClicked() {
                if (ConnectionDetector.isConnected()) {
                    sendFeedback();
                } else {
                    showNoInternetDialog();
                }
            }

            @Override
            protected void onBtnAlreadyRatedClicked() {
                AlreadyRatedAppDialog alreadyRatedAppDialog = new AlreadyRatedAppDialog(GetStartedMainActivity.this) {

                    @Override
                    protected void onBtnUpdateClicked() {
                        if (ConnectionDetector.isConnected()) {
                            sendUserToPlayStore();
                        } else {
                            showNoInternetDialog();
                        }
                    }

                    @Override
                    protected void onBtnDontAskAgainClicked() {
                        PrefUtils.markRateAppDoNotAsk(true);
                    }
                };
                alreadyRatedAppDialog.show();
            }
        };
        dialog.show();

        // Recording the time and clearing the show flag right after show() means another prompt
        // needs the flag set again and a further seven days, whichever button the user presses.
        PrefUtils.setLastAskedRateAppDate(new Date().getTime());

        PrefUtils.setToShowRateTheApp(false);
    }

    private void showNoInternetDialog(){
        String appName = getResources().getString(R.string.shortName);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GetStartedMainActivity.this);
        alertDialogBuilder.setTitle(appName);
        alertDialogBuilder.setMessage("Please check your internet connection!");
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Opens the store listing for this app's own package name.
     */
    private void sendUserToPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToPlayStore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToPlayStore);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the market: scheme, the same listing is opened as a
            // web page in whatever handles https links.
            Uri uriAsVisitor = Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            Intent goToPlayStoreWeb = new Intent(Intent.ACTION_VIEW, uriAsVisitor);
            startActivity(goToPlayStoreWeb);
        }
    }

    public void rateApp() {
        InAppReviewManager reviewManager = new InAppReviewManager(getApplicationContext());
        reviewManager.startReview(this);
    }

    private void sendFeedback(){
        Intent intent = new Intent(this, ContactSupportActivity.class);
        intent.putExtra("send_feedback", getResources().getString(R.string.header_send_feedback));
        startActivity(intent);
    }

    /**
     * Starts SplitScreenActivity at question 0 with the quiz, its title and its question IDs. A
     * timed quiz with a selected section is first topped up with further available questions.
     */
    private void goToQuiz(Quiz quiz, String title){
        Intent intent = new Intent(this, SplitScreenActivity.class);

        ArrayList<Integer> questionIds = getQuizQuestions(quiz);

        if (quiz.isTimedMode()) {
            if (quiz.getSelectedSection() == null) {
                intent.putIntegerArrayListExtra("questions", questionIds);
            } else {
                // Example: the quiz stores "3,5" and the available IDs are [3,5,7,9]; "All" yields
                // [3,5,7,9]. Each check re-parses the quiz's stored IDs, not the growing list.
                if (quiz.getSelectedSection().equals("All")) {
                    for (int i = 0; i < questionsAvailableForQuiz.size(); i++) {
                        int qid = questionsAvailableForQuiz.get(i);
                        if (!getQuizQuestions(quiz).contains(qid)) {
                            questionIds.add(qid);
                        }
                    }
                } else {
                    // For a named content area, only questions that are both in that area and
                    // still available, and not already in the quiz, are appended.
                    ArrayList<Integer> selectedQuestions = mDataManager.getContentAreaQuestions(quiz.getSelectedSection());
                    for (int i = 0; i < selectedQuestions.size(); i++) {
                        int qid = selectedQuestions.get(i);
                        if (questionsAvailableForQuiz.contains(qid) && !getQuizQuestions(quiz).contains(qid)) {
                            questionIds.add(qid);
                        }
                    }
                }
                intent.putIntegerArrayListExtra("questions", questionIds);
            }
        } else {
            intent.putIntegerArrayListExtra("questions", questionIds);
        }
        intent.putExtra("question_index", 0);
        intent.putExtra("Quiz", quiz);
        intent.putExtra("quiz_title", title);
        intent.putExtra("intent_action", "launchQuestionFragment");
        startActivity(intent);
        // Finishing removes this list from the back stack, so leaving the quiz does not return
        // here through the stack.
        finish();
    }

    /**
     * Opens the result screen for a completed quiz. If the quiz has no recorded answers at all, it
     * deletes the quiz after the user acknowledges an alert instead.
     */
    private void showGradeScreen(Quiz quiz) {
        // The shared quiz timer is stopped before any grading screen or alert is shown.
        Timer.getInstance().stopTimer();
        Intent intent;
        // All four answer lists being empty strings means no question was answered, skipped or
        // graded, so there is nothing to show.
        if (quiz.getCorrectQuestions().contentEquals("") &&
                quiz.getCorrectMAQuestions().contentEquals("") &&
                quiz.getIncorrectQuestions().contentEquals("") &&
                quiz.getSkippedQuestions().contentEquals("")) {

            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
            dialog.setTitle("Alert");
            dialog.setMessage("We can't grade this quiz as no questions were attempted");

            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    // Close the dialog
                    dialog.dismiss();
                    // Deletes the quiz by user ID and title, then reloads the remaining quizzes
                    // and available questions so the relaunched screen gets fresh extras.
                    mQuestionManager.deleteQuiz(mDataManager.getUSER_ID(), quiz.getTitle());
                    QuestionManager questionManager = new QuestionManager(getApplicationContext().getContentResolver());
                    DataManager dataManager = DataManager.getInstance(getApplicationContext().getApplicationContext());
                    ArrayList<Quiz> allQuizesByUser = questionManager.getAllQuizesByUser(dataManager.getUSER_ID(), dataManager.getEdition());

                    updateQuestionStatistics();
                    ArrayList<Integer> questionsAvailableForQuiz = dataManager.getQuestionsAvailableForQuiz();
                    // If any quiz remains, this screen is started again with the new data;
                    // otherwise the user is sent straight to creating a quiz.
                    if (!allQuizesByUser.isEmpty()) {
                        Intent intent = new Intent(getApplicationContext(), GetStartedMainActivity.class);
                        intent.putExtra("questionsAvailableForQuiz", questionsAvailableForQuiz);
                        intent.putExtra("allQuizesByUser", allQuizesByUser);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), CreateQuizActivity.class);
                        startActivity(intent);
                    }
                }
            });

            dialog.show();
        } else {
            if (mDataManager.isCustomQuizQuestion(getQuizQuestions(quiz), 0)) {
                intent = new Intent(this, UpdatedQuizResultScreen.class);
            } else {
                intent = new Intent(this, UpdatedQuizResultScreen.class);
            }
            intent.putExtra("Quiz", quiz);
            intent.putIntegerArrayListExtra("questions", getQuizQuestions(quiz));
            startActivity(intent);
        }
    }

    /**
     * Turns the quiz's comma-separated question string into integer IDs, e.g. "12,40,7" gives [12,
     * 40, 7]; an empty string yields an empty list.
     */
    private ArrayList <Integer> getQuizQuestions (Quiz quiz) {
        ArrayList<Integer> questionIdList = new ArrayList<Integer>();
        String[] quiz_questions = TextUtils.split(quiz.getQuestions(), ",");
        for (int i = 0; i < quiz_questions.length; i++) {
            // Integer.valueOf throws NumberFormatException for any piece that is not a plain
            // integer, such as " 40" with a space.
            questionIdList.add(Integer.valueOf(quiz_questions[i]));
        }
        return questionIdList;
    }
}
