/*
 * Shows a list of question IDs from a quiz or a study section as a four-column grid in a
 * split-screen layout, and hands a tapped question to the host through ISplitScreen. newInstance
 * puts the quiz, the ID list and the title into the arguments and keeps the callbacks in fields.
 * onCreateView reads these once and picks the list to show, and loadQuestions feeds it to the
 * adapter in pages from a background executor after a short delay. A tap is mapped back through
 * any active filter and checked against the user's in-progress and completed quizzes before the
 * question screen opens. Quiz completion sorts each question's stored status into result lists,
 * saves them, and then opens the grade screen, or deletes the quiz when nothing was attempted.
 */
package com.telbeza.testzapp.splitscreen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.CreateQuizActivity;
import com.telbeza.testzapp.activities.GetStartedMainActivity;
import com.telbeza.testzapp.activities.UpdatedQuizResultScreen;
import com.telbeza.testzapp.analytics.AnalyticsManager;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;
import com.telbeza.testzapp.component.Timer;
import com.telbeza.testzapp.fragments.BaseFragment;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.BackgroundThreadExecutor;
import com.telbeza.testzapp.util.DateUtils;
import com.telbeza.testzapp.util.DialogUtils;
import com.telbeza.testzapp.util.PaginationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives taps from QuestionsAdapter through onItemClick; most other state is set once per view
 * in initializeView.
 */
public class QuestionListFragment extends BaseFragment implements QuestionsAdapter.OnItemClickListener {

    private static final String TAG = "QuestionListFragment";
    //region Member Variables
    private boolean isTablet;
    private TextView timerText;
    private ImageView hideQuestionList;
    /**
     * Null when the list is a study section or bookmarks rather than a quiz; reset visibility, tap
     * handling and the completion methods all branch on this, and isCustomQuizInProgress can
     * replace it.
     */
    private Quiz mQuizByUser;
    /**
     * ID list from the arguments. It is edited in place by filterCustomQuizQuestions, and
     * resetQuestions, the "All" filter and showQuestionScreen use it directly.
     */
    private ArrayList<Integer> mQuestions;
    /**
     * Index of the next 1000-item page for requestQuestionsPage; set to 0 on each new view and
     * advanced on the background thread.
     */
    private int mPageNo;
    public QuestionsAdapter mAdapter;
    private RecyclerView mRVQuestions;
    private QuestionManager mQuestionManager;
    private int USER_ID;
    private String mEdition;
    /**
     * Host callback set only through initWith; showQuestionScreen and resetQuestions cast the
     * activity to it when it is null.
     */
    private ISplitScreen iSplitScreen;

    private DataManager mDataManager;
    private ArrayList<Quiz> allQuizesByUser;
    private ArrayList<Quiz> inProgressQuizes;
    private ArrayList<Quiz> completedQuizes;
    private CardView timerCard;
    /**
     * Stored into the quiz with an int cast, so values above Integer.MAX_VALUE wrap.
     */
    private long mAvailableQuizTime;
    private boolean mHideCloseQuestionListIcon;
    private ImageView resetQuestions;
    /**
     * Milliseconds that loadQuestions waits before the first page is requested.
     */
    private final long DELAY_LIST_RENDER = 200l;
    private final BackgroundThreadExecutor mBackgroundThreadExecutor = new BackgroundThreadExecutor();
    private final List<Question> mAllQuestions = new ArrayList<>();
    boolean isComingFromBookmark = false;
    boolean mLaunchFirstQuestion = false;

    /**
     * List that onItemClick positions index into when no filter is active; it can be the same
     * object as mQuestions, so removals from one show in the other.
     */
    private ArrayList<Integer> mQuestionsToDisplay;
    /**
     * Null while the adapter shows the unfiltered list; otherwise it is the subset the adapter
     * holds, used to turn a tapped position back into an index of mQuestionsToDisplay.
     */
    private ArrayList<Integer> mFilteredQuestions;
    private String mDisplayName;
    /**
     * Once true, later view recreations keep the in-memory fields instead of reading the arguments
     * Bundle again.
     */
    private boolean argumentsRead;
    private boolean isFromStudyTab = false;
    //endregion

    //region Android Methods

    public static QuestionListFragment newInstance(Quiz quiz, ArrayList<Integer> mQuestions,
                                                   String listTitle,
                                                   boolean hideCloseQuestionListIcon,
                                                   ISplitScreen iSplitScreen,
                                                   boolean launchFirstQuestion,
                                                   boolean isFromStudyTab) {
        // The keys "Quiz", "questions" and "display name" must match the reads in initializeView.
        // The other options go through initWith into plain fields and are not stored in this
        // Bundle.
        Bundle args = new Bundle();
        args.putParcelable("Quiz", quiz);
        args.putIntegerArrayList("questions", mQuestions);
        args.putString("display name",listTitle);
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setArguments(args);
        fragment.initWith(hideCloseQuestionListIcon,iSplitScreen,launchFirstQuestion,isFromStudyTab);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The managers and user data are set up before initializeView because loadQuestions and
        // the tap checks need mDataManager, USER_ID and mEdition.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        View view = inflater.inflate(R.layout.fragment_questionlist, container, false);
        mQuestionManager = new QuestionManager(getActivity().getContentResolver());
        mDataManager = DataManager.getInstance(getActivity().getApplicationContext());
        USER_ID = mDataManager.getUSER_ID();
        mEdition = mDataManager.getEdition();
        initializeView(view);
        return view;
    }

    /**
     * Splits the quiz's comma-separated question string into IDs, e.g. "12,7,30" gives [12, 7,
     * 30]. An empty string gives an empty list, and a non-numeric token makes Integer.valueOf
     * throw NumberFormatException.
     */
    public static ArrayList<Integer> getQuizQuestions(Quiz mQuiz) {
        ArrayList<Integer> quizQuestionsList = new ArrayList<>();
        String[] quizQuestionsIds = TextUtils.split(mQuiz.getQuestions(), ",");
        for (int i = 0; i < quizQuestionsIds.length; i++) {
            quizQuestionsList.add(Integer.valueOf(quizQuestionsIds[i]));
        }
        return quizQuestionsList;
    }
    //endregion

    //region Initialization
    private void initializeView(View view) {
        mRVQuestions = (RecyclerView) view.findViewById(R.id.rv_questions);
        TestzappHeaderToolbar mQuestionHeaderToolbar = (TestzappHeaderToolbar) view.findViewById(R.id.layout_header_outer);
        TextView mTvToolbarHeaderLabel = view.findViewById(R.id.toolbar_header_label);
        resetQuestions = view.findViewById(R.id.resetImageView);
        // Only asks for confirmation; the reset itself runs in the dialog's positive button.
        resetQuestions.setOnClickListener(v -> {
            resetQuestions();
        });
        view.findViewById(R.id.filterQuestionsImageView).setOnClickListener(v -> filterQuestionsDialogBox());

        // A fresh adapter per view, so paging below starts from an empty grid.
        mAdapter = new QuestionsAdapter(getActivity(),this);
        mAdapter.setHasStableIds(false);
        // Each new view starts paging at the first page with no filter, even when the fragment
        // instance is reused.
        mPageNo = 0;
        mFilteredQuestions = null;
        timerText = (TextView) view.findViewById(R.id.timer_text);


        if (!argumentsRead) {
            Bundle args = getArguments();
            mQuizByUser = args.getParcelable("Quiz");
            mQuestions = args.getIntegerArrayList("questions");
            mDisplayName = args.getString("display name");
            argumentsRead = true;
        }

        // Bookmark mode is detected only by comparing the title with the bookmarked-questions
        // header string.
        if(mDisplayName!=null)
        if(mDisplayName.equals(getResources().getString(R.string.header_bookmarked_questions))) {
            isComingFromBookmark = true;
        }

        // A timed quiz that is not completed takes its IDs from the quiz's own question string;
        // every other case shows the passed list object itself.
        if (mQuizByUser != null) {
            resetQuestions.setVisibility(View.GONE);
            if(mQuizByUser.isTimedMode() && !mQuizByUser.isCompleted()){
                mQuestionsToDisplay = getQuizQuestions(mQuizByUser);
            }else {
                mQuestionsToDisplay = mQuestions;
            }
        } else {
            if (!isComingFromBookmark) {
                resetQuestions.setVisibility(View.VISIBLE);
            } else {
                resetQuestions.setVisibility(View.GONE);

            }
            mQuestionsToDisplay = mQuestions;
        }
        mTvToolbarHeaderLabel.setText(mDisplayName);

        hideQuestionList = (ImageView) mQuestionHeaderToolbar.findViewById(R.id.toolbar_header_back);
        hideQuestionList.setClickable(true);
        // With the close icon hidden, phones show the open-list icon instead, while tablets show
        // no icon at all.
        if (mHideCloseQuestionListIcon) {
            if(!isTablet){
                showOpenIndexListIcon();
            }else {
                hideCloseQuestionListIcon();
            }

        }else {
            showCloseQuestionListIcon();
        }

        // Does nothing when no host callback was given through initWith.
        hideQuestionList.setOnClickListener(v -> {
            if (iSplitScreen != null)
                iSplitScreen.closeQuestionList();

        });

        // setMaxWidth takes pixels; the label gets less room when the close icon takes space in
        // the toolbar.
        if (!mHideCloseQuestionListIcon) {
            mTvToolbarHeaderLabel.setMaxWidth(350);
        } else {
            mTvToolbarHeaderLabel.setMaxWidth(750);
        }

        // Recomputes the reset icon visibility and overrides the choice made above.
        setResetQuestionsIcon();

        loadQuestions();

    }

    /**
     * Reset is visible only for a non-quiz, non-bookmark list whose title is non-null and is none
     * of the four headers checked by isNotFromStudyTab.
     */
    private void setResetQuestionsIcon() {
        if(mQuizByUser != null) {
            resetQuestions.setVisibility(View.GONE);
        }else if(!isComingFromBookmark && !isNotFromStudyTab()){
            resetQuestions.setVisibility(View.VISIBLE);
        }else{
            resetQuestions.setVisibility(View.GONE);
        }
    }

    /**
     * True for a null title or for the remaining, correct, incorrect or random headers; false for
     * any other title.
     */
    private boolean isNotFromStudyTab() {
        if(mDisplayName==null)
            return true;

        if(mDisplayName.equals(getString(R.string.header_remaining_questions)) ||
                mDisplayName.equals(getString(R.string.header_correct_questions))||
                mDisplayName.equals(getString(R.string.header_incorrect_questions))||
                mDisplayName.equals(getString(R.string.header_random_questions)))
            return true;

        return false;
    }

    /**
     * Requires mQuizByUser to be non-null. It rebuilds the list from the quiz string, drops any
     * filter, and loads the whole list into the adapter at once instead of in pages.
     */
    void updateTimedQuestions() {
        mQuestionsToDisplay = getQuizQuestions(mQuizByUser);
        mFilteredQuestions = null;
        mAdapter.clear();
        mAdapter.addAll(mQuestionsToDisplay);
    }

    /**
     * Item prefetch is turned off and the first page waits DELAY_LIST_RENDER. The scroll listener
     * is added only after that page is requested, so scrolling cannot ask for pages before the
     * first one.
     */
    private void loadQuestions() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),
                4);
        gridLayoutManager.setItemPrefetchEnabled(false);
        mRVQuestions.setLayoutManager(gridLayoutManager);
        mRVQuestions.setAdapter(mAdapter);
        mRVQuestions.setHasFixedSize(true);
        new Handler().postDelayed(() -> {
            requestQuestionsPage();
            mRVQuestions.addOnScrollListener(new PaginationListener(gridLayoutManager) {
                @Override
                protected void requestNewPage() {
                    requestQuestionsPage();
                }
            });
        }, DELAY_LIST_RENDER);

        // Runs right away, before the delayed first page, so the custom quiz IDs are already gone
        // from mQuestions, and from mQuestionsToDisplay when it is the same list, by the time
        // paging reads it.
        if (isFromStudyTab && !mDisplayName.contains("NCLEX prepardness quiz") && !mDisplayName.contains("Custom Quiz"))
            filterCustomQuizQuestions();

        // In bookmark mode the list is kept open when the first question is a custom quiz question
        // that is not in a completed quiz. Then the question is launched with the last flag false
        // and the list is opened. Otherwise the question is launched with the flag true.
        if (mLaunchFirstQuestion) {
            if(isComingFromBookmark) {
                if (mDataManager.isCustomQuizQuestion(mQuestions,0) && !isCustomQuizCompleted(0)) {
                    iSplitScreen.keepQuestionListOpen();
                }
                iSplitScreen.launchQuestionFragment(mQuizByUser, mQuestions, 0, isComingFromBookmark, mDisplayName, false);
                iSplitScreen.openQuestionList();
            } else {
                iSplitScreen.launchQuestionFragment(mQuizByUser, mQuestions, 0, isComingFromBookmark, mDisplayName, true);
            }
        }
    }

    /**
     * Works out the page bounds on the executor and posts the adapter update back through the
     * RecyclerView, so addAll runs on the UI thread.
     */
    private void requestQuestionsPage() {
        mBackgroundThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Pages hold 1000 questions each
                final int startIndex = mPageNo * 1000;
                // Past the end it returns without advancing mPageNo, so extra scroll requests do
                // nothing.
                if (mQuestionsToDisplay.size() - startIndex <= 0) {

                    return;
                }
                // For 2500 IDs the pages are [0,1000), [1000,2000) and [2000,2500) after clamping;
                // a fourth call returns early.
                int endIndex = startIndex + 1000;
                if (endIndex - mQuestionsToDisplay.size() > 0)
                    endIndex = mQuestionsToDisplay.size();

                mPageNo++;

                // subList is a view backed by mQuestionsToDisplay, not a copy, so the adapter
                // reads the backing list when the posted task runs.
                final List<Integer> pageItems = mQuestionsToDisplay.subList(startIndex, endIndex);

                mRVQuestions.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.addAll(pageItems);
                    }
                });
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void updateQuizTimeInDB() {
        updateAvailableQuizTimeInDB();
    }

    private void updateAvailableQuizTimeInDB() {
        // The int cast truncates the long field before it is saved; the manager's return value is
        // only logged.
        mQuizByUser.setAvailableQuizTime((int) mAvailableQuizTime);
        int i = mQuestionManager.updateAvailableQuizTime(mQuizByUser);
        Log.v(TAG, "Time Updated at Quiz ID: " + i);
    }

    private void setupQuizCompletionDialog() {
        // Built with the application context and given a single neutral "Grade Quiz" button that
        // completes the quiz and then grades it.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity().getApplicationContext()).create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getResources().getString(R.string.shortName));
        alertDialog.setMessage("What would you like to do next?");

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Grade Quiz", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                performQuizCompletionOperation();
                showGradeScreen();
            }
        });
    }

    /**
     * Order matters. The status conversion must run before saveResultsQuizInDB so that converted
     * values land in result lists. For example, a stored 13 becomes 3 and is counted as incorrect,
     * while an unconverted 13 would fall into the unattempted list. The last call persists
     * completion through the manager; the first only sets the fields in memory.
     */
    void performQuizCompletionOperation() {
        updateQuizCompletionStatusToDB(true, DateUtils.getCurrentDateInUTC());
        if (mQuizByUser != null && mQuizByUser.isExamMode())
            upateTempQuestionStatusInDBToPermanent();
        saveResultsQuizInDB();
        updateQuizCompletionStatusToDB(DateUtils.getCurrentDateInUTC());
    }



    /**
     * Persisting overload: sets completion on the quiz and writes it through updateQuizCompletion.
     */
    private void updateQuizCompletionStatusToDB(String completedTime) {
        mQuizByUser.setCompleted(true);
        mQuizByUser.setCompletedTime(completedTime);
        int i = mQuestionManager.updateQuizCompletion(mQuizByUser);
        Log.v(TAG, "Status Updated at Quiz ID: " + i);
    }

    /**
     * Maps stored statuses 11, 13 and 14 to 1, 3 and 4 and keeps any other value. Every status
     * found is saved again with a new UTC timestamp, and IDs with no status record are skipped.
     */
    private void upateTempQuestionStatusInDBToPermanent() {
        String ids[] = TextUtils.split(mQuizByUser.getQuestions(), ",");

        for (int i = 0; i < ids.length; i++) {
            int id = Integer.valueOf(ids[i]);
            QuestionStatus questionStatus = mQuestionManager.getStatusOfQuestion(USER_ID, mEdition, id);
            if (null != questionStatus) {
                int status = questionStatus.getStatus();
                switch (status) {
                    case 11:
                        questionStatus.setStatus(1);
                        break;
                    case 13:
                        questionStatus.setStatus(3);
                        break;
                    case 14:
                        questionStatus.setStatus(4);
                        break;
                }
                questionStatus.setDateTime(DateUtils.getCurrentDateInUTC());
                mQuestionManager.saveQuestionStatus(questionStatus);

            }

        }
    }

    /**
     * Changes only the in-memory quiz; nothing is written here.
     */
    private void updateQuizCompletionStatusToDB(boolean isCompleted, String completedTime) {
        mQuizByUser.setCompletedTime(completedTime);
        mQuizByUser.setCompleted(isCompleted);
    }

    /**
     * Each ID with a status record goes into exactly one list by value, and IDs with no record go
     * into none. For "5,8,9" with statuses 1, 3 and none, the quiz gets correct "5", incorrect "8"
     * and empty strings for the rest.
     */
    public void saveResultsQuizInDB() {
        String ids[] = TextUtils.split(mQuizByUser.getQuestions(), ",");
        ArrayList<Integer> correctQuestions = new ArrayList<>();
        ArrayList<Integer> correctMAQuestions = new ArrayList<>();
        ArrayList<Integer> incorrectQuestions = new ArrayList<>();
        ArrayList<Integer> skippedQuestions = new ArrayList<>();
        ArrayList<Integer> unAttemptedQuestions = new ArrayList<>();


        for (int i = 0; i < ids.length; i++) {
            int id = Integer.valueOf(ids[i]);
            QuestionStatus questionStatus = mQuestionManager.getStatusOfQuestion(USER_ID, mEdition, id);
            if (null != questionStatus) {
                int status = questionStatus.getStatus();
                switch (status) {
                    case 1:
                        correctQuestions.add(id);
                        break;
                    case 3:
                        incorrectQuestions.add(id);
                        break;
                    case 2:
                        correctMAQuestions.add(id);
                        break;
                    case 4:
                        skippedQuestions.add(id);
                        break;
                    default:
                        unAttemptedQuestions.add(id);
                        break;
                }
            }

        }

        // Joining an empty list gives "", which is what showGradeScreen checks for.
        mQuizByUser.setCorrectQuestions(TextUtils.join(",", correctQuestions));
        mQuizByUser.setCorrectMAQuestions(TextUtils.join(",", correctMAQuestions));
        mQuizByUser.setIncorrectQuestions(TextUtils.join(",", incorrectQuestions));
        mQuizByUser.setSkippedQuestions(TextUtils.join(",", skippedQuestions));
        mQuizByUser.setUnattemptedQuestions(TextUtils.join(",", unAttemptedQuestions));


        mQuestionManager.saveResultsInQuizDB(mQuizByUser);


    }

    /**
     * Returns false at the first quiz question with no status or an UNATTEMPTED status. It returns
     * true when all have one, and also when there is no quiz.
     */
    private boolean checkEndOfQuiz() {
        if (mQuizByUser != null) {
            boolean quizStatus = false;
            for (int i = 0; i < mQuestions.size(); i++) {
                int questionID = mQuestions.get(i);
                QuestionStatus questionStatus = mQuestionManager.getStatusOfQuestion(USER_ID, mEdition, questionID);
                if (null == questionStatus || questionStatus.getStatus() == QuestionManager.QuestionResponseStatus.UNATTEMPTED.getIndex()) {
                    return quizStatus;
                }
            }
        }

        return true;
    }


    private void updateAvailableTime() {
        mQuizByUser.setAvailableQuizTime((int) mAvailableQuizTime);
        mQuestionManager.updateAvailableQuizTime(mQuizByUser);
    }

    /**
     * Stops the shared timer before either branch. The quiz is treated as unattempted only when
     * the correct, multiple-answer correct, incorrect and skipped lists are all empty; the
     * unattempted list is not checked.
     */
    private void showGradeScreen() {


                Timer.getInstance().stopTimer();
                if (mQuizByUser.getCorrectQuestions().contentEquals("") && mQuizByUser.getCorrectMAQuestions().contentEquals("") && mQuizByUser.getIncorrectQuestions().contentEquals("") && mQuizByUser.getSkippedQuestions().contentEquals("")) {

                    final AlertDialog noAttemptsDialog = new AlertDialog.Builder(getActivity()).create();
                    noAttemptsDialog.setTitle("Alert");
                    noAttemptsDialog.setMessage("We can't grade this quiz as no questions were attempted");
                    noAttemptsDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            noAttemptsDialog.dismiss();
                            // Deletes the quiz by user and title, then reloads the user's quizzes
                            // to choose the next screen: the main screen with the remaining
                            // quizzes when any are left, otherwise quiz creation.
                            mQuestionManager.deleteQuiz(mDataManager.getUSER_ID(), mQuizByUser.getTitle());
                            QuestionManager qm = new QuestionManager(getActivity().getContentResolver());
                            DataManager dm = DataManager.getInstance(getActivity().getApplicationContext());
                            ArrayList<Quiz> allQuizesByUser = qm.getAllQuizesByUser(dm.getUSER_ID(), dm.getEdition());

                            updateQuestionStatistics();

                            ArrayList<Integer> questionsAvailableForQuiz = dm.getQuestionsAvailableForQuiz();
                            if(!allQuizesByUser.isEmpty()) {

                                Intent launchQuizTab = new Intent(getActivity(), GetStartedMainActivity.class);
                                launchQuizTab.putExtra("questionsAvailableForQuiz", questionsAvailableForQuiz);
                                launchQuizTab.putExtra("allQuizesByUser", allQuizesByUser);
                                startActivity(launchQuizTab);
                            }else{
                                Intent launchQuizCreateTab = new Intent(getActivity(), CreateQuizActivity.class);
                                startActivity(launchQuizCreateTab);
                            }
                        }
                    });
                    noAttemptsDialog.show();

                } else {
                    Intent quizResultScreen = new Intent(getActivity(), UpdatedQuizResultScreen.class);
                    quizResultScreen.putExtra("Quiz", mQuizByUser);
                    // Uses the same list choice as initializeView, so a timed quiz sends the IDs
                    // from its own question string.
                    if (mQuizByUser != null && mQuizByUser.isTimedMode())
                        quizResultScreen.putIntegerArrayListExtra("questions", getQuizQuestions(mQuizByUser));
                    else
                        quizResultScreen.putIntegerArrayListExtra("questions", mQuestions);
                    startActivity(quizResultScreen);
                    // The host activity is finished so that back navigation does not return to the
                    // finished quiz.
                    getActivity().finish();
                }




    }

    @Override
    public void onItemClick(int adapterPosition) {
        // With a filter active, the tapped position is turned into an index of the full list. For
        // example, if the filter shows [40, 12] and position 1 is tapped, ID 12 is looked up, and
        // if it sits at index 3 of mQuestionsToDisplay, index 3 is used from here on.
        if (mFilteredQuestions != null) {
            adapterPosition = mQuestionsToDisplay.indexOf(mFilteredQuestions.get(adapterPosition));
        }

        // A question not in an in-progress exam-mode quiz opens directly, except a custom quiz
        // question outside a quiz, which needs a completed quiz. Otherwise a quiz list (not from
        // bookmarks) opens it, a custom quiz question is refused, and anything else asks for
        // confirmation first.
        if (!isQuestionInProgressQuiz(adapterPosition)) {
            if (mQuizByUser == null) {
                if (mDataManager.isCustomQuizQuestion(mQuestionsToDisplay,adapterPosition)) {
                    if (isCustomQuizCompleted(adapterPosition)) {
                        showQuestionScreen(adapterPosition);
                    } else {
                        showNoActionOnCustomQuizIndividually();
                    }
                } else {
                    showQuestionScreen(adapterPosition);
                }
            } else {
                showQuestionScreen(adapterPosition);
            }
        } else {
            if (mQuizByUser!=null && !isComingFromBookmark) {
                showQuestionScreen(adapterPosition);
            } else if (mDataManager.isCustomQuizQuestion(mQuestionsToDisplay,adapterPosition)) {
                showNoActionOnCustomQuizIndividually();
            } else {
                showQuestionInProgressQuizDialog(adapterPosition);
            }
        }

        //Firebase Event
        Map<String, String> eventProperties = new HashMap<>();
        eventProperties.put("TopicName", mDisplayName);
        eventProperties.put("QuestionNumber", mQuestionsToDisplay.get(adapterPosition).toString());
        AnalyticsManager.getInstance().logFirebaseEvent("Opened_Question", eventProperties);
    }

    /**
     * Reloads the user's quizzes and refills the shared quiz fields as a side effect. It returns
     * true when the ID at this position of mQuestions is in any completed quiz and DataManager
     * flags it as a custom quiz question, and false when there are no completed quizzes.
     */
    private boolean isCustomQuizCompleted(int adapterPosition) {
        mQuestionManager = new QuestionManager(getActivity().getContentResolver());
        allQuizesByUser = mQuestionManager.getAllQuizesByUser(mDataManager.getUSER_ID(), mDataManager.getEdition());
        inProgressQuizes = new ArrayList<>();
        completedQuizes  = new ArrayList<>();

        for (int i = 0; i < allQuizesByUser.size(); i++) {
            Quiz quiz = allQuizesByUser.get(i);
            if (quiz.isCompleted()) {
                completedQuizes.add(quiz);
            } else {
                inProgressQuizes.add(quiz);
            }
        }

        for (int i = 0; i < completedQuizes.size(); i++) {
            int questionId = mQuestions.get(adapterPosition);
            if (getQuizQuestions(completedQuizes.get(i)).contains(questionId) &&
                mDataManager.isCustomQuizQuestion(mQuestions,adapterPosition)) {
                    return true;
            }
        }

        return false;
    }

    private void showNoActionOnCustomQuizIndividually() {
        DialogUtils.getOneButtonDialog(getActivity(),
                getString(R.string.app_name),
                getString(R.string.no_action_custom_quiz_text),
                getString(R.string.label_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }
    
    /**
     * Returns true only when some in-progress exam-mode quiz contains the ID, because the loop
     * breaks on the first such quiz. For example, with quiz A (not exam mode) and quiz B (exam
     * mode) both holding the ID, A sets the flags to present but not exam, then B sets exam and
     * breaks, so the result is true.
     */
    private boolean isQuestionInProgressQuiz(int adapterPosition) {
        ArrayList<Quiz> allQuizesByUser = mQuestionManager.getAllQuizesByUser(mDataManager.getUSER_ID(), mDataManager.getEdition());
        ArrayList<Quiz> inProgressQuizes = new ArrayList<>();
        ArrayList<Quiz> completedQuizes = new ArrayList<>();

        for (int i = 0; i < allQuizesByUser.size(); i++) {
            Quiz quiz = allQuizesByUser.get(i);
            if (quiz.isCompleted()) {
                completedQuizes.add(quiz);
            } else {
                inProgressQuizes.add(quiz);
            }
        }

        boolean isExamMode = false;
        boolean isQuestionPresent = false;
        for (int i = 0; i < inProgressQuizes.size(); i++) {
            int questionId = mQuestionsToDisplay.get(adapterPosition);
            if (getQuizQuestions(inProgressQuizes.get(i)).contains(questionId)) {
                isExamMode = inProgressQuizes.get(i).isExamMode();
                isQuestionPresent = true;
                if (isExamMode) break;
            } else {
                isQuestionPresent =  false;
            }
        }

        if (isExamMode && isQuestionPresent) {
            return true;
        } else {
            return false;
        }
    }
    

    /**
     * Proceed opens the question; the negative button gets no listener.
     */
    private void showQuestionInProgressQuizDialog(final int adapterPosition) {
        String title = getResources().getString(R.string.shortName);
        String positiveButtonText = getResources().getString(R.string.label_proceed);
        String negativeButtonText = getResources().getString(R.string.label_cancel);
        String message = getString(R.string.quiz_in_progress_text);

        DialogUtils.getTwoButtonDialog(getActivity(),
                title,
                message,
                positiveButtonText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showQuestionScreen(adapterPosition);
                    }
                },
                negativeButtonText,
                null).show();
    }
    
    //endregion

    private void showQuestionScreen(int adapterPosition) {

        // The bookmark flag is checked again here because this path can run without initializeView
        // setting it, for example from the confirmation dialog.
        if (mDisplayName != null && mDisplayName.equals(getResources().getString(R.string.header_bookmarked_questions))) {
            isComingFromBookmark = true;
        }

        if (iSplitScreen == null && getActivity() != null) {
            iSplitScreen = (ISplitScreen) getActivity();
        }
        // The list is launched on the left before the question so that the host shows both panes.
        // The index is passed along with mQuestions.
        iSplitScreen.launchQuestionListFragmentLeftSide(mQuizByUser, mQuestions, mDisplayName);
        iSplitScreen.launchQuestionFragment(mQuizByUser, mQuestions, adapterPosition, isComingFromBookmark, mDisplayName, true);
    }

    public void showCloseQuestionListIcon() {
        // Guarded because this public method can run before initializeView has found the icon.
        if (hideQuestionList != null) {
            hideQuestionList.setImageResource(R.drawable.ic_hide_sidepanel);
            hideQuestionList.setVisibility(View.VISIBLE);
        }
    }

    public void hideCloseQuestionListIcon() {
        hideQuestionList.setVisibility(View.INVISIBLE);
    }

    public void showOpenIndexListIcon() {
        hideQuestionList.setImageResource(R.drawable.ic_show_sidepanel);
        hideQuestionList.setVisibility(View.VISIBLE);
    }

    public void hideOpenIndexListIcon() {
        hideQuestionList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Delegates to the adapter so a single cell can refresh after its status changes.
     */
    public void updateQuestionStatus(Question question) {
        mAdapter.update(question);
    }

    /**
     * Scans each in-progress quiz against each displayed ID. At the first ID that is in the quiz
     * and flagged as custom, it assigns that quiz to mQuizByUser and returns true. This changes
     * how later taps and completion behave.
     */
    boolean isCustomQuizInProgress(){
        mQuestionManager = new QuestionManager(getActivity().getContentResolver());
        allQuizesByUser = mQuestionManager.getAllQuizesByUser(mDataManager.getUSER_ID(), mDataManager.getEdition());
        inProgressQuizes = new ArrayList<>();
        completedQuizes  = new ArrayList<>();

        for (int i = 0; i < allQuizesByUser.size(); i++) {
            Quiz quiz = allQuizesByUser.get(i);
            if (quiz.isCompleted()) {
                completedQuizes.add(quiz);
            } else {
                inProgressQuizes.add(quiz);
            }
        }


        for (int i = 0; i < inProgressQuizes.size(); i++) {
            for(int j = 0 ; j < mQuestionsToDisplay.size() ; j++) {
                int questionId = mQuestionsToDisplay.get(j);
                if (getQuizQuestions(inProgressQuizes.get(i)).contains(questionId) &&
                        mDataManager.isCustomQuizQuestion(mQuestionsToDisplay,j)) {
                    mQuizByUser = inProgressQuizes.get(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The reset runs over all of mQuestions, whatever filter is shown, and then redraws the grid
     * and asks the host to refresh the open question.
     */
    public void resetQuestions() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setMessage("Would you like to reset questions in this section?");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "PROCEED", (dialog, which) -> {
            for (int id : mQuestions) {
                mQuestionManager.resetQuestion(mDataManager.getUSER_ID(),mDataManager.getEdition(),id);
            }
            mAdapter.notifyDataSetChanged();
            if (iSplitScreen == null && getActivity() != null) {
                iSplitScreen = (ISplitScreen) getActivity();
            }
            if (iSplitScreen != null)
                iSplitScreen.refreshQuestionFragment();
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "CANCEL", (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Counts are taken once when the dialog opens, from the attempt status of each displayed ID.
     * Only statuses 0 to 3 are counted, so the four filter counts can add up to less than "All".
     */
    public void filterQuestionsDialogBox() {
        ArrayList<Integer> unattemptedQuestions = new ArrayList<>();
        ArrayList<Integer> correctQuestions = new ArrayList<>();
        ArrayList<Integer> incorrectQuestions = new ArrayList<>();
        ArrayList<Integer> correctAttempsQuestions = new ArrayList<>();
        int attemptStatus;

        for(int id : mQuestionsToDisplay) {
            attemptStatus = mQuestionManager.getQuestionAttemptStatus(USER_ID,mEdition,id);
            switch (attemptStatus) {
                case 0 : unattemptedQuestions.add(id);
                    break;
                case 1 : correctQuestions.add(id);
                    break;
                case 2 : correctAttempsQuestions.add(id);
                    break;
                case 3 : incorrectQuestions.add(id);
                    break;
                default: break;
            }
        }


        final Dialog filterQuestionsDialog = new Dialog(getActivity());
        filterQuestionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterQuestionsDialog.setContentView(R.layout.filter_question_list_dialog);
        filterQuestionsDialog.setCancelable(true);
        TextView allTV = filterQuestionsDialog.findViewById(R.id.allTV);
        TextView correctTV = filterQuestionsDialog.findViewById(R.id.correctTV);
        TextView incorrectTV = filterQuestionsDialog.findViewById(R.id.incorrectTV);
        TextView unattemptedTV = filterQuestionsDialog.findViewById(R.id.unattemptedTV);
        TextView multipleAttemptsTV = filterQuestionsDialog.findViewById(R.id.multipleAttemptsTV);
        TextView cancelTV = filterQuestionsDialog.findViewById(R.id.cancelTV);
        filterQuestionsDialog.getWindow().setGravity(Gravity.BOTTOM);
        filterQuestionsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        filterQuestionsDialog.show();

        allTV.setText("All ("+mQuestions.size()+")");
        correctTV.setText("Correct ("+correctQuestions.size()+")");
        incorrectTV.setText("Incorrect ("+incorrectQuestions.size()+")");
        unattemptedTV.setText("Unattempted ("+unattemptedQuestions.size()+")");
        multipleAttemptsTV.setText("Correct with Multiple Attempts ("+correctAttempsQuestions.size()+")");


        allTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows mQuestions again and clears the filter, so taps index the full list
                // directly.
                mAdapter.setQuestions(mQuestions);
                mFilteredQuestions = null;
                mAdapter.notifyDataSetChanged();
                filterQuestionsDialog.dismiss();
            }
        });

        correctTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapter.setQuestions(correctQuestions);
                // The chosen subset is kept so onItemClick can map tapped positions back to
                // full-list indexes.
                mFilteredQuestions = correctQuestions;
                mAdapter.notifyDataSetChanged();
                filterQuestionsDialog.dismiss();
            }
        });

        incorrectTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapter.setQuestions(incorrectQuestions);
                mFilteredQuestions = incorrectQuestions;
                mAdapter.notifyDataSetChanged();
                filterQuestionsDialog.dismiss();
            }
        });

        unattemptedTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapter.setQuestions(unattemptedQuestions);
                mFilteredQuestions = unattemptedQuestions;
                mAdapter.notifyDataSetChanged();
                filterQuestionsDialog.dismiss();
            }
        });

        multipleAttemptsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapter.setQuestions(correctAttempsQuestions);
                mFilteredQuestions = correctAttempsQuestions;
                mAdapter.notifyDataSetChanged();
                filterQuestionsDialog.dismiss();
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterQuestionsDialog.dismiss();
            }
        });

    }

    /**
     * Edits mQuestions in place, and with it mQuestionsToDisplay when they share one list.
     */
    private void filterCustomQuizQuestions() {
        ArrayList<Integer> customQuizQuestions = mDataManager.getCustomQuizQuestions();

        for (int i = 0; i < customQuizQuestions.size(); i++) {
            Integer customQuizQuestionId = customQuizQuestions.get(i);
            // The boxed Integer makes Java pick remove(Object), so the first matching ID is
            // removed. An int would have picked remove(int) and removed by index instead.
            mQuestions.remove(customQuizQuestionId);
        }
    }

    private void initWith(boolean hideCloseQuestionListIcon,
                          ISplitScreen iSplitScreen,
                          boolean launchFirstQuestion,
                          boolean fromStudyTab) {
        // Clearing the flag makes the next initializeView read the arguments Bundle.
        argumentsRead = false;
        mHideCloseQuestionListIcon = hideCloseQuestionListIcon;
        this.iSplitScreen = iSplitScreen;
        mLaunchFirstQuestion = launchFirstQuestion;
        this.isFromStudyTab = fromStudyTab;
    }

}
