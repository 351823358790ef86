/*
 * Runs the question screen of a split-screen study flow. It loads question data through a title
 * manager once that connects, renders each question's HTML in a WebView, and builds a different
 * answer widget for each numeric question type: an option recycler, a reorder list, a fill-blank
 * list, match-column lists, dropdown blanks or options tables. Taps and selections fill per-type
 * selection fields that turn the submit button on or off. checkAnswer turns those fields into a
 * stored answer string, grades it and writes a response status through QuestionManager, after
 * which showExplanation reads the stored answer back and shows the rationale. Quizzes add pause,
 * grade, skip and a shared countdown Timer; exam mode writes temporary statuses that
 * performQuizCompletionOperation later converts to final ones.
 */
package com.telbeza.testzapp.splitscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.ReviewProgress.ReviewProgressFragment;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressManager;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.activities.CreateQuizActivity;
import com.telbeza.testzapp.activities.GetStartedMainActivity;
import com.telbeza.testzapp.activities.HomeActivity;
import com.telbeza.testzapp.activities.LoginActivity;
import com.telbeza.testzapp.activities.UpdatedQuizResultScreen;
import com.telbeza.testzapp.adapters.FillBlanksAdapter;
import com.telbeza.testzapp.adapters.MatchTheColumnMultipleChoiceAdapter;
import com.telbeza.testzapp.adapters.OptionsListRecyclerViewAdapter;
import com.telbeza.testzapp.adapters.ReorderOptionsArrayAdapter;
import com.telbeza.testzapp.adapters.ResultsAdapter;
import com.telbeza.testzapp.adapters.TitleDropDownAdapter;
import com.telbeza.testzapp.analytics.AnalyticsManager;
import com.telbeza.testzapp.bottomsheets.ListSelectorBottomSheet;
import com.telbeza.testzapp.challengeAFriend.ChallengeAFriendManager;
import com.telbeza.testzapp.challengeAFriend.MyReceiver;
import com.telbeza.testzapp.component.FontUtils;
import com.telbeza.testzapp.component.OptionsScrollableTable.OptionsTableAdapter;
import com.telbeza.testzapp.component.OptionsScrollableTable.OptionsTableContainer;
import com.telbeza.testzapp.component.OptionsScrollableTable.OptionsTableView;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;
import com.telbeza.testzapp.component.Timer;
import com.telbeza.testzapp.fragments.BaseFragment;
import com.telbeza.testzapp.inapp.BillingUtilsKt;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.repository.ConnectionCallback;
import com.telbeza.testzapp.repository.SkyscapeTitleAPI;
import com.telbeza.testzapp.repository.SkyscapeTitleManager;
import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.skyscapeRewards.SharedValues;
import com.telbeza.testzapp.skyscapeRewards.SkyscapeRewardsManager;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.AppUtils;
import com.telbeza.testzapp.util.DateUtils;
import com.telbeza.testzapp.util.DialogUtils;
import com.telbeza.testzapp.util.PrefUtils;
import com.telbeza.testzapp.util.SharedPreferanceManager;
import com.telbeza.testzapp.util.SkyscapeApplicationsUtils;
import com.mobeta.android.dslv.DragSortListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * Implements Timer.TimerCallback so the shared Timer can push the remaining time and the finish
 * event here. Implements the recycler click listener so taps on option rows land in onItemClick.
 */
public class QuestionFragment extends BaseFragment
        implements Timer.TimerCallback, OptionsListRecyclerViewAdapter.OnItemClickListener {

    private static final String TAG = "QuestionFragment";
    /**
     * How long the correct-answer dialog stays up before showcorrectOptionDialog closes it and
     * shows the explanation. 1500 means one and a half seconds.
     */
    private static final int INTERVAL_DIALOG = 1500; //in millis

    /**
     * Host callback used to open the question list, refresh a question's status, refresh timed
     * questions and close the split screen. newInstance sets it, and onAttach sets it again
     * whenever the attaching context implements the interface.
     */
    private ISplitScreen iSplitScreen;
    private WebView mQuestionView;

    private WebView mRationaleView;
    private ListView mOptionListView;
    private BaseAdapter mOptionsAdapter;
    private RelativeLayout mOptionsContainer;
    private RecyclerView mOptionListRecyclerView;
    private OptionsListRecyclerViewAdapter mOptionsListRecyclerViewAdapter;
    private RecyclerView mMatchColumnMultipleOptionListView;

    private DragSortListView mReorderListView;
    private ReorderOptionsArrayAdapter mReorderAdapter;

    private RecyclerView mFillBlankList;
    private FillBlanksAdapter mFillBlanksAdapter;
    private TitleDropDownAdapter mTitleDropDownAdapter;
    private MatchTheColumnMultipleChoiceAdapter mMatchOptionAdapter;

    private RelativeLayout correctStatusBannerTextview;
    private RelativeLayout incorrectStatusBannerTextview;
    private RelativeLayout correctAfterMultipleAttemptsStatusBannerTextview;
    private TextView correctPercentStatTextview;
    private TextView timeTakenTextview;

    /**
     * Zero-based option positions picked for types 1, 2, 4 and 6. Types 1 and 4 keep one entry and
     * type 2 toggles entries. For type 6 the list is rebuilt from mSelectedOptionsMap once every
     * left-hand row has a match.
     */
    private ArrayList<Integer> mSelectedOptions;
    /**
     * For type 6, maps the one-based row number to the selector position picked in that row.
     * loadUpdatedQuestion creates it as a TreeMap, so iterating it follows row order when
     * mSelectedOptions is rebuilt.
     */
    private Map<Integer, Integer> mSelectedOptionsMap;
    /**
     * For type 7, holds one string per left-hand entry. Each string is that entry's sorted
     * right-hand picks in List.toString form, such as "[A, C]". submitButtonStatus rebuilds it
     * after every check or uncheck.
     */
    private ArrayList<String> mSelectedMultipleMatchOptions;
    /**
     * For type 7, maps each left-hand label to its checked right-hand values. A label is removed
     * once its list empties, so the map size counts only the rows that have at least one pick.
     */
    private Map<String, List<String>> mSelectedMultipleMatchOptionsMap;
    /**
     * Answers for types 8 and 9, keyed by one-based blank number. A value is a single option
     * index, or for type 9 a dash-joined index list such as "1-3". showExplanation also refills it
     * from the stored answer.
     */
    private final HashMap<Integer, String> mUserAnswers = new HashMap<>();
    /**
     * One selection map per options table for types 10 and 11, mapping a row key to the set of
     * selected columns. createOptionsTables hands each map to that table's adapter, and the
     * selection listener reads sizes back from this list.
     */
    private List<HashMap<Integer, TreeSet<Integer>>> mSelectedTableOptions;

    /**
     * Refilled from the database by isCustomQuizCompleted on each call; no other method here reads
     * these three fields.
     */
    private ArrayList<Quiz> allQuizesByUser;
    private ArrayList<Quiz> inProgressQuizes, completedQuizes;

    /**
     * Index into both mQuizQuestions and mQuestionList for the question on screen. Its value comes
     * from the arguments, then from saved state, and then from navigation.
     */
    private int mQuestionIndex = 0;
    /**
     * Null when questions are browsed outside a quiz. Most mode checks treat null as practice,
     * meaning neither exam nor timed mode.
     */
    private Quiz mQuizByUser;
    /**
     * Question ids from the arguments. Their string forms are the keys passed to getQuestionList,
     * and the code indexes both lists with mQuestionIndex.
     */
    private ArrayList<Integer> mQuizQuestions;
    private List<Question> mQuestionList;

    private ToggleButton mBookmarkBtn;

    private RelativeLayout mBtnBottomLeft;
    private RelativeLayout mBtnBottomRight;
    private TextView mGradeButton;
    private TextView mSkipButton;
    private TextView mPauseFinishButton;

    private RelativeLayout mGradeButtonRL;
    private RelativeLayout mSkipButtonRL;
    private RelativeLayout mSubmitRL;
    private RelativeLayout challengeYourFriendFooter;
    private ImageView askExpertOrSubmitImage;

    /**
     * Built once in setupCorrectChoiceDialog with no buttons. showcorrectOptionDialog shows it and
     * closes it after INTERVAL_DIALOG.
     */
    private AlertDialog mCorrectOptionDialog;
    private AlertDialog mOnPauseDialog;
    /**
     * These two are kept as builders, so each show() call creates and shows a new dialog with the
     * same title, message and buttons.
     */
    private AlertDialog.Builder mIncorrectOptionDialog;
    private AlertDialog.Builder mQuizCompletionDialog;

    private Handler mHandler;
    /**
     * Holds the pending close of the correct-answer dialog, so the pause button and back handling
     * can cancel it with removeCallbacks.
     */
    private Runnable mRunnable;
    /**
     * When true, the rationale's page-finished callback scrolls down to the statistics block. It
     * is set after a fresh grade and cleared when a question loads or the views reset.
     */
    private boolean mShouldScrollToAnswer;
    /**
     * True once a graded answer is shown outside an unfinished exam. While true, option taps and
     * the submit grading branch do nothing.
     */
    private boolean mIsExplanationShown;
    private boolean mIsQuestionBookmarked;

    private DataManager datamanager;
    private SkyscapeTitleManager mSkyscapeTitleManager;
    private String mLocationForHTMLFiles;
    /**
     * Folders searched, in order, for image files named in question and option HTML. They come
     * from the title manager together with mLocationForHTMLFiles.
     */
    private List<String> mLocationsForImageFiles;

    private TextView mSubmit;
    private TextView mHeaderLabel;
    ProgressBar studyGoalProgressBar;
    TextView questionsLeftTextView;
    ImageView studyGoalReachedImageview;

    private ScrollView mScrollView;
    private LinearLayout mEnlargedImageContainer;
    private boolean isTablet;

    /**
     * Shared singleton holding the pause start and stop instants. onPause and onResume write them,
     * and getTimeTaken reads and clears them.
     */
    ReviewProgressManager reviewProgressManager =
            ReviewProgressManager.getInstance();
    /**
     * Uptime in milliseconds when the current question loaded and when it was graded or skipped.
     * getTimeTaken subtracts them and the paused span from each other.
     */
    long startInstance, stopInstance;
    private ImageView showQuestionList;

    private TextView timerText;

    /**
     * Context saved in onAttach. It is used for the dialogs and table views that need an activity
     * context rather than the application one.
     */
    Context activityContext;

    private View viewGroup;

    SwipeListener swipeListener;

    private RelativeLayout questionStatisticsGroup;
    private RelativeLayout correctPercentageRL, timeTakenRL;
    private View questionStatisticsSeperator;

    /**
     * Puts the quiz, ids, start index and title in the arguments bundle. The split-screen callback
     * and the two flags are set straight on fields, so they are not part of the bundle.
     */
    public static QuestionFragment newInstance(Quiz quiz, ArrayList<Integer> questions,
                                               int position, boolean isComingFromBookmark,
                                               String pageTitle, ISplitScreen iSplitScreen,
                                               boolean showNotes) {
        Bundle args = new Bundle();
        args.putParcelable("Quiz", quiz);
        args.putIntegerArrayList("questions", questions);
        args.putInt("question_index", position);
        args.putString("display name", pageTitle);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        // argumentsRead is static, so this reset is seen by whichever instance next runs
        // onCreateView, which then reads its arguments again.
        argumentsRead = false;
        fragment.setSplitScreen(iSplitScreen);
        fragment.comingFromBookmark(isComingFromBookmark);
        fragment.showNotes(showNotes);

        return fragment;
    }

    /**
     * Treats a press shorter than MAX_CLICK_DURATION as a tap. If the tap hit an image whose file
     * exists on disk and no enlarged image is already showing, the image is opened full-size.
     */
    private final View.OnTouchListener webViewOnTouchListener =  new View.OnTouchListener() {

        private static final int MAX_CLICK_DURATION = 200;
        private long startClickTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startClickTime = Calendar.getInstance().getTimeInMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Wall-clock time between down and up: a 150 ms press counts as a tap,
                        // while a press of 200 ms or more does not.
                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        if(clickDuration < MAX_CLICK_DURATION) {
                            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                            if (result != null && result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                                if(!mIsEnlargedImageShown) {
                                    String imgPath = result.getExtra();
                                    if (imgPath != null) {
                                        imgPath = imgPath.substring(imgPath.indexOf("/"));
                                        File imgFile = new File(imgPath);
                                        if (imgFile.exists()) {
                                            displayEnlargedImage(imgFile);
                                        }
                                    }
                                }
                            }
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the WebView still receive and handle the same touch.
            return false;
        }
    };

    /**
     * Handles the end of a drag in the reorder list. The adapter item and the list's check state
     * move together so they stay aligned, and any real move counts as an answer, which turns
     * submit on.
     */
    private final DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop back onto the same position changes nothing and leaves the submit state
            // alone.
            if (from != to) {
                ReorderOptionsArrayAdapter.ListItem item = mReorderAdapter.getItem(from);
                mReorderAdapter.remove(item);
                mReorderAdapter.insert(item, to);
                mReorderListView.moveCheckState(from, to);
                Log.d("DSLV", "Selected item is " + mReorderListView.getCheckedItemPosition());
                enableSubmitBtnClick();
                mReorderAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Receives selection changes from each options table and updates the submit button from the
     * sizes stored in mSelectedTableOptions.
     */
    OptionsTableAdapter.UserSelectionListener userSelectionListener =
            new OptionsTableAdapter.UserSelectionListener() {
                @Override
                public void onUserSelectionSingleChoice(int minUserSelection,
                                                        int maxUserSelection,
                                                        int tableIndex) {
                    // Single choice: submit turns on once the table has at least minUserSelection
                    // row entries. With a minimum of 3 and two rows picked it stays off.
                    if (mSelectedTableOptions.get(tableIndex).size() >= minUserSelection) {
                        enableSubmitBtnClick();
                    } else
                        disableSubmitBtnClick();
                }

                @Override
                public void onUserSelectionMultipleChoice(int minUserSelection,
                                                          int maxUserSelection,
                                                          int tableIndex) {
                    HashMap<Integer, TreeSet<Integer>> userSelection =
                            mSelectedTableOptions.get(tableIndex);
                    // Multiple choice: fewer than minUserSelection rows keeps submit off;
                    // otherwise each row's column count is compared with maxUserSelection.
                    if(userSelection.size() >= minUserSelection) {
                        for (Integer rowIndex : userSelection.keySet()) {
                            TreeSet<Integer> columnSelection =
                                    userSelection.get(rowIndex);
                            if (columnSelection.size() < maxUserSelection) {
                                disableSubmitBtnClick();
                            } else {
                                enableSubmitBtnClick();
                            }
                        }
                    } else {
                        disableSubmitBtnClick();
                    }
                }

                @Override
                public void onUserSelectionMultipleTables() {
                    enableSubmitBtnClick();
                }
            };

    /**
     * Selection handler for the per-row selectors of type 6. Once every left-hand row has a pick,
     * it turns the picks into mSelectedOptions.
     */
    private final AdapterView.OnItemSelectedListener mMatchColumnSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is ignored, so the selector's first entry counts as no pick and leaves
            // any earlier pick for that row in place.
            if (position != 0) {
                // The row number is the position of the selector's row inside mOptionListView plus
                // one, so the third row gives 3.
                int selectedIndex = mOptionListView.getPositionForView((View) parent) + 1;
                mSelectedOptionsMap.put(selectedIndex, position);
                int numberOfMatchingPairsMade = mSelectedOptionsMap.size();
                // Rows are compared with the question's left-hand count. TreeMap order gives row
                // order, and each pick is lowered by one to undo the skipped entry at 0; for
                // example rows {1:2, 2:1} give [1, 0].
                if (numberOfMatchingPairsMade == mQuestionList.get(mQuestionIndex).getOptionsLHS().size()) {
                    Iterator i = mSelectedOptionsMap.entrySet().iterator();  // Get an iterator
                    mSelectedOptions.clear();
                    while (i.hasNext()) {
                        Map.Entry me = (Map.Entry) i.next();
                        int val = ((Integer) me.getValue()) - 1;
                        mSelectedOptions.add(val);
                    }
                    enableSubmitBtnClick();
                } else {
                    disableSubmitBtnClick();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private String mUserAnswer;
    private String mUserId;
    /**
     * Static flag shared by all instances, so it tracks whether any instance has read arguments
     * since the last newInstance.
     */
    private static boolean argumentsRead;
    private int USER_ID;
    private String mEditionFolder;
    private String mEdition;
    private String mDisplayName;

    private int mAvailableQuizTime;

    private QuestionManager mQuestionManager;

    /**
     * Static, so the enlarged-image state is shared by every instance. It stops a second tap or
     * long press from stacking another enlarged view.
     */
    private static boolean mIsEnlargedImageShown;
    private boolean mIsNotesPopShown;
    private RelativeLayout mNotesPopupContainer;
    private PopupWindow mNotesPopupWindow;
    private View mNotesPopupView;
    private TextView mNotesSave;
    private EditText mNotesData;
    private String strTextNotesInDB;
    private AnalyticsManager mAnalyticsManager;
    /**
     * Set by newInstance. When true, setBookmarkBtnState opens any saved note for the question
     * after a short delay.
     */
    private boolean isComingFromBookmark = false;
    /**
     * True while the notes popup is used for ask-expert. In that case saving also bookmarks the
     * question and opens an email.
     */
    private boolean mIsNoteBeforeAskExpert = false;
    /**
     * When false, addOrEditNotesWithAskExpert never opens the notes popup, for either plain notes
     * or ask-expert.
     */
    private boolean showNotes = false;


    private SharedPreferences sharedPreferences;

    /**
     * Shows the file in the zoomable image container and hides the scroll view. closeEnlargedImage
     * and resetViews undo both visibility changes and clear the shared flag.
     */
    public void displayEnlargedImage(File imgFile) {
        ImageView imageView = (ImageView) mEnlargedImageContainer.findViewById(R.id.enlarged_image);
        imageView.setImageURI(Uri.fromFile(imgFile));
        // The PhotoView attacher adds pinch-zoom and pan to the plain ImageView; update() makes it
        // take the newly set image into account.
        PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        attacher.update();
        mIsEnlargedImageShown= true;
        mEnlargedImageContainer.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once from a resource bool and used for text sizes, the question-list icon and the
        // review button.
        this.isTablet = getResources().getBoolean(R.bool.isTablet);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_question, container, false);

        // The font helper's return value is not kept; the call only requests the condensed font.
        initFonts(getActivity());

        // SwipeListener installs itself as the touch listener of the view it is given, so creating
        // it is enough to enable swipe navigation.
        if (SharedPreferanceManager.getInstance().getUseSwipeFeature()) {
            swipeListener = new SwipeListener(rootView.findViewById(R.id.outer_scroll_container));
        }
        mAnalyticsManager = AnalyticsManager.getInstance();
        datamanager = DataManager.getInstance(getActivity().getApplicationContext());
        // User, edition folder and edition come from the shared DataManager and key every status,
        // answer and note read or written below.
        USER_ID = datamanager.getUSER_ID();
        mEditionFolder = datamanager.getEditionFolder();
        mEdition = datamanager.getEdition();
        mUserId = PrefUtils.getSkyscapeCustomerId();
        mQuestionManager = new QuestionManager(getActivity().getContentResolver());
        timerText = rootView.findViewById(R.id.timer_text);
        viewGroup = rootView.findViewById(android.R.id.content);


        // Arguments are read only when none have been read since the last newInstance or when the
        // ids are missing. A rebuilt view therefore keeps the index that navigation already moved.
        if (!argumentsRead || mQuizQuestions == null) {
            Bundle arguments = getArguments();
            mQuizByUser = arguments.getParcelable("Quiz");
            mQuizQuestions = arguments.getIntegerArrayList("questions");
            // Passing the current index as the default keeps it when the bundle has no index.
            mQuestionIndex = arguments.getInt("question_index", mQuestionIndex) ;
            mDisplayName = arguments.getString("display name");
            argumentsRead = true;
        }

        mHandler = new Handler();

        /*
         * Initialize the SkyscapeTitle Manager...
         * ..and when on connected listener called
         * Load the questions from the DB and
         * display them.
         */
        mSkyscapeTitleManager = new SkyscapeTitleManager(getActivity().getApplicationContext());
        // All work that needs question data runs in onConnected: the question list and file
        // folders are fetched, then loadQuestion builds the views. Until then initViews has not
        // run and the view fields are null.
        mSkyscapeTitleManager.connect(new ConnectionCallback() {
            @Override
            public void onConnected() {
                // The callback can arrive after the fragment has left its activity; in that case
                // nothing is loaded.
                if (getActivity() != null) {
                    // Fills the shared static title only when no other screen has already set it.
                    if (BaseActivity.title == null) {
                        setTitleInformationFromMainManifest();
                    }
                    if (mQuizQuestions == null) {
                        mQuizQuestions =
                                getArguments().getIntegerArrayList("questions");
                    }
                    if (mQuizQuestions != null) {
                        // The ids become strings because getQuestionList takes a string list. An
                        // empty id list skips loading, so no question is shown.
                        List<Integer> list = mQuizQuestions;
                        List<String> stringList = new ArrayList<>();
                        if (list.size() > 0) {
                            for (Integer qList : list) {
                                stringList.add(qList.toString());
                            }

                            // The purchase flag and edition are read again here so the lists match
                            // the current purchase state at connect time.
                            Boolean isPurchased = datamanager.isPurchasedUser();
                            mEditionFolder = datamanager.getEditionFolder();
                            mEdition =
                                    datamanager.getEdition();
                            boolean showOptionChoiceNumerically =
                                    getResources().getBoolean(R.bool.option_choice_numerical);
                            mQuestionList = mSkyscapeTitleManager.getTitleManager()
                                    .getQuestionList(mUserId, mEditionFolder, isPurchased,
                                            stringList, showOptionChoiceNumerically);
                            mLocationForHTMLFiles =
                                    mSkyscapeTitleManager.getTitleManager().getLocationForHTMLFiles(mUserId,
                                            mEditionFolder, isPurchased);
                            mLocationsForImageFiles =
                                    mSkyscapeTitleManager.getTitleManager().getLocationsForImageFiles(mUserId,
                                            mEditionFolder, isPurchased);
                            loadQuestion(savedInstanceState, rootView);
                        }
                    }
                }
            }

            @Override
            public void onDisconnected() {
                // Dropping the manager means getTitleManager cannot be used after a disconnect.
                mSkyscapeTitleManager = null;
            }
        });

        // The dialogs are built before any question loads so that grading, pause and navigation
        // handlers can show them right away.
        setupIncorrectChoiceDialog();
        setupCorrectChoiceDialog();
        setupOnPauseDialog();
        setupQuizCompletionDialog();

        // For quizzes, the host is asked to show the quiz's question list beside this screen.
        if (mQuizByUser != null) {
            showQuestionListScreen();
        }

        sharedPreferences = TestZappApplication.getAppContext().getSharedPreferences(
                TestZappApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE);
        // The swipe help dialog appears at most once: the preference flag is written even when the
        // base activity is finishing and the dialog is skipped.
        if (!sharedPreferences.getBoolean("SwipeAnimationShown", false) && SharedPreferanceManager.getInstance().getUseSwipeFeature()) {
            final Dialog swipeFeatureAcknowledgementDialog = new Dialog(activityContext);
            swipeFeatureAcknowledgementDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            swipeFeatureAcknowledgementDialog.setContentView(R.layout.swipe_animation_dialog_box);
            swipeFeatureAcknowledgementDialog.setCancelable(false);
            swipeFeatureAcknowledgementDialog.findViewById(R.id.okay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeFeatureAcknowledgementDialog.dismiss();
                }
            });
            if (!SharedValues.baseActivityContext.isFinishing()) {
                swipeFeatureAcknowledgementDialog.show();
            }
            sharedPreferences.edit().putBoolean("SwipeAnimationShown", true).apply();
        }
        return rootView;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityContext = context;
        if (context instanceof ISplitScreen) {
            iSplitScreen = (ISplitScreen) context;
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof ISplitScreen) {
            iSplitScreen = (ISplitScreen) context;
        }
    }

    /**
     * Looks up the title by the product key resource and stores it in the static field on
     * BaseActivity.
     */
    private void setTitleInformationFromMainManifest() {
        SkyscapeTitleAPI skyscapeTitle = getTitleManager();
        if (skyscapeTitle != null) {
            BaseActivity.title = skyscapeTitle.getTitle(getResources()
                    .getString(R.string.product_key_name));
        }
    }

    /**
     * Returns null while the manager is not connected, so callers must check before use.
     */
    public SkyscapeTitleAPI getTitleManager() {
        return (mSkyscapeTitleManager.isConnected()) ? mSkyscapeTitleManager.getTitleManager() : null;
    }


    private void initFonts(Context context) {

        if (context != null) {
            FontUtils.getFont(context, "AvenirNextLTPro-MediumCn.otf");
        }

    }

    /**
     * Binds and configures every header, footer and content view for the current quiz mode. It
     * runs once per loadQuestion, before the first question is shown.
     */
    private void initViews(View rootView) {
        TestzappHeaderToolbar toolbarHeader = rootView.findViewById(R.id.layout_header_outer);
        studyGoalProgressBar = toolbarHeader.findViewById(R.id.studyGoalProgressBar);
        questionsLeftTextView = toolbarHeader.findViewById(R.id.questionsLeftTextView);
        studyGoalReachedImageview = toolbarHeader.findViewById(R.id.studyGoalReachedImageview);
        // The study-goal bar in the header is filled as soon as its views are bound.
        updateStudyGoalProgressBar();

        mPauseFinishButton = rootView.findViewById(R.id.toolbar_header_pause);
        // Shown only for unfinished quiz or timed modes, with the pause label. showExplanation and
        // loadUpdatedQuestion later switch it to finish once every quiz question has a status.
        if (mQuizByUser != null && (mQuizByUser.isQuizMode() || mQuizByUser.isTimedMode()) && !mQuizByUser.isCompleted()) {
            mPauseFinishButton.setVisibility(View.VISIBLE);
            if (mQuizByUser.isCompleted()) {
                mPauseFinishButton.setText(getResources()
                        .getString(R.string.btn_finish));
            } else {
                mPauseFinishButton.setText(getResources()
                        .getString(R.string.btn_pause));
            }
            mPauseFinishButton.setClickable(true);
            mPauseFinishButton.setOnClickListener(mClickListener);
        } else {
            mPauseFinishButton.setVisibility(View.GONE);
        }

        showQuestionList = toolbarHeader.findViewById(R.id.toolbar_header_back);
        // Tablets hide the icon that opens the question list; phones show it.
        if (isTablet) {
            hideOpenQuestionListIcon();
        } else {
            showOpenQuestionListIcon();
        }
        showQuestionList.setOnClickListener(mClickListener);

        mHeaderLabel = toolbarHeader.findViewById(R.id.toolbar_header_label);
        mBookmarkBtn = toolbarHeader.findViewById(R.id.toolbar_header_bookmark);

        RelativeLayout reviewProgressShortcutIcon =
                toolbarHeader.findViewById(R.id.reviewProgressShortcutIcon);
        ImageView shareShortcut = toolbarHeader.findViewById(R.id.shareShortcut);

        // The review-progress shortcut is hidden when the manager's flag says shortcuts are off
        // for this screen.
        if (reviewProgressShortcutIcon != null && !ReviewProgressManager.getInstance().isShowQuestionFragmentShortcuts()) {
            reviewProgressShortcutIcon.setVisibility(View.GONE);
        }

        // The share shortcut opens a bottom dialog offering question sharing, ask-expert, app
        // sharing and cancel.
        if (shareShortcut != null) {

            shareShortcut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog shareShortCutDialogBox =
                            new Dialog(SharedValues.baseActivityContext);
                    shareShortCutDialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    shareShortCutDialogBox.setContentView(R.layout.share_shortcut_dialogbox);
                    shareShortCutDialogBox.setCancelable(true);
                    shareShortCutDialogBox.getWindow().setGravity(Gravity.BOTTOM);

                    shareShortCutDialogBox.getWindow()
                            .setBackgroundDrawableResource(R.drawable.white_card_drawable_file);

                    TextView improveQuestionTextview = shareShortCutDialogBox.findViewById(R.id.improveQuestionTextView);
                    TextView shareAppTextView = shareShortCutDialogBox.findViewById(R.id.shareAppTextView);
                    TextView shareQuestionTextView = shareShortCutDialogBox.findViewById(R.id.shareQuestionTextView);
                    TextView cancelTextView = shareShortCutDialogBox.findViewById(R.id.cancelTextview);

                    shareQuestionTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The message is the shared question text plus a link built for the
                            // current question's id.
                            String linkToQuestion =
                                    datamanager.returnLinkForQuestion(mQuestionList.get(mQuestionIndex).getId());
                            String message = ChallengeAFriendManager.Companion.getShareQuestionMessage()
                                    +
                                    "\n" + linkToQuestion;

                            // A broadcast PendingIntent to MyReceiver is passed as the chooser's
                            // IntentSender. From Android M on, FLAG_IMMUTABLE is added; both flags
                            // are separate bits, so adding them works like a bitwise OR.
                            Intent myIntent = new Intent(getActivity(), MyReceiver.class);
                            PendingIntent pendingIntent = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                pendingIntent =
                                        PendingIntent.getBroadcast(getActivity(), 0,
                                                myIntent,
                                                PendingIntent.FLAG_UPDATE_CURRENT +
                                                        PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                pendingIntent =
                                        PendingIntent.getBroadcast(getActivity(), 0,
                                                myIntent,
                                                PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, message);

                            // createChooser with an IntentSender exists only from API 22, so below
                            // that nothing is started but the dialog still closes.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                // Code specific to post Lollipop MR-1
                                startActivity(Intent.createChooser(sendIntent, "Share via..",
                                        pendingIntent.getIntentSender()));
                            }
                            shareShortCutDialogBox.dismiss();

                        }
                    });

                    improveQuestionTextview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String title = getResources().getString(R.string.shortName);
                            String positiveButtonText = getResources()
                                    .getString(R.string.label_continue);
                            String negativeButtonText = getResources()
                                    .getString(R.string.label_cancel);
                            String message = "";
                            // The dialog text depends on whether an expert was already asked about
                            // this question; either way, continue starts initAskExpertWorkFlow.
                            int questionId = mQuestionList.get(mQuestionIndex).getId();
                            boolean isAlreadyAsked = mQuestionManager.getHasAskedExpertForQuestion(USER_ID,
                                    mEdition, questionId);
                            if (isAlreadyAsked) {
                                message = getResources()
                                        .getString(R.string.msg_already_asked_expert);
                            } else {
                                message = getResources()
                                        .getString(R.string.msg_ask_expert);
                            }
                            DialogInterface.OnClickListener okButtonAction =
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            initAskExpertWorkFlow();
                                        }
                                    };
                            Dialog dialog =
                                    DialogUtils.getTwoButtonDialog(getActivity(), title, message,
                                            positiveButtonText, okButtonAction, negativeButtonText, null);
                            dialog.show();
                            shareShortCutDialogBox.dismiss();
                        }
                    });

                    shareAppTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareApp();
                            shareShortCutDialogBox.dismiss();
                        }
                    });

                    cancelTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareShortCutDialogBox.dismiss();
                        }
                    });

                    shareShortCutDialogBox.show();
                }
            });
        }

        if (reviewProgressShortcutIcon != null) {
            reviewProgressShortcutIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Review progress replaces the questions container and is added to the back
                    // stack, so back returns to this screen.
                    FragmentManager fragmentManager =
                            SharedValues.baseActivityContext.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction =
                            fragmentManager.beginTransaction();
                    ReviewProgressFragment fragment = new ReviewProgressFragment();
                    fragmentTransaction.replace(R.id.questions_relative_layout, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });
        }


        // Stores the bookmark reward rule on every toggle, before toggleBookmark decides whether
        // to add or remove.
        mBookmarkBtnChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                SkyscapeRewardsManager.Companion.storeRewardRuleInSharedPreferances("Testzapp Bookmark");
                toggleBookmark();
            }
        };

        // setBookmarkBtnState and the bookmark helpers detach this listener while they set the
        // checked state, so only user taps reach it.
        mBookmarkBtn.setOnCheckedChangeListener(mBookmarkBtnChangeListener);

        Toolbar toolbarFooter = rootView.findViewById(R.id.toolbar_footer_new);

        mBtnBottomLeft = toolbarFooter.findViewById(R.id.prev_question);
        TextView nextText = toolbarFooter.findViewById(R.id.nextText);
        TextView previousText = toolbarFooter.findViewById(R.id.previousText);
        mBtnBottomLeft.setVisibility(View.VISIBLE);

        mBtnBottomRight = toolbarFooter.findViewById(R.id.next_question);
        mBtnBottomRight.setVisibility(View.VISIBLE);

        mGradeButton = toolbarFooter.findViewById(R.id.grade_btn);
        mGradeButtonRL = toolbarFooter.findViewById(R.id.grade_btn_RL);
        mGradeButtonRL.setOnClickListener(mClickListener);

        mSkipButton = toolbarFooter.findViewById(R.id.skip_btn);

        if (isTablet) {
            mSkipButton.setTextSize(15f);
            nextText.setTextSize(15f);
            previousText.setTextSize(15f);
            mGradeButton.setTextSize(15f);
        }

        mSkipButtonRL = toolbarFooter.findViewById(R.id.skip_btn_RL);
        mSkipButtonRL.setOnClickListener(mClickListener);

        // In an unfinished exam the previous and next arrows are hidden and the grade and skip
        // buttons are shown instead.
        if (mQuizByUser != null && mQuizByUser.isExamMode() && !mQuizByUser.isCompleted()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            mBtnBottomLeft.setVisibility(View.GONE);
            mBtnBottomRight.setVisibility(View.GONE);
            mGradeButton.setClickable(true);
            mGradeButtonRL.setVisibility(View.VISIBLE);
            mGradeButton.setText(getResources()
                    .getString(R.string.btn_grade));
            mSkipButton.setClickable(true);
            mSkipButtonRL.setVisibility(View.VISIBLE);
        } else {
            mGradeButtonRL.setVisibility(View.GONE);
            mSkipButtonRL.setVisibility(View.GONE);
        }

        // In an unfinished timed quiz, the timer card is placed above the footer and centred.
        if (mQuizByUser != null && mQuizByUser.isTimedMode() && !mQuizByUser.isCompleted()) {

            CardView timerCardView = rootView.findViewById(R.id.timer);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, R.id.toolbar_footer_new);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            timerCardView.setLayoutParams(params);
            timerCardView.setVisibility(View.VISIBLE);
            timerText.setTextSize(18);
            int availableQuizTime = mQuizByUser.getAvailableQuizTime();
            Timer.getInstance().setTimerCallback(this);
            // With an active in-app subscription, the shared Timer keeps running across questions
            // and is started only if it is off. Otherwise it is stopped, the remaining time is
            // saved, and the clock shows the saved time.
            if (BillingUtilsKt.isInAppSubscriptionModelActive()) {
                if (!Timer.getInstance().isTimerOn()) {
                    Timer.getInstance().startTimer(availableQuizTime);
                }
            } else {
                Timer.getInstance().stopTimer();
                updateQuizTimeInDB();
                setTime(mQuizByUser.getAvailableQuizTime());
            }
        }

        mSubmit = toolbarFooter.findViewById(R.id.submit);
        if(isTablet){
            mSubmit.setTextSize(15f);
        }
        mSubmitRL = toolbarFooter.findViewById(R.id.submitSection);
        askExpertOrSubmitImage = toolbarFooter.findViewById(R.id.expert_drawable_or_submit);
        mSubmitRL.setOnClickListener(mClickListener);
        // Submit starts off. Widgets turn it on as they collect a full answer, and showExplanation
        // may turn it into ask-expert.
        disableSubmitBtnClick();
        mScrollView = rootView.findViewById(R.id.outer_scroll_container);
        mScrollView.setSmoothScrollingEnabled(true);

        mOptionsContainer = rootView.findViewById(R.id.options_container);
        mEnlargedImageContainer = rootView.findViewById(R.id.enlarged_image_container);
        mEnlargedImageContainer.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeEnlargedImage();
            }
        });

        // JavaScript, DOM storage and file access are enabled because the question HTML is loaded
        // from local files or as inline data with images on disk.
        mQuestionView = rootView.findViewById(R.id.question_webView);
        mQuestionView.getSettings().setJavaScriptEnabled(true);
        mQuestionView.getSettings().setDomStorageEnabled(true);
        mQuestionView.getSettings().setAllowFileAccess(true);
        mQuestionView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mQuestionView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The SwipeListener constructor already installs itself, so this call sets the same
        // listener a second time.
        mQuestionView.setOnTouchListener(new SwipeListener(mQuestionView));
        // Both overloads send links through handleWebViewProtocols, so older and newer WebView
        // versions treat links the same way.
        mQuestionView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleWebViewProtocols(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleWebViewProtocols(view, request.getUrl().toString());
            }
        });

        mOptionListView = rootView.findViewById(R.id.options_list);
        mOptionListRecyclerView = rootView.findViewById(R.id.options_list_recyclerview);
        mOptionListRecyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        mMatchColumnMultipleOptionListView = rootView.findViewById(R.id.new_options_list);
        mMatchColumnMultipleOptionListView.setVisibility(View.GONE);

        // Single-choice mode gives moveCheckState in onDrop a check state to move along with the
        // item.
        mReorderListView = rootView.findViewById(R.id.reorder_list_view);
        mReorderListView.setDropListener(onDrop);
        mReorderListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mFillBlankList = rootView.findViewById(R.id.fill_blank_list);

        mRationaleView = rootView.findViewById(R.id.rationale);
        mRationaleView.getSettings().setJavaScriptEnabled(true);
        mRationaleView.getSettings().setDomStorageEnabled(true);
        mRationaleView.getSettings().setAllowFileAccess(true);
        mRationaleView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mRationaleView.setOnTouchListener(new SwipeListener(mRationaleView));

        correctStatusBannerTextview = rootView.findViewById(R.id.correctlyAnswered);
        incorrectStatusBannerTextview = rootView.findViewById(R.id.incorrectlyAnswered);
        correctAfterMultipleAttemptsStatusBannerTextview =
                rootView.findViewById(R.id.correctlyAnsweredAfterMultipleAttempts);
        correctPercentStatTextview = rootView.findViewById(R.id.correctPercentStat);
        timeTakenTextview = rootView.findViewById(R.id.timeTakenTextView);
        questionStatisticsGroup = rootView.findViewById(R.id.questionStatistics);
        correctPercentageRL = rootView.findViewById(R.id.correctPercentStatGroup);
        timeTakenRL = rootView.findViewById(R.id.timeTakenGroup);
        questionStatisticsSeperator = rootView.findViewById(R.id.statisticsSeperator);

        // For every product key except one, the peer-percentage group and its separator are hidden
        // and the time group is centred on its own.
        final String productKey = TestZappApplication.getAppContext().getResources().getString(R.string.product_key_name);
        // For non-nclex apps, the timeTaken group is centered
        if (!productKey.contentEquals("crnclex_rn")) {
            correctPercentageRL.setVisibility(View.GONE);
            questionStatisticsSeperator.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            timeTakenRL.setLayoutParams(params);
            timeTakenRL.setGravity(Gravity.CENTER);
        }

        challengeYourFriendFooter = rootView.findViewById(R.id.challengeAFriendFooter);
        TextView challengeAFriendText = rootView.findViewById(R.id.challengeAFriendText);
        if(isTablet){
            challengeAFriendText.setTextSize(15f);
        }
        questionStatisticsGroup.setVisibility(View.GONE);
        challengeYourFriendFooter.setVisibility(View.GONE);

        mRationaleView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleWebViewProtocols(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleWebViewProtocols(view, request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The scroll waits 100 ms after the page finishes so layout has settled, then
                // lands 200 px above the statistics group.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        if(mShouldScrollToAnswer) {
                            mScrollView.smoothScrollTo(0, questionStatisticsGroup.getTop()-200);
                        }
                    }
                }, 100);
            }
        });

        // Keep the rationale and statistics hidden initially
        mRationaleView.setVisibility(View.INVISIBLE);
        questionStatisticsGroup.setVisibility(View.INVISIBLE);
        challengeYourFriendFooter.setVisibility(View.GONE);

        challengeYourFriendFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One product key shares a link to the question through the chooser and broadcast
                // receiver; every other key shares plain text naming the question and linking to
                // the app's store page.
                if(productKey.contentEquals("crnclex_rn")) {
                    String linkToQuestion =
                            datamanager.returnLinkForQuestion(mQuestionList.get(mQuestionIndex).getId());
                    String message =
                            ChallengeAFriendManager.Companion.getShareQuestionMessage() + "\n" + linkToQuestion;

                    Intent myIntent = new Intent(getActivity(), MyReceiver.class);
                    PendingIntent pendingIntent = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        pendingIntent =
                                PendingIntent.getBroadcast(getActivity(), 0,
                                        myIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT +
                                                PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent =
                                PendingIntent.getBroadcast(getActivity(), 0,
                                        myIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // Code specific to post Lollipop MR-1
                        startActivity(Intent.createChooser(sendIntent, "Share via..",
                                pendingIntent.getIntentSender()));
                    }
                } else {
                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    final Intent chooserIntent = Intent.createChooser(intent, getString(R.string.share_via));

                    String appPackageName = TestZappApplication.getAppContext().getPackageName();

                    String linkText = "https://play.google.com/store/apps/details?id=" + appPackageName;

                    String messageText = "I am using this " + getResources()
                            .getString(R.string.app_name) +
                            " App from Skyscape.\nCheck out question number " +
                            mQuestionList.get(mQuestionIndex).getId() +
                            ".\n" +
                            linkText;
                    try {
                        intent.putExtra(Intent.EXTRA_TEXT, messageText);
                        // The replacement extras give one specific app package just the link
                        // instead of the full message.
                        Bundle facebookBundle = new Bundle();
                        facebookBundle.putString(Intent.EXTRA_TEXT, linkText);

                        Bundle extras = new Bundle();
                        extras.putBundle("com.facebook.katana", facebookBundle);

                        chooserIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, extras);
                        // NEW_TASK lets the chooser start even when the calling context is not an
                        // activity.
                        chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(chooserIntent);
                    } catch(ActivityNotFoundException e) {
                        Toast.makeText(SharedValues.baseActivityContext, getResources()
                                .getString(R.string.install_app_to_share), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        });

        // The notes popup view is inflated once and reused; showNotesPopup wraps it in a new
        // PopupWindow each time.
        mNotesPopupContainer = rootView.findViewById(R.id.popup_container);
        mNotesPopupView = getActivity().getLayoutInflater()
                .inflate(R.layout.popup_notes, null);
        mNotesSave = mNotesPopupView.findViewById(R.id.txt_save);
        TextView notesClose = mNotesPopupView.findViewById(R.id.btn_close);
        mNotesData = mNotesPopupView.findViewById(R.id.txt_notes);

        notesClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNotesPopUp();
            }
        });

        mNotesSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mNotesData.getText()
                        .toString();
                // Empty text, or text equal to the hint string, is refused with a toast and the
                // popup stays open.
                if (!text.equals("") && !text.equals(getResources().getString(R.string.hint_add_notes))) {
                    // The last argument records, as 1 or 0, whether the note was written for an
                    // ask-expert request.
                    mQuestionManager.insertTextNotesForQuestion(USER_ID, mEdition, mQuestionList.get(mQuestionIndex).getId(), text, DateUtils.getCurrentDateInUTC(), mIsNoteBeforeAskExpert ? 1 : 0);
                    dismissNotesPopUp();
                    // For ask-expert, the question is bookmarked first if it is not already, and
                    // then an email is composed with the note text.
                    if (mIsNoteBeforeAskExpert) {
                        if (!mIsQuestionBookmarked) {
                            bookmarkQuestionAndShowToast();
                        }
                        openEmailToAskExpertWithNotesData(text);
                    }
                } else {
                    Toast.makeText(getActivity(), getResources()
                            .getString(R.string.msg_add_notes), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        mOptionListView.setVisibility(View.GONE);
    }

    /**
     * Updates the header's daily study-goal bar from the number of questions reviewed today
     * compared with the goal count.
     */
    private void updateStudyGoalProgressBar() {

        if (studyGoalProgressBar != null && questionsLeftTextView != null) {

            String today =
                    reviewProgressManager.regularDateFormat.format(Calendar.getInstance().getTime());
            StudyGoal studyGoalObject = StudyGoal.getStudyGoalObject();
            ArrayList<QuestionStatus> questionsReviewedToday =
                    mQuestionManager.getReviewProgressData(today,
                            datamanager.getUSER_ID(),
                            datamanager.getEdition());
            int studyGoalNumberOfQuestions = studyGoalObject.getNumberOfQuestions();
            int reviewedCount = 0;

            // A null or empty result counts as zero reviewed.
            if (questionsReviewedToday != null && !questionsReviewedToday.isEmpty()) {
                reviewedCount = questionsReviewedToday.size();
            }

            if (reviewedCount != 0) {

                // At or above the goal, the bar is full and the reached icon replaces the
                // remaining count.
                if (reviewedCount >= studyGoalNumberOfQuestions) {
                    studyGoalProgressBar.setProgress(100);
                    studyGoalProgressBar.bringToFront();
                    questionsLeftTextView.setVisibility(View.INVISIBLE);
                    studyGoalReachedImageview.setVisibility(View.VISIBLE);
                } else {
                    int questionsLeft = studyGoalNumberOfQuestions - reviewedCount;
                    // Truncated percentage: 3 reviewed against a goal of 8 gives (int)(0.375 *
                    // 100) = 37, with 5 left.
                    int progressPercentage =
                            (int) (((float) reviewedCount / (float) studyGoalNumberOfQuestions) * 100);
                    studyGoalProgressBar.setProgress(progressPercentage);
                    questionsLeftTextView.setText(String.valueOf(questionsLeft));
                    questionsLeftTextView.setVisibility(View.VISIBLE);
                    studyGoalReachedImageview.setVisibility(View.GONE);
                }
            } else {
                // With nothing reviewed today, the bar is empty and the full goal is shown as
                // remaining.
                studyGoalProgressBar.setProgress(0);
                questionsLeftTextView.setText(String.valueOf(studyGoalNumberOfQuestions));
                questionsLeftTextView.setVisibility(View.VISIBLE);
                studyGoalReachedImageview.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Opens a text share chooser with a message and a store link for this app. The link alone is
     * swapped in for one specific package, and a toast is shown when no app can handle the share.
     */
    public void shareApp() {
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");

        final Intent chooserIntent = Intent.createChooser(intent, getString(R.string.share_via));

        String longName = getResources().getString(R.string.longName);
        String appPackageName = TestZappApplication.getAppContext().getPackageName();

        String linkText = "https://play.google.com/store/apps/details?id=" + appPackageName;

        String messageText = "I am using this " + getResources()
                .getString(R.string.app_name) +
                " App from Skyscape. Please check it out!\n" +
                linkText;
        try {
            intent.putExtra(Intent.EXTRA_TEXT, messageText);
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString(Intent.EXTRA_TEXT, linkText);

            Bundle extras = new Bundle();
            extras.putBundle("com.facebook.katana", facebookBundle);

            chooserIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, extras);
            chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(chooserIntent);
        } catch(ActivityNotFoundException e) {
            Toast.makeText(SharedValues.baseActivityContext, getResources()
                    .getString(R.string.install_app_to_share), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public void showOpenQuestionListIcon() {
        showQuestionList.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true for every URL, so the WebView never navigates by itself. Web links open in the
     * external browser and anything else is ignored.
     */
    private boolean handleWebViewProtocols(final WebView view, String str) {

        if(str.startsWith("http:") || str.startsWith("https:") || str.contains("www")) {

            final String newUrl;
            if(str.contains("www")) {
                newUrl = "http://" + str.substring(str.indexOf("www"));
            } else {
                newUrl = str;
            }

            // Loading is stopped and the browser is opened on the UI thread, because the WebView
            // callbacks may arrive elsewhere.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    view.stopLoading();
                    AppUtils.openInExternalBrowser(newUrl, getActivity());
                }
            });
        }

        return true;
    }

    /**
     * Composes an ask-expert email to the tutor address. The subject names the title and question
     * number, and the body is a question link followed by the user's note.
     */
    private void openEmailToAskExpertWithNotesData(String textnotes) {
        String emailId = getTutorEmail();
        String edition = getResources().getString(R.string.longName);
        int questionNumber = mQuestionList.get(mQuestionIndex)
                .getId();

        String subjectText = String.format(getResources().
                        getString(R.string.ask_expert_email_subject),
                edition, questionNumber);
        // Purchased users send their purchased product id; everyone else sends the title's in-app
        // product id.
        String productId = "";
        if (datamanager.isPurchasedUser()) {
            productId = PrefUtils.getPurchasedProductId();
        } else {
            productId = BaseActivity.title.getCurrentEditionInAppProductID();
        }
        String ask_expert_tutor_link = String.format(getResources()
                        .getString(R.string.ask_expert_tutor_link),
                productId, questionNumber);
        String questionInformation = ask_expert_tutor_link + "\n\n" + textnotes;
        String emailBody = questionInformation;
        // Below Android R, the mailto SENDTO query finds email apps and the first match is
        // targeted with ACTION_SEND carrying the extras. From R on, a VIEW mailto intent is
        // started directly and any failure shows a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectText);
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            List<ResolveInfo> packages =
                    getActivity().getPackageManager()
                            .queryIntentActivities(emailIntent, 0);
            // When no email app resolves, an alert asks the user to install one.
            if (packages.size() == 0) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getResources()
                                .getString(R.string.shortName))
                        .setMessage(getResources()
                                .getString(R.string.install_email_client))
                        .setPositiveButton("OK", null)
                        .show();

            } else {
                ResolveInfo best = packages.get(0);
                String intentName = best.activityInfo.packageName;
                String className = best.activityInfo.name;
                emailIntent.setAction(Intent.ACTION_SEND);
                emailIntent.setComponent(new ComponentName(intentName, className));
                startActivity(emailIntent);
            }
        } else {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectText);
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);

            try{
                startActivity(emailIntent);
            } catch (Exception e) {
                Toast.makeText(getActivity(), "No email application found", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Falls back to the resource address when the shared value is null, empty, or the literal text
     * "null".
     */
    public String getTutorEmail() {
        if(BaseActivity.tutorEmail != null) {
            if(!BaseActivity.tutorEmail.equals("null") &&
                    !BaseActivity.tutorEmail.equals("")) {
                return BaseActivity.tutorEmail;
            } else {
                return getResources().getString(R.string.ask_expert_email_id);
            }
        } else {
            return getResources().getString(R.string.ask_expert_email_id);
        }
    }

    /**
     * Does nothing when no popup was ever created; otherwise hides both the popup and its
     * container and clears the shown flag.
     */
    public void dismissNotesPopUp() {
        if (mNotesPopupWindow != null) {
            mNotesPopupWindow.dismiss();
            mNotesPopupContainer.setVisibility(View.INVISIBLE);
            mIsNotesPopShown = false;
        }
    }

    /**
     * Syncs the toggle with the stored bookmark for the current question. The listener is detached
     * while the checked state is set, so restoring the saved state does not run toggleBookmark.
     */
    private void setBookmarkBtnState() {
        Question currentQuestion = mQuestionList.get(mQuestionIndex);
        mIsQuestionBookmarked = AppUtils.checkIfQuestionIsBookmarked(getActivity().getApplicationContext(), currentQuestion.getId());
        mBookmarkBtn.setOnCheckedChangeListener(null);
        mBookmarkBtn.setChecked(mIsQuestionBookmarked);
        mBookmarkBtn.setOnCheckedChangeListener(mBookmarkBtnChangeListener);

        // When opened from bookmarks, the last saved note is read after 500 ms and the notes popup
        // opens if one exists.
        if(isComingFromBookmark) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Load the notes
                    strTextNotesInDB =
                            mQuestionManager.getLastAddedTextNotes(USER_ID, mEdition,
                                    mQuestionList.get(mQuestionIndex)
                                            .getId(), 0);
                    if (strTextNotesInDB != null && !strTextNotesInDB.equals("")) {
                        addOrEditNotesWithAskExpert(false);
                    }
                }
            }, 500);
        }
    }

    private CompoundButton.OnCheckedChangeListener mBookmarkBtnChangeListener;

    /**
     * Runs after the toggle has already flipped. A bookmarked question asks before removal; an
     * unbookmarked one is bookmarked at once, and then the user is offered the chance to add a
     * note.
     */
    private void toggleBookmark() {
        if (mIsQuestionBookmarked) {
            String title = getResources().getString(R.string.shortName);
            String positiveButtonText = getResources().getString(R.string.label_continue);
            String negativeButtonText = getResources().getString(R.string.label_cancel);
            String message = getResources().getString(R.string.alert_bookmark_removal);
            DialogInterface.OnClickListener okButtonAction =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming removal also deletes the question's saved notes.
                            unbookmarkQuestionAndShowToast();
                            deleteTextNotesInDBForCurrentQuestion();
                        }
                    };

            DialogInterface.OnClickListener cancelButtonAction =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling puts the toggle back to checked without running the
                            // listener again.
                            mBookmarkBtn.setOnCheckedChangeListener(null);
                            mBookmarkBtn.setChecked(true);
                            mBookmarkBtn.setOnCheckedChangeListener(mBookmarkBtnChangeListener);
                        }
                    };
            Dialog dialog =
                    DialogUtils.getTwoButtonDialog(getActivity(), title, message,
                            positiveButtonText, okButtonAction, negativeButtonText, cancelButtonAction);
            dialog.show();
        } else {
            bookmarkQuestionAndShowToast();
            String title = getResources().getString(R.string.shortName);
            String positiveButtonText = getResources().getString(R.string.label_continue);
            String negativeButtonText = getResources().getString(R.string.label_cancel);
            String message = getResources().getString(R.string.msg_confirm_add_notes);
            DialogInterface.OnClickListener okButtonAction =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addOrEditNotesWithAskExpert(false);
                        }
                    };
            Dialog dialog =
                    DialogUtils.getTwoButtonDialog(getActivity(), title, message,
                            positiveButtonText, okButtonAction, negativeButtonText, null);
            dialog.show();
        }
    }

    /**
     * Deletes the notes saved for the current question for this user and edition.
     */
    private void deleteTextNotesInDBForCurrentQuestion() {
        mQuestionManager.deleteTextNotesInDBForCurrentQuestion(USER_ID, mEdition, mQuestionList.get(mQuestionIndex)
                .getId());
    }

    /**
     * Clears the bookmark in memory, on the toggle and in storage, and confirms it with a toast.
     */
    private void unbookmarkQuestionAndShowToast() {
        Question currentQuestion = mQuestionList.get(mQuestionIndex);
        mIsQuestionBookmarked = false;
        mBookmarkBtn.setOnCheckedChangeListener(null);
        mBookmarkBtn.setChecked(false);
        mBookmarkBtn.setOnCheckedChangeListener(mBookmarkBtnChangeListener);
        AppUtils.removeBookmarkForQuestion(getActivity().getApplicationContext(), currentQuestion.getId());
        Toast.makeText(getActivity(), getResources()
                .getString(R.string.msg_question_unbookmarked), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Sets the bookmark in memory, on the toggle and in storage, confirms it with a toast, and
     * logs two analytics events with the topic and question number.
     */
    private void bookmarkQuestionAndShowToast() {
        Question currentQuestion = mQuestionList.get(mQuestionIndex);
        mIsQuestionBookmarked = true;
        mBookmarkBtn.setOnCheckedChangeListener(null);
        mBookmarkBtn.setChecked(true);
        mBookmarkBtn.setOnCheckedChangeListener(mBookmarkBtnChangeListener);
        AppUtils.addQuestionToBookmarks(getActivity().getApplicationContext(), currentQuestion.getId());
        Toast.makeText(getActivity(), getResources()
                .getString(R.string.msg_question_bookmarked), Toast.LENGTH_SHORT)
                .show();
        Map<String, String> attr = new HashMap<>();
        attr.put("TopicName", mDisplayName);
        attr.put("QuestionNumber", currentQuestion.getId().toString());
        mAnalyticsManager.logFirebaseEvent("Bookmarked_Page", attr);
        mAnalyticsManager.logFirebaseEvent("Used_Bookmark", new HashMap<>());
    }

    private void setupCorrectChoiceDialog() {
        mCorrectOptionDialog = new AlertDialog.Builder(getActivity()).create();
        mCorrectOptionDialog.setCanceledOnTouchOutside(false);
        mCorrectOptionDialog.setTitle(getResources().getString(R.string.shortName));
        mCorrectOptionDialog.setMessage(getResources()
                .getString(R.string.correct_answer_msg));
    }

    /**
     * OK saves the quiz results, stops the timer and starts the home activity; the quiz stays
     * unfinished.
     */
    private void setupOnPauseDialog() {
        mOnPauseDialog = new AlertDialog.Builder(getActivity()).create();
        mOnPauseDialog.setCanceledOnTouchOutside(false);
        mOnPauseDialog.setTitle(getResources().getString(R.string.shortName));
        mOnPauseDialog.setMessage(getResources()
                .getString(R.string.msg_quiz_pause));
        mOnPauseDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getResources().getString(R.string.label_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        performQuizPauseOperation();
                        Timer.getInstance().stopTimer();
                        Intent i = new Intent(getActivity().getApplicationContext(), HomeActivity.class);
                        startActivity(i);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // An unfinished timed quiz saves its remaining time whenever the screen pauses.
        if (mQuizByUser != null) {
            if (mQuizByUser.isTimedMode() && !mQuizByUser.isCompleted()) {
                updateQuizTimeInDB();
            }
        }
        // The pause start is recorded so getTimeTaken can leave the paused span out of the answer
        // time.
        reviewProgressManager.setPauseStartInstance(SystemClock.uptimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pause stop pairs with the start written in onPause; both are zeroed when a question
        // loads and after getTimeTaken reads them.
        reviewProgressManager.setPauseStopInstance(SystemClock.uptimeMillis());
    }

    /**
     * Grading finalizes the quiz, stops the timer and opens the grade screen. The other button
     * closes the dialog and, on phones, opens the question list.
     */
    private void setupQuizCompletionDialog() {
        mQuizCompletionDialog = new AlertDialog.Builder(getActivity());
        mQuizCompletionDialog.setCancelable(false);
        mQuizCompletionDialog.setTitle(getResources().getString(R.string.shortName));
        mQuizCompletionDialog.setMessage(getResources()
                .getString(R.string.msg_quiz_complete));

        mQuizCompletionDialog.setPositiveButton(getResources().getString(R.string.btn_grade_option),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        performQuizCompletionOperation();
                        Timer.getInstance().stopTimer();
                        showGradeScreen();
                    }
                });
        mQuizCompletionDialog.setNegativeButton(getResources().getString(R.string.btn_review_option),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (!isTablet) {
                            iSplitScreen.openQuestionList();
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The positive button stores UNATTEMPTED, so the question stays answerable. The negative
     * button stores a wrong attempt and shows the explanation with a scroll to the answer.
     */
    private void setupIncorrectChoiceDialog() {
        mIncorrectOptionDialog = new AlertDialog.Builder(getActivity());
        mIncorrectOptionDialog.setCancelable(false);
        mIncorrectOptionDialog.setTitle(getResources().getString(R.string.shortName));
        mIncorrectOptionDialog.setMessage(getResources().getString(R.string.incorrect_answer_msg));

        mIncorrectOptionDialog.setPositiveButton(getResources().getString(R.string.positive_button_txt),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        markUnattempted();
                    }
                });

        mIncorrectOptionDialog.setNegativeButton(getResources().getString(R.string.negative_button_txt),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        markAttemptedWrong();
                        mShouldScrollToAnswer = true;
                        showExplanation(mQuestionList.get(mQuestionIndex));
                        dialog.cancel();
                    }
                });
    }

    /**
     * Exam mode always stores the temporary correct status. Otherwise no earlier status gives
     * plain correct, while any earlier status, such as a wrong try, gives the multiple-attempts
     * status.
     */
    private void saveCorrectQuestionStatus(Question question) {

        QuestionStatus status =
                mQuestionManager.getStatusOfQuestion(USER_ID, mEdition, question.getId());
        if (mQuizByUser != null && mQuizByUser.isExamMode()) {
            mQuestionManager.submitQuestionResponse(USER_ID, mEdition,
                    QuestionManager.QuestionResponseStatus.TEMPORARY_CORRECT_ANSWER.getIndex(),
                    question.getId(), mUserAnswer, DateUtils.getCurrentDateInUTC(), getTimeTaken());
        } else {
            if (status == null) {
                mQuestionManager.submitQuestionResponse(USER_ID, mEdition,
                        QuestionManager.QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER.getIndex(),
                        question.getId(), mUserAnswer, DateUtils.getCurrentDateInUTC(), getTimeTaken());
            } else {
                mQuestionManager
                        .submitQuestionResponse(
                                USER_ID,
                                mEdition,
                                QuestionManager.QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER_MULTIPLE_ATTEMPTS
                                        .getIndex(), question.getId(), mUserAnswer, DateUtils.getCurrentDateInUTC(),
                                getTimeTaken());
            }
        }
        // Each mark method clears mUserAnswer after writing it, so a later write cannot reuse an
        // old answer.
        mUserAnswer = null;
    }

    /**
     * Stores the wrong-answer status for the current question, temporary in exam mode, with the
     * pending answer and time taken.
     */
    private void markAttemptedWrong() {
        Question question = mQuestionList.get(mQuestionIndex);
        if (mQuizByUser != null && mQuizByUser.isExamMode()) {
            mQuestionManager.submitQuestionResponse(USER_ID, mEdition,
                    QuestionManager.QuestionResponseStatus.TEMPORARY_WRONG.getIndex(),
                    question.getId(), mUserAnswer, DateUtils.getCurrentDateInUTC(), getTimeTaken());
        } else {
            mQuestionManager.submitQuestionResponse(USER_ID, mEdition,
                    QuestionManager.QuestionResponseStatus.ATTEMPTED_WRONG_ANSWER.getIndex(),
                    question.getId(), mUserAnswer, DateUtils.getCurrentDateInUTC(), getTimeTaken());
        }
        mUserAnswer = null;
    }

    /**
     * Stores UNATTEMPTED with the pending answer. loadUpdatedQuestion then treats the question as
     * not yet answered.
     */
    private void markUnattempted() {
        Question question = mQuestionList.get(mQuestionIndex);
        mQuestionManager.submitQuestionResponse(USER_ID, mEdition,
                QuestionManager.QuestionResponseStatus.UNATTEMPTED.getIndex(),
                question.getId(), mUserAnswer, DateUtils.getCurrentDateInUTC(), getTimeTaken());
        mUserAnswer = null;
    }

    /**
     * Writes a temporary skip only when the question has no status yet, so an answer already given
     * is kept. stopInstance is set here because this path skips checkAnswer.
     */
    private void markTemporarySkip() {
        Question question = mQuestionList.get(mQuestionIndex);
        QuestionStatus status = mQuestionManager.getStatusOfQuestion(USER_ID, mEdition, question.getId());
        stopInstance = SystemClock.uptimeMillis();

        if (status == null) {
            mQuestionManager.submitQuestionResponse(USER_ID, mEdition,
                    QuestionManager.QuestionResponseStatus.TEMPORARY_SKIPPED.getIndex(),
                    question.getId(), mUserAnswer, DateUtils.getCurrentDateInUTC(), getTimeTaken());
        }
        mUserAnswer = null;
    }

    /*
     * Fetches the stored answer of the user for the question and shows it,
     * converted according to the question type, along with the rationale.
     */
    private void showExplanation(final Question question) {

        // In an unfinished exam the stored answer is put back into the widgets, but the rationale,
        // statistics and footer stay hidden and mIsExplanationShown stays false.
        if (mQuizByUser != null && mQuizByUser.isExamMode() && !mQuizByUser.isCompleted()) {
            mIsExplanationShown = false;
            mRationaleView.setVisibility(View.GONE);
            questionStatisticsGroup.setVisibility(View.GONE);
            challengeYourFriendFooter.setVisibility(View.GONE);
        } else {
            // Outside that case, the host refreshes this question's status in the list before the
            // explanation is shown.
            iSplitScreen.updateQuestionStatus(question);
            mIsExplanationShown = true;
            mRationaleView.setVisibility(View.VISIBLE);
            updateStudyGoalProgressBar();
            updateChallengeYourFriendComponent();
            challengeYourFriendFooter.setVisibility(View.VISIBLE);
        }
        Handler handler = new Handler();
        // Falls back to type 1 when the type id cannot be parsed as a number.
        int type = 1;
        try {
            type = Integer.parseInt(question.getTypeId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean showOptionChoiceNumerically =
                getResources().getBoolean(R.bool.option_choice_numerical);
        String userAnswer =
                mQuestionManager.getUserAnswerForQuestion(USER_ID, mEdition, question.getId());
        // A question that has a status but no stored answer cannot be redrawn. The user is offered
        // a reset instead, which also closes the split screen.
        if (userAnswer == null || userAnswer.equals("")) {
            showResetQuestionDialog(question.getId());
            return;
        }
        HashMap<Integer, String> userAnswerMap = new HashMap<>();
        ArrayList<Integer> recyclerviewListSelectedChoices = new ArrayList<>();
        ArrayList<String> finalUserSelectedOptions = new ArrayList<>();

        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                finalUserSelectedOptions = new ArrayList<>();
                recyclerviewListSelectedChoices = new ArrayList<>();
                // The stored answer is comma-separated zero-based indexes. With letters 0→A and
                // 2→C; numerically 0→1 and 2→3. For example "0, 2" gives [0, 2] and [A, C].
                userAnswer = userAnswer.replace(" ", "");
                String[] answers = userAnswer.split(",");
                for (int i = 0; i < answers.length; i++) {
                    String answer = answers[i];
                    int index = Integer.parseInt(answer);
                    recyclerviewListSelectedChoices.add(Integer.valueOf(index));
                    if (!showOptionChoiceNumerically) {
                        finalUserSelectedOptions.add(Character.toString((char) (Integer.parseInt(answer) + 65)));
                    } else {
                        finalUserSelectedOptions.add(String.valueOf(Integer.parseInt(answer) + 1));
                    }
                }
                break;
            // Type 5 answers map by position: the first comma-separated value goes to key 0.
            case 5:
                String[] options = userAnswer.split(",");
                for (int i = 0; i < options.length; i++) {
                    String s = options[i];
                    userAnswerMap.put(i, s);
                }
                break;
            // Types 8 and 9 use one-based blank keys, matching how updateUserAnswers stores them.
            case 8:
            case 9:
                options = userAnswer.split(",");
                for (int i = 0; i < options.length; i++) {
                    String s = options[i];
                    mUserAnswers.put(i + 1, s);
                }
                break;
        }
        // Question-bank titles build the rationale page inline; other titles load the rationale
        // file from the HTML folder.
        if (getResources().getBoolean(R.bool.title_type_question_bank)) {
            String questionRationale = getRationaleHtmlPage(mQuestionList.get(mQuestionIndex));
            mRationaleView.loadDataWithBaseURL("", questionRationale, "text/html", "utf-8",
                    null);
        } else {
            String rationalePath = mLocationForHTMLFiles + File.separator +
                    mQuestionList.get(mQuestionIndex)
                            .getRationale();
            mRationaleView.loadUrl(rationalePath);
        }

        switch (type) {
            case 1:
            case 2:
            case 4:
                List<Integer> finalRecyclerviewListSelectedChoices1 =
                        recyclerviewListSelectedChoices;
                handler.postDelayed(() -> {
                    // Delayed so that the RecyclerView has bound its rows
                    for (int i = 0; i < mOptionListRecyclerView.getChildCount(); i++) {
                        if (finalRecyclerviewListSelectedChoices1.contains(i)) {
                            mOptionsListRecyclerViewAdapter.addSelectedItem(i);
                        }
                    }
                    mOptionsListRecyclerViewAdapter.notifyDataSetChanged();
                    // In an unfinished exam the list stays clickable so the answer can change;
                    // otherwise the restored choice is locked.
                    if (mQuizByUser != null && mQuizByUser.isExamMode() && !mQuizByUser.isCompleted()) {
                        mOptionListRecyclerView.setClickable(true);
                        mOptionListRecyclerView.setEnabled(true);
                    } else {
                        mOptionListRecyclerView.setClickable(false);
                        mOptionListRecyclerView.setEnabled(false);
                    }
                }, 100);

                break;
            case 3:
                // Dragging is allowed only in an unfinished exam. In every other case the restored
                // order is read-only.
                mReorderListView.setDragEnabled(mQuizByUser != null && mQuizByUser.isExamMode() && !mQuizByUser.isCompleted());
                if (finalUserSelectedOptions.size() > 0) {
                    ArrayList<String> finalUserSelectedOptions1 = finalUserSelectedOptions;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The labels built above put the list back in the user's order; with
                            // letters, a stored "2,0,1" shows C, A, B.
                            ArrayList<ReorderOptionsArrayAdapter.ListItem> data =
                                    getReorderListDataForUserAnswer(question, finalUserSelectedOptions1);
                            mReorderAdapter = new ReorderOptionsArrayAdapter(getActivity().getApplicationContext(), data);
                            mReorderListView.setAdapter(mReorderAdapter);
                            setListViewHeightBasedOnChildren(mReorderListView);
                        }
                    }, 100);
                }
                break;
            case 5:
                // The fill-blank adapter shows answers and the user's entries only outside an
                // unfinished exam.
                if (mQuizByUser != null && mQuizByUser.isExamMode() && !mQuizByUser.isCompleted()) {
                    mFillBlanksAdapter.setShowExplanation(false);
                } else {
                    mFillBlanksAdapter.setShowExplanation(true);
                    mFillBlanksAdapter.setUserAnswers(userAnswerMap);
                }
                break;
            case 6:
                mOptionListView.setClickable(false);
                ArrayList<String> finalUserSelectedOptions1 = finalUserSelectedOptions;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A read-only type 6 adapter is rebuilt with the answer labels and no
                        // selection listener.
                        mOptionsAdapter = new QuestionOptionsAdapter(getActivity()
                                .getApplicationContext(), null, question, true, finalUserSelectedOptions1, mLocationsForImageFiles) {
                            @Override
                            protected void displayEnlargedImage(File imgFile) {
                                QuestionFragment.this.displayEnlargedImage(imgFile);
                            }
                        };
                        mOptionListView.setAdapter(mOptionsAdapter);
                        mOptionListView.setClickable(false);
                        mOptionListView.setEnabled(false);
                        mOptionsAdapter.notifyDataSetChanged();
                    }
                }, 100);
                break;
            case 7:
                // The stored type 7 value is a list string, so its first and last characters are
                // removed before splitting on commas for the read-only adapter.
                String userSelectedOptionsInAnswer =
                        userAnswer.substring(1, userAnswer.length() - 1);
                ArrayList<String> finalUserSelectedOptions2 =
                        new ArrayList<>(Arrays.asList(userSelectedOptionsInAnswer.split(",")));
                mOptionListView.setClickable(false);
                mOptionListRecyclerView.setClickable(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMatchOptionAdapter = new MatchTheColumnMultipleChoiceAdapter(getActivity(),
                                question, true,
                                finalUserSelectedOptions2, null);
                        mMatchColumnMultipleOptionListView.setAdapter(mMatchOptionAdapter);
                        mMatchColumnMultipleOptionListView.setClickable(false);
                        mMatchColumnMultipleOptionListView.setEnabled(false);
                        mMatchOptionAdapter.notifyDataSetChanged();
                    }
                }, 100);
                break;
            case 8:
            case 9:
                // userAnswer is not null here, so the branch depends only on mIsExplanationShown.
                // In an unfinished exam the picks are replayed into the dropdown adapter;
                // otherwise a results adapter replaces it.
                if (userAnswer == null || !mIsExplanationShown) {
                    if (mUserAnswers.size() > 0) {
                        boolean isMAQuestionType = Integer.parseInt(question.getTypeId()) == 9;
                        for (Map.Entry<Integer, String> userAnswersEntry : mUserAnswers.entrySet()) {
                            if (isMAQuestionType) {
                                ArrayList<Integer> userAnswers = new ArrayList<>();
                                // Type 9 values hold several indexes joined with dashes, such as
                                // "1-3" for options 1 and 3.
                                String[] userAnswerInString = userAnswersEntry.getValue().split("-");
                                for (String item : userAnswerInString) {
                                    userAnswers.add(Integer.parseInt(item));
                                }
                                updateUserAnswers(question, userAnswersEntry.getKey(), userAnswers);
                            } else {
                                updateUserAnswers(question, userAnswersEntry.getKey(), Integer.parseInt(userAnswersEntry.getValue()));
                            }
                        }
                    }
                } else {
                    ResultsAdapter titleDropDownAdapter = new ResultsAdapter(question, mUserAnswers);
                    mFillBlankList.setAdapter(titleDropDownAdapter);
                }
                break;

            case 10:
            case 11:
                // Existing table views are removed, each '#'-separated part is parsed back into
                // mSelectedTableOptions, and then the tables are rebuilt with the current
                // explanation flag.
                resetOptionsTableView();
                String[] answer = userAnswer.split("#");
                for (int i = 0; i < question.getNumberOfOptionsTables(); i++) {
                    extractUserSubmittedAnswer(answer[i], question, i);
                }

                createOptionsTables(question);
                break;
        }

        // Outside exams the submit button is re-evaluated, which turns it into ask-expert for
        // answered questions when that feature is on.
        if (mQuizByUser == null || !mQuizByUser.isExamMode()) {
            disableSubmitBtnClick();
        }
        // When every quiz question now has a status, the pause button is relabelled finish.
        if (mQuizByUser != null && checkEndOfQuiz()) {
            mPauseFinishButton.setText(getResources()
                    .getString(R.string.btn_finish));
        }
    }

    /**
     * One-button dialog that resets the question's stored state and then closes the split screen.
     */
    private void showResetQuestionDialog(int questionId) {
        DialogInterface.OnClickListener buttonBehaviour = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mQuestionManager.resetQuestion(datamanager.getUSER_ID(), datamanager.getEdition(), questionId);
                iSplitScreen.finishSplitScreen();
            }
        };

        DialogUtils.getOneButtonDialog(requireContext(), "Action Required", "Something went wrong, " +
                "please reset the question and attempt again", "Reset", buttonBehaviour)
                .show();
    }

    /**
     * Removes any table containers from the options container; a null list means no tables are
     * present.
     */
    private void resetOptionsTableView() {
        if(optionsTableContainers != null) {
            for (int i = 0; i < optionsTableContainers.size(); i++) {
                mOptionsContainer.removeView(optionsTableContainers.get(i));
            }
            optionsTableContainers = null;
        }
    }

    /**
     * Parses one table's stored answer; "0" means an empty selection. Rows split on '|' and
     * columns on ','. Type 10 lowers each column by one and keys rows from 1, so "2,3|1" gives
     * {1:[1,2], 2:[0]}.
     */
    private void extractUserSubmittedAnswer(String s, Question question, int tableIndex) {
        HashMap<Integer, TreeSet<Integer>> userOptions = new HashMap<>();
        if(s.equals("0")) {
            if(tableIndex < mSelectedTableOptions.size()) {
                mSelectedTableOptions.set(tableIndex, userOptions);
            } else {
                mSelectedTableOptions.add(userOptions);
            }
        } else {
            String[] rows = s.split("\\|");
            for(int j = 0; j< rows.length; j++) {
                String[] columns = rows[j].split(",");
                TreeSet<Integer> userColumns = new TreeSet<>();
                for (String column : columns) {
                    // Type 11 keeps column numbers as stored. Paragraph tables key rows by
                    // position; other tables key them by the row's highlighted column index minus
                    // one.
                    if(question.getTypeId().equals(String.valueOf(11))) {
                        userColumns.add(Integer.parseInt(column));
                    } else {
                        userColumns.add(Integer.parseInt(column) - 1);
                    }
                }
                if(question.getTypeId().equals(String.valueOf(11))) {
                    if(question.getOptionsTables().get(tableIndex).isParagraph()) {
                        userOptions.put(j, userColumns);
                    } else {
                        userOptions.put(question.getOptionsTables().get(tableIndex).getHighlightedColumnsIndex().get(j) - 1, userColumns);
                    }
                } else {
                    userOptions.put(j + 1, userColumns);
                }
            }
            // The map replaces an existing entry for this table index or is appended, keeping list
            // positions equal to table positions.
            if (tableIndex < mSelectedTableOptions.size()) {
                mSelectedTableOptions.set(tableIndex, userOptions);
            } else {
                mSelectedTableOptions.add(userOptions);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("question_index", mQuestionIndex);
    }

    /**
     * A saved index overrides the argument index. The views are built before the first question
     * loads, and the arrow listeners are attached afterward.
     */
    private void loadQuestion(@Nullable Bundle savedInstanceState, @NonNull View rootView) {

        if (savedInstanceState != null) {
            mQuestionIndex = savedInstanceState.getInt("question_index");
        }

        initViews(rootView);
        loadUpdatedQuestion(mQuestionIndex);

        mBtnBottomRight.setOnClickListener(mClickListener);
        mBtnBottomLeft.setOnClickListener(mClickListener);

    }

    /**
     * Clears the previous question's widgets and state, then shows the question at questionIndex
     * with the widget for its type. Answered questions go straight to their explanation.
     */
    private void loadUpdatedQuestion(int questionIndex) {


        mIsExplanationShown = false;

        // Selection holders are created on first use. The maps are TreeMaps so iterating them
        // follows key order.
        if (mSelectedOptions == null) {
            mSelectedOptions = new ArrayList<>();
        }
        if (mSelectedOptionsMap == null) {
            mSelectedOptionsMap = new TreeMap<>();
        }
        if (mSelectedMultipleMatchOptions == null) {
            mSelectedMultipleMatchOptions = new ArrayList<>();
        }
        if (mSelectedMultipleMatchOptionsMap == null) {
            mSelectedMultipleMatchOptionsMap = new TreeMap<>();
        }

        if (mSelectedTableOptions == null) {
            mSelectedTableOptions = new ArrayList<>();
        }

        // On the first question, exam mode colours the grade text white, while other modes dim the
        // previous arrow.
        if (questionIndex == 0) {
            if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                mGradeButton.setTextColor(Color.WHITE);
            } else {
                mBtnBottomLeft.setAlpha(0.5f);
            }
        }

        // On the last question, exam mode colours the skip text white, while other modes dim the
        // next arrow.
        if (questionIndex == mQuestionList.size() - 1) {
            if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                mSkipButton.setTextColor(Color.WHITE);
            } else {
                mBtnBottomRight.setAlpha(0.5f);
            }

        }

        // Once every quiz question has a status, a completed quiz hides the pause button and an
        // unfinished one relabels it finish.
        if (mQuizByUser != null && checkEndOfQuiz()) {
            if (mQuizByUser.isCompleted()) {
                mPauseFinishButton.setVisibility(View.GONE);
            } else {
                mPauseFinishButton.setText(getResources()
                        .getString(R.string.btn_finish));
            }
        }

        Question currentQuestion = mQuestionList.get(questionIndex);


        if (currentQuestion != null) {

            int currentQuestionID = currentQuestion.getId();
            int currentQuestionStatus =
                    mQuestionManager.getQuestionAttemptStatus(USER_ID,
                            mEdition, currentQuestion.getId());
            // An unattempted question is blocked with the expired dialog when there is no active
            // subscription, serial number or voucher purchase. The return skips the header,
            // widgets, bookmark state and rating counter.
            if (currentQuestionStatus == QuestionManager.QuestionResponseStatus.UNATTEMPTED.getIndex()
                    && !BillingUtilsKt.isInAppSubscriptionModelActive() && !PrefUtils.isSerialNumberAvailable() && !PrefUtils.isVoucherBasedPurchase()) {
                BillingUtilsKt.showInAppOrSubscriptionExpiredDialog(getActivity());
                return;
            }

            String secondaryId = currentQuestion.getSecondaryId();
            if (secondaryId != null) {
                // The header shows the secondary id when present, parsed as an integer; otherwise
                // it shows the question id.
                int sid = Integer.parseInt(secondaryId);
                String formatted = String.format(getResources()
                        .getString(R.string.title_activity_questions), sid);
                mHeaderLabel.setText(formatted);
            } else {
                mHeaderLabel.setText(getResources()
                        .getString(R.string.title_activity_questions, currentQuestionID));
            }
            // Question-bank titles wrap the question HTML in a page and rewrite a quoted image
            // path to a file URL; other titles load the HTML file from disk.
            if (getResources().getBoolean(R.bool.title_type_question_bank)) {
                String text = currentQuestion.getQuestionHtml();
                if (currentQuestion.getQuestionHtml()
                        .contains("<img")) {
                    text = setImgFilePath(text);
                }
                text = getQuestionHtmlPageWithString(text);
                mQuestionView.loadDataWithBaseURL("", text, "text/html", "utf-8", null);
            } else {
                String questionLoadingPath =
                        mLocationForHTMLFiles + File.separator + currentQuestion.getQuestionHtml();
                mQuestionView.loadUrl(questionLoadingPath);
            }

            int type = Integer.parseInt(currentQuestion.getTypeId());
            // Starts the answer clock and zeroes both pause markers, so only pauses during this
            // question are left out.
            startInstance = SystemClock.uptimeMillis();

            reviewProgressManager.setPauseStartInstance(0);
            reviewProgressManager.setPauseStopInstance(0);
            // Every widget is hidden and every selection holder is cleared before the one for this
            // type is built.
            mReorderListView.setVisibility(View.GONE);
            mFillBlankList.setVisibility(View.GONE);
            mMatchColumnMultipleOptionListView.setVisibility(View.GONE);
            mOptionListView.setVisibility(View.GONE);
            mOptionListRecyclerView.setVisibility(View.GONE);
            resetOptionsTableView();
            mSelectedMultipleMatchOptionsMap.clear();
            mSelectedMultipleMatchOptions.clear();
            mSelectedOptions.clear();
            mUserAnswers.clear();
            mSelectedOptionsMap.clear();
            mSelectedTableOptions.clear();

            switch (type) {
                case 1:
                case 4:
                    SkyscapeApplicationsUtils.hidekeyboard(getActivity(), mFillBlankList);
                    loadSingleOptionQuestion(currentQuestion);
                    break;
                case 2:
                    SkyscapeApplicationsUtils.hidekeyboard(getActivity(), mFillBlankList);
                    mOptionListRecyclerView.setVisibility(View.VISIBLE);
                    mOptionsListRecyclerViewAdapter =
                            new OptionsListRecyclerViewAdapter(getActivity().getApplicationContext(),
                                    mLocationsForImageFiles, currentQuestion, this, mQuizByUser) {
                                @Override
                                protected void displayEnlargedImage(File imgFile) {
                                    QuestionFragment.this.displayEnlargedImage(imgFile);
                                }
                            };
                    mOptionListRecyclerView.setAdapter(mOptionsListRecyclerViewAdapter);
                    break;
                case 3:
                    SkyscapeApplicationsUtils.hidekeyboard(getActivity(), mFillBlankList);
                    mReorderListView.setVisibility(View.VISIBLE);
                    ArrayList<ReorderOptionsArrayAdapter.ListItem> data =
                            getReorderListData(currentQuestion);
                    mReorderAdapter = new ReorderOptionsArrayAdapter(getActivity().getApplicationContext(), data);
                    mReorderListView.setAdapter(mReorderAdapter);
                    setListViewHeightBasedOnChildren(mReorderListView);
                    break;
                case 6:
                    SkyscapeApplicationsUtils.hidekeyboard(getActivity(), mFillBlankList);
                    mOptionListView.setVisibility(View.VISIBLE);
                    // The same selector listener goes to the adapter for the per-row selectors and
                    // to the list itself.
                    mOptionsAdapter = new QuestionOptionsAdapter(getActivity().getApplicationContext(), mMatchColumnSelector, currentQuestion, false, null, mLocationsForImageFiles) {
                        @Override
                        protected void displayEnlargedImage(File imgFile) {
                            QuestionFragment.this.displayEnlargedImage(imgFile);
                        }
                    };
                    mOptionListView.setAdapter(mOptionsAdapter);
                    mOptionListView.setOnItemSelectedListener(mMatchColumnSelector);
                    break;
                case 5:
                    mFillBlankList.setVisibility(View.VISIBLE);
                    // The adapter reports whether every blank has input, which turns submit on or
                    // off.
                    mFillBlanksAdapter = new FillBlanksAdapter(getActivity(),
                            currentQuestion, false,
                            new FillBlanksAdapter.onUserAttemptedAnswerListener() {
                                @Override
                                public void onAllOptionsAttempted(boolean flag) {
                                    if (flag) {
                                        enableSubmitBtnClick();
                                    } else {
                                        disableSubmitBtnClick();
                                    }
                                }
                            });
                    mFillBlankList.setAdapter(mFillBlanksAdapter);
                    break;
                case 7:
                    SkyscapeApplicationsUtils.hidekeyboard(getActivity(), mFillBlankList);
                    mMatchColumnMultipleOptionListView.setVisibility(View.VISIBLE);
                    mMatchOptionAdapter = new MatchTheColumnMultipleChoiceAdapter(getActivity(),
                            currentQuestion, false,
                            null, new MatchTheColumnMultipleChoiceAdapter.onOptionClickListener() {
                        @Override
                        public void onPerformClick(String option, String optionsLHS) {
                        }

                        @Override
                        public void onOptionChecked(String value, String optionsLHS, String optionsRHS) {
                            // Checking adds the right-hand value under its left-hand label; an
                            // empty value is stored but does not re-run submitButtonStatus.
                            if (mSelectedMultipleMatchOptionsMap.get(optionsLHS) != null) {
                                mSelectedMultipleMatchOptionsMap.get(optionsLHS).add(optionsRHS);
                            } else {
                                List<String> selectedOption = new ArrayList<>();
                                selectedOption.add(optionsRHS);
                                mSelectedMultipleMatchOptionsMap.put(optionsLHS, selectedOption);
                            }
                            if (optionsRHS.length() != 0) {
                                submitButtonStatus();
                            }
                        }

                        @Override
                        public void onOptionUnchecked(String value, String optionsLHS, String optionsRHS) {
                            if (mSelectedMultipleMatchOptionsMap.get(optionsLHS) != null) {
                                mSelectedMultipleMatchOptionsMap.get(optionsLHS).remove(optionsRHS);
                                if (mSelectedMultipleMatchOptionsMap.get(optionsLHS).isEmpty()) {
                                    mSelectedMultipleMatchOptionsMap.remove(optionsLHS);
                                }
                            }
                            if (optionsRHS.length() != 0) {
                                submitButtonStatus();
                            }
                        }
                    });
                    mMatchColumnMultipleOptionListView.setAdapter(mMatchOptionAdapter);
                    break;
                case 8:
                case 9:
                    mFillBlankList.setVisibility(View.VISIBLE);
                    // Tapping a blank's select control opens the option sheet for that blank's
                    // number.
                    mTitleDropDownAdapter = new TitleDropDownAdapter(currentQuestion) {
                        @Override
                        protected void onSelectClicked(int index) {
                            showOptions(currentQuestion, index);
                        }
                    };
                    mFillBlankList.setAdapter(mTitleDropDownAdapter);
                    break;
                case 10:
                case 11:
                    createOptionsTables(currentQuestion);
                    break;
            }
            // Questions with any status other than unattempted or temporarily skipped go straight
            // to their explanation, without scrolling.
            if (currentQuestionStatus != QuestionManager.QuestionResponseStatus.UNATTEMPTED.getIndex() && currentQuestionStatus != QuestionManager.QuestionResponseStatus.TEMPORARY_SKIPPED.getIndex()) {
                mShouldScrollToAnswer = false;
                showExplanation(currentQuestion);
            }
            setBookmarkBtnState();
        }
        // Counts every load toward the rating prompt, including repeat visits to the same
        // question.
        setRatingFlag();
    }

    private List<OptionsTableContainer> optionsTableContainers;

    /**
     * Puts each table in its own container below the previous one with a 25 dp gap, holding a bold
     * header and the table view. An existing selection map at that index is reused so restored
     * answers appear; otherwise an empty one is appended.
     */
    private void createOptionsTables(Question question) {
        List<Question.OptionsTable> optionsTables = question.getOptionsTables();
        optionsTableContainers = new ArrayList<>();
        for (int i = 0; i < optionsTables.size(); i++) {
            OptionsTableContainer optionsTableContainer =
                    new OptionsTableContainer(getActivity().getApplicationContext());
            // A generated id is needed so the next container can use a BELOW rule against this
            // one.
            optionsTableContainer.setId(View.generateViewId());
            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            if (i != 0) {
                containerLayoutParams
                        .setMargins(0, (int) TypedValue
                                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()),
                                0, 0);
                containerLayoutParams.addRule(RelativeLayout.BELOW, optionsTableContainers.get(i - 1).getId());
            }
            TextView headertextView = new TextView(activityContext);
            headertextView.setText(optionsTables.get(i).getMainHeader());
            headertextView.setTextSize(15);
            headertextView.setTextColor(activityContext.getResources().getColor(R.color.normalTextColor));
            headertextView.setTypeface(null, Typeface.BOLD);
            optionsTableContainer.addView(headertextView);


            OptionsTableView optionsTableView = new OptionsTableView(activityContext);
            HashMap<Integer, TreeSet<Integer>> userSelection = null;
            if (i < mSelectedTableOptions.size()) {
                userSelection = mSelectedTableOptions.get(i);
            } else {
                userSelection = new HashMap<>();
                mSelectedTableOptions.add(userSelection);
            }
            // The adapter gets the table's answer, the explanation flag and whether a quiz is
            // active, plus the listener that gates submit.
            optionsTableView.setOptionsTableAdapter(new OptionsTableAdapter(question, optionsTables.get(i), activityContext, userSelectionListener, userSelection,
                    optionsTables.get(i).getAnswer(), mIsExplanationShown, mQuizByUser != null, i));

            optionsTableContainer.addView(optionsTableView);
            optionsTableContainer.setLayoutParams(containerLayoutParams);
            mOptionsContainer.addView(optionsTableContainer);
            optionsTableContainers.add(optionsTableContainer);
            // Type 11 turns submit on as soon as its tables exist, without waiting for a
            // selection.
            if (Integer.parseInt(question.getTypeId()) == 11) {
                enableSubmitBtnClick();
            }
        }
    }

    private void setRatingFlag() {
        PrefUtils.increaseQuestionCount();
        // The rating prompt is flagged on the 10th question load and on every 25th: 10, 25, 50, 75
        // and so on.
        if (PrefUtils.getQuestionCount() != 0 && (PrefUtils.getQuestionCount() == 10 || PrefUtils.getQuestionCount() % 25 == 0)) {
            PrefUtils.setToShowRateTheApp(true);
        }
    }

    private void showOptions(final Question question, final int questionNumber) {
        // The sheet gets this blank's option map, its current answer, and multi-select mode when
        // the type is 9.
        ListSelectorBottomSheet listSelectorBottomSheet = new ListSelectorBottomSheet(getActivity(), (HashMap<Integer, String>) question.getOptionsMap().get(questionNumber), mUserAnswers.get(questionNumber), (Integer.parseInt(question.getTypeId()) == 9)) {
            @Override
            protected void onOptionSelected(int index) {
                updateUserAnswers(question, questionNumber, index);
            }

            @Override
            protected void onOptionsSelected(ArrayList<Integer> indexList) {
                updateUserAnswers(question, questionNumber, indexList);
            }
        };
        listSelectorBottomSheet.show();
    }

    /**
     * Shows the chosen option's text for the blank and stores its index. Submit turns on only when
     * every blank has an answer.
     */
    private void updateUserAnswers(Question question, int number, int index) {
        String text = question.getOptionsMap()
                .get(number)
                .get(index);
        mTitleDropDownAdapter.setSelectedOptionText(number, text);
        mUserAnswers.put(number, String.valueOf(index));
        switchSubmitButtonClickable(question);
    }

    /**
     * Shows the picks comma-joined and stores them dash-joined: [1, 3] shows "1,3" and stores
     * "1-3". An empty pick list removes the blank's answer and turns submit off.
     */
    private void updateUserAnswers(Question question, int number, ArrayList<Integer> indexList) {
        StringBuilder builder = new StringBuilder();
        String separator = "";
        for (int index : indexList) {
            builder.append(separator)
                    .append(index);
            separator = ",";
        }
        mTitleDropDownAdapter.setSelectedOptionText(number, builder.toString());
        if (builder.length() == 0) {
            mUserAnswers.remove(number);
            disableSubmitBtnClick();
        } else {
            mUserAnswers.put(number, builder.toString()
                    .replace(",", "-"));
            switchSubmitButtonClickable(question);
        }
    }

    /**
     * Returns early and leaves the button unchanged if any blank in the question map has no answer
     * yet.
     */
    private void switchSubmitButtonClickable(Question question) {
        for (int key : question.getQuestionMap()
                .keySet()) {
            if (!mUserAnswers.containsKey(key)) {
                return;
            }
        }
        enableSubmitBtnClick();
    }

    /**
     * Rebuilds mSelectedMultipleMatchOptions when every left-hand label has a pick, sorting each
     * list in place first: [C, A] becomes "[A, C]". Otherwise submit turns off.
     */
    private void submitButtonStatus() {
        mSelectedMultipleMatchOptions.clear();
        int numberOfMatchingPairsMade = mSelectedMultipleMatchOptionsMap.size();

        if (numberOfMatchingPairsMade == mQuestionList.get(mQuestionIndex)
                .getOptionsLHS()
                .size()) {

            for (Map.Entry<String, List<String>> entry : mSelectedMultipleMatchOptionsMap.entrySet()) {
                List<String> optionsRHS = entry.getValue();
                Collections.sort(optionsRHS);
                String optionsRHSToString = optionsRHS.toString();
                mSelectedMultipleMatchOptions.add(optionsRHSToString);
            }
            enableSubmitBtnClick();
        } else {
            disableSubmitBtnClick();
        }
    }

    private String setImgFilePath(String text) {
        int first = text.indexOf("'"), last = text.lastIndexOf("'");
        String imagePath = text.substring(first + 1, last);

        for (String path : mLocationsForImageFiles) {
            String fullPath = path + File.separator + imagePath;
            if (new File(fullPath).exists()) {
                text = text.replace(imagePath, "file://" + fullPath);
            }
        }
        return text;
    }

    /**
     * Builds the starting reorder list with option keys sorted, so the first order shown does not
     * depend on the map's order.
     */
    private ArrayList<ReorderOptionsArrayAdapter.ListItem> getReorderListData(Question question) {
        Map<String, String> options = question.getOptions();
        ArrayList<String> sorted = new ArrayList<>(options.keySet());
        Collections.sort(sorted);

        ArrayList<ReorderOptionsArrayAdapter.ListItem> result =
                new ArrayList<ReorderOptionsArrayAdapter.ListItem>();
        for (String text : sorted) {
            result.add(new ReorderOptionsArrayAdapter.ListItem(text, options.get(text)));
        }
        return result;
    }

    /**
     * Builds the reorder list in the user's saved label order, taking each label's text from the
     * question's options.
     */
    private ArrayList<ReorderOptionsArrayAdapter.ListItem> getReorderListDataForUserAnswer(Question question,
                                                                                           ArrayList<String> userSelectedOptions) {
        Map<String, String> options = question.getOptions();

        ArrayList<ReorderOptionsArrayAdapter.ListItem> result =
                new ArrayList<ReorderOptionsArrayAdapter.ListItem>();
        for (String text : userSelectedOptions) {
            result.add(new ReorderOptionsArrayAdapter.ListItem(text, options.get(text)));
        }
        return result;
    }

    /**
     * Shows the option recycler for single-answer types. The anonymous adapter sends image taps to
     * the fragment's enlarged view.
     */
    private void loadSingleOptionQuestion(Question question) {

        if (mSelectedOptions == null) {
            mSelectedOptions = new ArrayList<>();
        }
        mSelectedOptions.clear();
        mReorderListView.setVisibility(View.GONE);
        mFillBlankList.setVisibility(View.GONE);
        mMatchColumnMultipleOptionListView.setVisibility(View.GONE);
        mOptionListRecyclerView.setVisibility(View.VISIBLE);
        mOptionsListRecyclerViewAdapter =
                new OptionsListRecyclerViewAdapter(getActivity().getApplicationContext(),
                        mLocationsForImageFiles, question, this, mQuizByUser) {
                    @Override
                    protected void displayEnlargedImage(File imgFile) {
                        QuestionFragment.this.displayEnlargedImage(imgFile);
                    }
                };
        mOptionListRecyclerView.setAdapter(mOptionsListRecyclerViewAdapter);
    }

    /**
     * The posted close also shows the explanation with a scroll to the answer; pause and back can
     * cancel it through mRunnable.
     */
    private void showcorrectOptionDialog() {
        mCorrectOptionDialog.show();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mCorrectOptionDialog.dismiss();
                mShouldScrollToAnswer = true;
                showExplanation(mQuestionList.get(mQuestionIndex));
            }
        };
        mHandler.postDelayed(mRunnable, INTERVAL_DIALOG);
    }

    /**
     * Wraps a question fragment in a full page with inline styles and a relative stylesheet link.
     * The caller loads it with an empty base URL.
     */
    private String getQuestionHtmlPageWithString(String question) {

        return "<!doctype html><html><head>"
                + "<style> body { font-family:Avenir Next !important; font-size:18 !important;background-color:#f5f4f2}</style> "
                + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> "
                + "<title>TestZapp</title> <link href=\"./testZapp.css\" rel=\"stylesheet\" type=\"text/css\"></head>"
                + " <body> <div id=\"middle\" " +
                "style=\"padding-left:5px;padding-right:5px;\">" + question + " </div></body></html>";
    }

    /**
     * Same page frame as the question, with a bold answer line and a labelled rationale section
     * above the rationale HTML.
     */
    private String getRationaleHtmlPage(Question question) {

        String rationale = question.getRationale();

        return "<!doctype html><html><head>"
                + " <style> body { font-family:Avenir Next !important; font-size:18 !important;background-color:#f5f4f2}</style> "
                + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> "
                + "<title>TestZapp</title> <link href=\"./testZapp.css\" rel=\"stylesheet\" type=\"text/css\"></head>"
                + " <body> <div id=\"middle\" " +
                "style=\"padding-left:5px;padding-right:5px;\"> <b>Answer: " + question.getAnswer() + "</b>" +
                "<br><br> " +
                "<b><font color=\"#FF5733\"><i>Rationale: </i></font></b>" +
                rationale +
                "<br> </div></body></html>";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both WebViews are destroyed when the fragment is destroyed, if initViews ever created
        // them.
        if (mQuestionView != null) {
            mQuestionView.destroy();
        }
        if (mRationaleView != null) {
            mRationaleView.destroy();
        }

    }

    /**
     * Grades the question at index i from the selection state of its type, stores the result and
     * elapsed time, updates the correct-answer streak, and fills the statistics texts.
     */
    private void checkAnswer(int i) {

        String today =
                reviewProgressManager.regularDateFormat.format(Calendar.getInstance().getTime());

        SharedPreferences preferences =
                TestZappApplication.getAppContext().getSharedPreferences(TestZappApplication.getAppContext().getPackageName(),
                        Context.MODE_PRIVATE);

        // The study-goal reward is granted at most once a day. It fires when today's count, read
        // before this answer is saved, is one below the goal; with a goal of 10, that is the tenth
        // answer.
        if (!preferences.getString("ReceivedLastMetSGRewardOn", "")
                .contentEquals(today)) {
            if (mQuestionManager
                    .getTodaysNumberOfQuestions(today,
                            datamanager.getUSER_ID(),
                            datamanager.getEdition()) ==
                    (StudyGoal.getStudyGoalObject()
                            .getNumberOfQuestions() - 1)) {
                SkyscapeRewardsManager.Companion.storeRewardRuleInSharedPreferances("Testzapp Meet Study Goal");
                preferences.edit()
                        .putString("ReceivedLastMetSGRewardOn", today)
                        .apply();
            }
        }

        Log.v(TAG, "loadUpdatedQuestion()");

        Question currentQuestion = mQuestionList.get(i);
        // Grading time ends here; getTimeTaken measures from startInstance to this point.
        stopInstance = SystemClock.uptimeMillis();
        int type = Integer.parseInt(currentQuestion.getTypeId());
        List<String> correctAnswers = currentQuestion.getCorrectOptions();
        boolean isOptionChoiceNumerical =
                getResources().getBoolean(R.bool.option_choice_numerical);
        List<String> userAnswers = new ArrayList<>();
        List<String> userAnswersInIndex = new ArrayList<>();
        switch (type) {
            case 1:
                // The zero-based index is stored, and its label is compared with the correct
                // options: index 2 is compared as "C", or as "3" numerically.
                mUserAnswer = String.valueOf(mSelectedOptions.get(0));
                String answerIndex;
                if (isOptionChoiceNumerical) {
                    answerIndex = String.valueOf(mSelectedOptions.get(0) + 1);
                } else {
                    answerIndex = Character.toString((char) (mSelectedOptions.get(0) + 65));
                }

                // Exam mode only records the result. Practice mode also shows a dialog, and a
                // wrong practice answer is stored only through the incorrect dialog's buttons.
                if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                    if (currentQuestion.getCorrectOptions()
                            .contains(answerIndex)) {
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        markAttemptedWrong();
                    }
                } else {
                    if (currentQuestion.getCorrectOptions()
                            .contains(answerIndex)) {
                        showcorrectOptionDialog();
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        endCorrectlyAnsweredStreak();
                        mIncorrectOptionDialog.show();
                    }
                }

                break;
            case 2:
                // Type 2 matches as sets through mutual containsAll, so order does not matter. The
                // stored answer is the index list without brackets, such as "0, 2".
                for (int val : mSelectedOptions) {
                    userAnswersInIndex.add(String.valueOf(val));
                    if (isOptionChoiceNumerical) {
                        userAnswers.add(String.valueOf(val + 1));
                    } else {
                        userAnswers.add(Character.toString((char) (val + 65)));
                    }
                }
                mUserAnswer = userAnswersInIndex.toString();
                mUserAnswer = mUserAnswer.substring(1, mUserAnswer.length() - 1);
                if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                    if (userAnswers.containsAll(correctAnswers) && correctAnswers.containsAll(userAnswers)) {
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        markAttemptedWrong();
                    }
                } else {
                    if (userAnswers.containsAll(correctAnswers) && correctAnswers.containsAll(userAnswers)) {
                        showcorrectOptionDialog();
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        endCorrectlyAnsweredStreak();
                        mIncorrectOptionDialog.show();
                    }
                }

                break;
            case 3:
                correctAnswers = currentQuestion.getCorrectOptions();
                ArrayList<ReorderOptionsArrayAdapter.ListItem> userAnswersListItem =
                        mReorderAdapter.getAllItems();
                ArrayList<String> userAnswerList = new ArrayList<>();
                userAnswers = new ArrayList<>();
                // Type 3 compares the labels in list order with the correct options, so order
                // matters. Indexes are stored: labels C, A, B store "2, 0, 1".
                for (ReorderOptionsArrayAdapter.ListItem listItem : userAnswersListItem) {
                    if (isOptionChoiceNumerical) {
                        userAnswerList.add(listItem.index);
                        userAnswers.add(String.valueOf(Integer.parseInt(listItem.index) - 1));
                    } else {
                        userAnswerList.add(listItem.index);
                        userAnswers.add(String.valueOf((Integer.valueOf(listItem.index.charAt(0)) - 65)));
                    }
                }

                mUserAnswer = userAnswers.toString();
                mUserAnswer = mUserAnswer.substring(1, mUserAnswer.length() - 1);

                if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                    if (correctAnswers.equals(userAnswerList)) {
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        markAttemptedWrong();
                    }
                } else {
                    if (correctAnswers.equals(userAnswerList)) {
                        showcorrectOptionDialog();
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        endCorrectlyAnsweredStreak();
                        mIncorrectOptionDialog.show();
                    }
                }

                break;
            case 4:
                // Type 4 is graded like type 1: a single index whose label must be among the
                // correct options.
                mUserAnswer = String.valueOf(mSelectedOptions.get(0));
                String userAnswerIndex;
                if (isOptionChoiceNumerical) {
                    userAnswerIndex = String.valueOf(mSelectedOptions.get(0) + 1);
                } else {
                    userAnswerIndex = Character.toString((char) (mSelectedOptions.get(0) + 65));
                }
                if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                    if (currentQuestion.getCorrectOptions()
                            .contains(userAnswerIndex)) {
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        markAttemptedWrong();
                    }
                } else {
                    if (currentQuestion.getCorrectOptions()
                            .contains(userAnswerIndex)) {
                        showcorrectOptionDialog();
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        endCorrectlyAnsweredStreak();
                        mIncorrectOptionDialog.show();
                    }
                }

                break;
            case 6:
                // Type 6 compares labels in row order, since mSelectedOptions was built from a
                // TreeMap, so each row must match its own correct pick.
                for (int val : mSelectedOptions) {
                    userAnswersInIndex.add(String.valueOf(val));
                    if (isOptionChoiceNumerical) {
                        userAnswers.add(String.valueOf(val + 1));
                    } else {
                        userAnswers.add(Character.toString((char) (val + 65)));
                    }
                }
                mUserAnswer = userAnswersInIndex.toString();
                mUserAnswer = mUserAnswer.substring(1, mUserAnswer.length() - 1);
                if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                    if (correctAnswers.equals(userAnswers)) {
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        markAttemptedWrong();
                    }
                } else {
                    if (correctAnswers.equals(userAnswers)) {
                        showcorrectOptionDialog();
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        endCorrectlyAnsweredStreak();
                        mIncorrectOptionDialog.show();
                    }
                }

                break;
            case 5:
                // The expected answer is lowercased and compared exactly with the adapter's answer
                // string.
                String answer = currentQuestion.getAnswer();
                answer = answer.toLowerCase();
                mUserAnswer = mFillBlanksAdapter.getUserAnswers();
                if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                    if (mUserAnswer.equals(answer)) {
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        markAttemptedWrong();
                    }
                } else {
                    if (mUserAnswer.equals(answer)) {
                        showcorrectOptionDialog();
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        endCorrectlyAnsweredStreak();
                        mIncorrectOptionDialog.show();
                    }
                }

                break;
            case 7:
                // Type 7 turns each left-hand entry's sorted pick list into colon-joined text and
                // compares the whole list, in order, with the correct options.
                for (String val : mSelectedMultipleMatchOptions) {
                    userAnswers.add(String.valueOf(val));
                    if (isOptionChoiceNumerical) {
                        userAnswersInIndex.add(val.substring(1, val.length() - 1)
                                .replaceAll(",", ":"));
                    } else {
                        userAnswersInIndex.add(val.substring(1, val.length() - 1)
                                .replaceAll(",", ":")
                                .replaceAll(" ", ""));
                    }
                }
                List<String> correctAnswersList = Arrays.asList((String[]) correctAnswers.toArray());
                mUserAnswer = Collections.singletonList(userAnswersInIndex)
                        .toString();
                if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                    if (correctAnswersList.equals(userAnswersInIndex)) {
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        markAttemptedWrong();
                    }
                } else {
                    if (correctAnswersList.equals(userAnswersInIndex)) {
                        showcorrectOptionDialog();
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        endCorrectlyAnsweredStreak();
                        mIncorrectOptionDialog.show();
                    }
                }

                break;
            case 8:
            case 9:
                // Every blank in the answer map must equal the stored string; the loop stops at
                // the first mismatch. Blanks answered but not in the map are ignored.
                boolean isAnswerCorrect = true;
                boolean isExamMode = mQuizByUser != null && mQuizByUser.isExamMode();
                for (Map.Entry<Integer, String> entry : currentQuestion.getAnswersMap()
                        .entrySet()) {
                    int questionNumber = entry.getKey();
                    String correctAnswer = entry.getValue();
                    String userSubmittedAnswer = mUserAnswers.get(questionNumber);
                    isAnswerCorrect = correctAnswer.equals(userSubmittedAnswer);
                    if (!isAnswerCorrect) {
                        break;
                    }
                }
                // The stored answer joins the values with commas and no spaces, so {1:"2",
                // 2:"0-3"} gives "2,0-3".
                userAnswers = new ArrayList<>(mUserAnswers.values());
                mUserAnswer = userAnswers.toString();
                mUserAnswer = mUserAnswer.substring(1, mUserAnswer.length() - 1);
                mUserAnswer = mUserAnswer.replace(" ", "");
                if (isAnswerCorrect) {
                    incrementCorrectlyAnsweredStreak();
                    saveCorrectQuestionStatus(currentQuestion);
                    if (!isExamMode) {
                        showcorrectOptionDialog();
                    }
                } else {
                    endCorrectlyAnsweredStreak();
                    if (isExamMode) {
                        markAttemptedWrong();
                    } else {
                        mIncorrectOptionDialog.show();
                    }
                }
                break;
            case 10:
            case 11:
                // isAllTableAnswerCorrect also sets mUserAnswer, which the save and mark methods
                // then store.
                if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                    if (isAllTableAnswerCorrect(currentQuestion)) {
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        markAttemptedWrong();
                    }
                } else {
                    if (isAllTableAnswerCorrect(currentQuestion)) {
                        showcorrectOptionDialog();
                        saveCorrectQuestionStatus(currentQuestion);
                        incrementCorrectlyAnsweredStreak();
                    } else {
                        endCorrectlyAnsweredStreak();
                        mIncorrectOptionDialog.show();
                    }
                }
        }

        int timeTaken = (int) (getTimeTaken() / 1000);
        if (isTablet) {
            correctPercentStatTextview.setTextSize(15f);
            timeTakenTextview.setTextSize(15f);
        }
        // Times above 60 seconds show minutes and seconds, so 125 seconds reads "2 m 5 s"; shorter
        // times show whole seconds.
        String timeTakenText = timeTaken > 60 ? "Elapsed time\n" + (timeTaken / 60) + " m " +
                timeTaken % 60 + " s" : "Elapsed time\n" + getTimeTaken() / 1000 + " seconds";
        timeTakenTextview.setText(timeTakenText);

        // Only one product key shows the share of peers who answered correctly, rounded: 72.6
        // becomes "73%".
        if (TestZappApplication.getAppContext().getResources()
                .getString(R.string.product_key_name)
                .contentEquals("crnclex_rn")) {
            float correctPercentage =
                    Float.parseFloat(ChallengeAFriendManager.Companion.getCorrectPercentForQuestion((mQuestionList.get(mQuestionIndex))
                            .getId()));
            String correctPercentageText =
                    (Math.round(correctPercentage)) + "% peers answered correctly.";
            correctPercentStatTextview.setText(correctPercentageText);
        }

    }

    /**
     * Joins each table's answer with '#', such as "2,3|1#0", and compares the result with the
     * joined correct answers as exact text.
     */
    private boolean isAllTableAnswerCorrect(Question question) {
        String userAnswers = "";
        String correctAnswers = "";
        for (int i = 0; i < mSelectedTableOptions.size(); i++) {
            if (i != 0) {
                userAnswers = userAnswers.concat("#");
                correctAnswers = correctAnswers.concat("#");
            }
            userAnswers = userAnswers.concat(makeAnswerFromUserSelection(mSelectedTableOptions.get(i), question));
            correctAnswers = correctAnswers.concat(question.getOptionsTables().get(i).getAnswer());
        }
        mUserAnswer = userAnswers;
        return userAnswers.equals(correctAnswers);
    }

    /**
     * Turns one table's selection into stored text. An empty map gives "0"; otherwise rows are
     * separated by '|' and ascending columns by ','. Type 10 adds one to each column, so {1:[1,2],
     * 2:[0]} gives "2,3|1".
     */
    private String makeAnswerFromUserSelection(HashMap<Integer, TreeSet<Integer>> userSelection, Question question) {
        Iterator<Integer> rowIterator;
        Iterator<Integer> columnIterator;
        StringBuilder ans = new StringBuilder("");
        if (userSelection.isEmpty()) {
            ans = new StringBuilder(String.valueOf(0));
            return ans.toString();
        } else {
            rowIterator = userSelection.keySet().iterator();
        }
        while (rowIterator.hasNext()) {
            int key = rowIterator.next();
            columnIterator = userSelection.get(key).iterator();

            while (columnIterator.hasNext()) {
                int val = columnIterator.next();
                if (question.getTypeId().equals(String.valueOf(11))) {
                    ans.append(val);
                } else {
                    ans.append(val + 1);
                }

                if (columnIterator.hasNext()) {
                    ans.append(",");
                }
            }
            if (rowIterator.hasNext()) {
                ans.append("|");
            }
        }
        return ans.toString();
    }

    /**
     * Increments the stored current streak and raises the longest streak when the new value passes
     * it.
     */
    private void incrementCorrectlyAnsweredStreak() {
        int currentStreak = sharedPreferences.getInt(getString(R.string.correctly_answered_streak), 0);
        currentStreak++;
        sharedPreferences.edit().putInt(getString(R.string.correctly_answered_streak), currentStreak)
                .apply();
        int longestStreak = sharedPreferences.getInt(getString(R.string.current_longest_streak), 0);
        if (longestStreak < currentStreak) {
            sharedPreferences.edit().putInt(getString(R.string.current_longest_streak), currentStreak)
                    .apply();
        }
    }

    /**
     * Saves the current streak as the longest if it is higher, then resets the current streak to
     * zero.
     */
    private void endCorrectlyAnsweredStreak() {
        int streak = sharedPreferences.getInt(getString(R.string.correctly_answered_streak), 0);
        int currentLongestStreak = sharedPreferences.getInt(getString(R.string.current_longest_streak), 0);

        if (currentLongestStreak < streak) {
            sharedPreferences.edit().putInt(getString(R.string.current_longest_streak), streak)
                    .apply();
        }

        sharedPreferences.edit().putInt(getString(R.string.correctly_answered_streak), 0)
                .apply();
    }

    /**
     * Single click handler for the footer arrows, submit, grade, skip, pause and list buttons,
     * chosen by view id.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.prev_question:
                    if (mQuestionIndex > 0) {
                        // Outside a quiz, moving onto a custom-quiz question that is not in a
                        // completed quiz is refused with a dialog.
                        if (mQuizByUser == null
                                && datamanager.isCustomQuizQuestion(mQuizQuestions, mQuestionIndex - 1)
                                && !isCustomQuizCompleted(mQuizQuestions, mQuestionIndex - 1)) {
                            showNoActionOnCustomQuizIndividually();
                            return;
                        }
                        mQuestionIndex--;
                        resetViews();
                        loadUpdatedQuestion(mQuestionIndex);
                        mBtnBottomRight.setAlpha(1f);
                        if (mQuestionIndex == 0) {
                            mBtnBottomLeft.setAlpha(0.5f);
                        }
                    }
                    break;

                case R.id.next_question:
                    nextQuestionAction();
                    break;

                case R.id.submitSection:
                    // The submit slot doubles as the ask-expert button, and its current label
                    // decides which action runs.
                    if (mSubmit.getText()
                            .toString()
                            .equals(getResources()
                                    .getString(R.string.label_submit))) {
                        // Types 3, 5 and 7 to 11 are graded right away because their widgets
                        // already gate the button. Other types need at least one pick recorded.
                        if (!mIsExplanationShown) {
                            int type =
                                    Integer.parseInt(mQuestionList.get(mQuestionIndex).getTypeId());
                            switch (type) {
                                case 3:
                                case 5:
                                    checkAnswer(mQuestionIndex);
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    checkAnswer(mQuestionIndex);
                                    break;
                                case 10:
                                case 11:
                                    checkAnswer(mQuestionIndex);
                                    break;
                                default:
                                    if (mSelectedOptions.size() > 0 || mSelectedMultipleMatchOptions.size() > 0) {
                                        checkAnswer(mQuestionIndex);
                                    }
                            }

                            // Outside a quiz, or in a completed one, the host refreshes this
                            // question's status. In an active quiz, exam mode moves to the next
                            // question, and the return skips the finish-label check below.
                            if(mQuizByUser == null || mQuizByUser.isCompleted()) {
                                iSplitScreen.updateQuestionStatus(mQuestionList.get(mQuestionIndex));
                            } else {
                                if (mQuizByUser.isExamMode()) {
                                    nextQuestionAction();
                                }
                                iSplitScreen.updateTimedQuestions();
                                return;
                            }
                        }
                    } else if (mSubmit.getText()
                            .toString()
                            .equals(getResources()
                                    .getString(R.string.label_ask_expert))) {
                        String title = getResources().getString(R.string.shortName);
                        String positiveButtonText = getResources()
                                .getString(R.string.label_continue);
                        String negativeButtonText = getResources()
                                .getString(R.string.label_cancel);
                        String message = "";
                        int questionId = mQuestionList.get(mQuestionIndex).getId();
                        boolean isAlreadyAsked = mQuestionManager.getHasAskedExpertForQuestion(USER_ID,
                                mEdition, questionId);
                        if (isAlreadyAsked) {
                            message = getResources()
                                    .getString(R.string.msg_already_asked_expert);
                        } else {
                            message = getResources()
                                    .getString(R.string.msg_ask_expert);
                        }
                        DialogInterface.OnClickListener okButtonAction =
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        initAskExpertWorkFlow();
                                    }
                                };
                        Dialog dialog =
                                DialogUtils.getTwoButtonDialog(getActivity(), title, message,
                                        positiveButtonText, okButtonAction, negativeButtonText, null);
                        dialog.show();
                    }
                    if (mQuizByUser != null && checkEndOfQuiz()) {
                        mPauseFinishButton.setText(getResources()
                                .getString(R.string.btn_finish));
                    }
                    break;
                case R.id.grade_btn_RL:
                    // Grading is offered only in an unfinished exam.
                    if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                        if (!mQuizByUser.isCompleted()) {
                            mQuizCompletionDialog.show();
                        }
                    }
                    break;
                case R.id.skip_btn_RL:
                    // Exam mode records a temporary skip before moving on; other modes just move
                    // to the next question.
                    if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                        markTemporarySkip();
                    }
                    nextQuestionAction();
                    break;
                case R.id.toolbar_header_pause:
                    // When every question has a status in an unfinished quiz, the completion
                    // dialog opens; otherwise the pause dialog does. Any pending correct-dialog
                    // close is cancelled.
                    if (mQuizByUser != null) {
                        if (checkEndOfQuiz() && !mQuizByUser.isCompleted()) {
                            mQuizCompletionDialog.show();
                        } else {
                            mOnPauseDialog.show();
                        }
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacks(mRunnable);
                    }
                    break;

                case R.id.toolbar_header_back:
                    iSplitScreen.openQuestionList();
                    break;


            }
        }
    };

    /**
     * Reloads all of the user's quizzes and returns true when a completed quiz contains the id at
     * position and that position is a custom-quiz question. A new QuestionManager replaces the
     * field on every call.
     */
    private boolean isCustomQuizCompleted(ArrayList<Integer> customQuizQuestions, int position) {
        mQuestionManager = new QuestionManager(getActivity().getContentResolver());
        allQuizesByUser = mQuestionManager.getAllQuizesByUser(datamanager.getUSER_ID(),
                datamanager.getEdition());
        inProgressQuizes = new ArrayList<Quiz>();
        completedQuizes = new ArrayList<Quiz>();

        for (int i = 0; i < allQuizesByUser.size(); i++) {
            Quiz q = allQuizesByUser.get(i);

            if (q.isCompleted()) {
                completedQuizes.add(q);
            } else {
                inProgressQuizes.add(q);
            }
        }

        for (int i = 0; i < completedQuizes.size(); i++) {
            int questionIndexOnCustomQuiz = customQuizQuestions.get(position);

            List<Integer> completedCustomQuizQuestions = getQuizQuestions(completedQuizes.get(i));
            if (completedCustomQuizQuestions.contains(questionIndexOnCustomQuiz) &&
                    datamanager.isCustomQuizQuestion(customQuizQuestions, position)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the quiz's comma-separated id string into integers. An empty string gives an empty
     * list.
     */
    private ArrayList<Integer> getQuizQuestions(Quiz quiz) {
        ArrayList<Integer> list = new ArrayList<>();
        String[] questions = TextUtils.split(quiz.getQuestions(), ",");
        for (String question : questions) {
            list.add(Integer.valueOf(question));
        }
        return list;
    }

    private void showQuestionListScreen() {
        iSplitScreen.launchQuestionListFragmentLeftSide(mQuizByUser, mQuizQuestions, mQuizByUser.getTitle());
    }

    private void showNoActionOnCustomQuizIndividually() {
        Dialog dialog = DialogUtils.getOneButtonDialog(getActivity(), getString(R.string.app_name), getString(R.string.no_action_custom_quiz_text), getString(R.string.label_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * With every result list empty, the quiz cannot be graded; it is deleted and the user goes to
     * the quiz list, or to quiz creation when no quizzes remain. Otherwise the result screen opens
     * and this activity finishes.
     */
    public void showGradeScreen() {
        Timer.getInstance().stopTimer();
        if (mQuizByUser.getCorrectQuestions().contentEquals("")
                && mQuizByUser.getCorrectMAQuestions().contentEquals("")
                && mQuizByUser.getIncorrectQuestions().contentEquals("")
                && mQuizByUser.getSkippedQuestions().contentEquals("")) {
            AlertDialog gradeAlertDialog = new AlertDialog.Builder(activityContext).create();
            gradeAlertDialog.setTitle("Alert");
            gradeAlertDialog.setMessage("We can't grade this quiz as no questions were attempted");
            gradeAlertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mQuestionManager.deleteQuiz(datamanager.getUSER_ID(), mQuizByUser.getTitle());
                    QuestionManager questionManager = new QuestionManager(activityContext.getContentResolver());
                    DataManager dataManager = DataManager.getInstance(activityContext.getApplicationContext());
                    ArrayList<Quiz> allQuizesByUser = questionManager.getAllQuizesByUser(dataManager.getUSER_ID(),
                            dataManager.getEdition());
                    updateQuestionStatistics();
                    ArrayList<Integer> questionsAvailableForQuiz = dataManager.getQuestionsAvailableForQuiz();
                    if (!allQuizesByUser.isEmpty()) {
                        Intent intent = new Intent(activityContext, GetStartedMainActivity.class);
                        intent.putExtra("questionsAvailableForQuiz", questionsAvailableForQuiz);
                        intent.putExtra("allQuizesByUser", allQuizesByUser);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activityContext, CreateQuizActivity.class);
                        startActivity(intent);
                    }
                }
            });
            gradeAlertDialog.show();
        } else if (activityContext != null) {
            Intent updatedquizResult = new Intent(activityContext, UpdatedQuizResultScreen.class);
            updatedquizResult.putExtra("Quiz", mQuizByUser);
            // Timed quizzes pass the quiz's own id list, which nextQuestionAction extends as
            // questions are visited.
            if (mQuizByUser != null && mQuizByUser.isTimedMode()) {
                updatedquizResult.putIntegerArrayListExtra("questions",
                        getQuizQuestions(mQuizByUser));
            } else {
                updatedquizResult.putIntegerArrayListExtra("questions", mQuizQuestions);
            }
            activityContext.startActivity(updatedquizResult);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Anonymous users get a dialog leading to sign-in with an ask-expert flag. Signed-in users
     * store the reward rule and open the notes popup in ask-expert mode.
     */
    private void initAskExpertWorkFlow() {
        if (PrefUtils.getSkyscapeCustomerId()
                .equals("anonymous")) {
            String title = getResources().getString(R.string.shortName);
            String message = getResources().getString(R.string.msg_sign_in_to_ask_expert);
            String buttonText = getResources().getString(R.string.label_ok);
            DialogInterface.OnClickListener okButtonAction =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("ask_expert", true);
                            getActivity().startActivity(intent);
                        }
                    };
            Dialog dialog =
                    DialogUtils.getOneButtonDialog(getActivity(), title, message, buttonText,
                            okButtonAction);
            dialog.show();
        } else {
            SkyscapeRewardsManager.Companion.storeRewardRuleInSharedPreferances("Testzapp Ask an Expert");
            addOrEditNotesWithAskExpert(true);
        }
    }

    /**
     * Records the mode for the save button and opens the popup only when notes are enabled for
     * this screen.
     */
    private void addOrEditNotesWithAskExpert(boolean isNotesBeforeAskExpert) {
        mIsNoteBeforeAskExpert = isNotesBeforeAskExpert;
        if(showNotes) {
            showNotesPopup();
        }
    }

    /**
     * Labels the save button send, save or update. Only a plain note is prefilled with the saved
     * text. Each call creates a new PopupWindow and toggles between showing and dismissing.
     */
    public void showNotesPopup() {
        if (mIsNoteBeforeAskExpert) {
            mNotesSave.setText(getResources()
                    .getString(R.string.label_send_btn));
        } else {
            mNotesSave.setText(getResources()
                    .getString(R.string.label_save_btn));
        }
        mNotesData.setText("");
        if (strTextNotesInDB != null && !strTextNotesInDB.equals("") &&
                !mIsNoteBeforeAskExpert) {
            mNotesData.setText(strTextNotesInDB);
            mNotesData.setSelection(strTextNotesInDB.length());
            mNotesSave.setText(getResources()
                    .getString(R.string.label_update_btn));
        }
        mNotesPopupWindow = new PopupWindow(mNotesPopupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mNotesPopupWindow.setFocusable(true);
        mNotesPopupWindow.setOutsideTouchable(true);
        mNotesPopupWindow.update();
        if (!mIsNotesPopShown) {
            mNotesPopupContainer.setVisibility(View.VISIBLE);
            mNotesPopupWindow.showAtLocation(mNotesPopupView, Gravity.CENTER_HORIZONTAL, 0, -40);
            mIsNotesPopShown = true;
        } else {
            mNotesPopupWindow.dismiss();
            mNotesPopupContainer.setVisibility(View.INVISIBLE);
            mIsNotesPopShown = false;
        }
        mNotesPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mNotesPopupContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Returns every widget to a neutral state before another question loads: submit off, lists
     * enabled, rationale and footer hidden, and the enlarged image closed.
     */
    public void resetViews() {
        disableSubmitBtnClick();
        mOptionListView.setClickable(true);
        mOptionListView.setEnabled(true);
        mOptionListRecyclerView.setClickable(true);
        mOptionListRecyclerView.setEnabled(true);
        mRationaleView.setVisibility(View.GONE);
        // This call refreshes the statistics texts and banners and makes the group visible; the
        // next line hides the group again until an answer is shown.
        updateChallengeYourFriendComponent();
        questionStatisticsGroup.setVisibility(View.INVISIBLE);
        challengeYourFriendFooter.setVisibility(View.GONE);
        mReorderListView.setDragEnabled(true);
        mShouldScrollToAnswer = false;
        mIsEnlargedImageShown = false;
        mScrollView.setVisibility(View.VISIBLE);
        mEnlargedImageContainer.setVisibility(View.GONE);
        // The scroll to the top is delayed 100 ms so it runs after the new content has been laid
        // out.
        new Handler().postDelayed(() -> mScrollView.scrollTo(0, 0), 100);
    }

    /**
     * Fills the statistics block for the current question from its stored status and time taken,
     * and outside exams shows the banner matching that status.
     */
    private void updateChallengeYourFriendComponent() {

        Question currentQuestion = mQuestionList.get(mQuestionIndex);
        if (currentQuestion != null) {
            questionStatisticsGroup.setVisibility(View.VISIBLE);

            String productKey = TestZappApplication.getAppContext().getResources()
                    .getString(R.string.product_key_name);

            if (productKey.contentEquals("crnclex_rn")) {
                float correctPercentage =
                        Float.parseFloat(ChallengeAFriendManager.Companion.getCorrectPercentForQuestion(currentQuestion.getId()));
                String correctPercentageText =
                        (Math.round(correctPercentage)) + "% peers answered correctly.";
                correctPercentStatTextview.setText(correctPercentageText);
            }

            QuestionManager manager =
                    new QuestionManager(TestZappApplication.getAppContext().getContentResolver());
            QuestionStatus questionStatus = manager.getTimeTakenFromDB(String.valueOf(currentQuestion.getId()),
                    datamanager.getUSER_ID(), datamanager.getEdition());
            // The stored time is in milliseconds: 95000 becomes 95 seconds, shown as "1 m 35 s".
            int timeTaken = questionStatus.getmTimeTaken() / 1000;
            String timeTakenText = timeTaken > 60 ? "Elapsed time\n" + (timeTaken / 60) + " m " +
                    timeTaken % 60 + " s" : "Elapsed time\n" + timeTaken + " seconds";
            timeTakenTextview.setText(timeTakenText);
            if (isTablet) {
                correctPercentStatTextview.setTextSize(15f);
                timeTakenTextview.setTextSize(15f);
            }
            correctStatusBannerTextview.setVisibility(View.GONE);
            correctAfterMultipleAttemptsStatusBannerTextview.setVisibility(View.GONE);
            incorrectStatusBannerTextview.setVisibility(View.GONE);
            if (mQuizByUser == null || !mQuizByUser.isExamMode()) {
                if (questionStatus.getStatus() == QuestionManager.QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER.getIndex()) {
                    correctStatusBannerTextview.setVisibility(View.VISIBLE);
                    correctAfterMultipleAttemptsStatusBannerTextview.setVisibility(View.GONE);
                    incorrectStatusBannerTextview.setVisibility(View.GONE);
                } else if (questionStatus.getStatus() == QuestionManager.QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER_MULTIPLE_ATTEMPTS.getIndex()) {
                    correctStatusBannerTextview.setVisibility(View.GONE);
                    correctAfterMultipleAttemptsStatusBannerTextview.setVisibility(View.VISIBLE);
                    incorrectStatusBannerTextview.setVisibility(View.GONE);
                } else if (questionStatus.getStatus() == QuestionManager.QuestionResponseStatus.ATTEMPTED_WRONG_ANSWER.getIndex()) {
                    correctStatusBannerTextview.setVisibility(View.GONE);
                    correctAfterMultipleAttemptsStatusBannerTextview.setVisibility(View.GONE);
                    incorrectStatusBannerTextview.setVisibility(View.VISIBLE);
                }
            }
        } else {
            questionStatisticsGroup.setVisibility(View.GONE);
            correctStatusBannerTextview.setVisibility(View.GONE);
            correctAfterMultipleAttemptsStatusBannerTextview.setVisibility(View.GONE);
            incorrectStatusBannerTextview.setVisibility(View.GONE);
        }
    }

    /**
     * Exam mode shows a greyed, non-clickable submit. Elsewhere, an answered question with
     * ask-expert enabled turns the slot into a clickable ask-expert button; otherwise it shows a
     * greyed submit.
     */
    private void disableSubmitBtnClick() {
        if (mQuizByUser != null && mQuizByUser.isExamMode()) {
            mSubmitRL.setClickable(false);
            mSubmit.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.darker_gray));
            askExpertOrSubmitImage.setImageResource(R.drawable.ic_submit_vector);
            mSubmit.setText(getResources()
                    .getString(R.string.label_submit));
        } else {
            Question currentQuestion = mQuestionList.get(mQuestionIndex);
            if (currentQuestion != null) {
                int currentQuestionStatus =
                        mQuestionManager.getQuestionAttemptStatus(USER_ID,
                                mEdition, currentQuestion.getId());
                if (currentQuestionStatus != QuestionManager.QuestionResponseStatus.UNATTEMPTED.getIndex()
                        && currentQuestionStatus != QuestionManager.QuestionResponseStatus.TEMPORARY_SKIPPED.getIndex()
                        && getResources().getBoolean(R.bool.ask_expert)) {
                    mSubmitRL.setClickable(true);
                    mSubmit.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                    mSubmit.setText(getResources()
                            .getString(R.string.label_ask_expert));
                    askExpertOrSubmitImage.setImageResource(R.drawable.ic_baseline_person_24);
                } else {
                    mSubmitRL.setClickable(false);
                    mSubmit.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.darker_gray));
                    mSubmit.setText(getResources()
                            .getString(R.string.label_submit));
                    askExpertOrSubmitImage.setImageResource(R.drawable.ic_submit_vector);
                }
            }
        }
    }

    /**
     * Always relabels the slot as submit, so calling it after an answer replaces the ask-expert
     * state.
     */
    private void enableSubmitBtnClick() {
        mSubmitRL.setClickable(true);
        mSubmit.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        askExpertOrSubmitImage.setImageResource(R.drawable.ic_submit_clickable);
        mSubmit.setText(getResources()
                .getString(R.string.label_submit));
    }

    /**
     * Sizes a ListView to fit all of its rows, so it can sit inside the outer scroll view without
     * scrolling by itself.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // One row view is reused for measuring. The total is the row heights plus the dividers
            // plus 150 px: four 100 px rows with 2 px dividers give 556.
            listItem = adapter.getView(i, listItem, listView);
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1)) + 150;
        listView.setLayoutParams(params);
    }

    /**
     * Reverses displayEnlargedImage: the image container hides, the question scroll view returns,
     * and the shared flag clears.
     */
    public void closeEnlargedImage() {
        mIsEnlargedImageShown = false;
        mEnlargedImageContainer.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);

    }

    /*
     * Called when the quiz is completed. In exam mode the temporary question
     * responses are made permanent first; then the results and the completion
     * status of the quiz are saved.
     */
    void performQuizCompletionOperation() {

        if (mQuizByUser != null && mQuizByUser.isExamMode()) {
            upateTempQuestionStatusInDBToPermanent();
        }
        saveResultsQuizInDB();
        updateQuizCompletionStatusToDB(DateUtils.getCurrentDateInUTC());
    }

    /**
     * Saves the current result lists only; the quiz stays unfinished, so it can be resumed.
     */
    void performQuizPauseOperation() {

        saveResultsQuizInDB();
    }

    /**
     * For each quiz question with a status, statuses 11, 13 and 14 become 1, 3 and 4. Every status
     * row, changed or not, gets a new date and is saved.
     */
    private void upateTempQuestionStatusInDBToPermanent() {
        /*
         * Get the questions in the Quiz.
         * For each question change its state.
         */
        String quizQuestions = mQuizByUser.getQuestions();
        String[] questions = TextUtils.split(quizQuestions, ",");
        for (String q : questions) {
            int quizQuestionId = Integer.parseInt(q);
            QuestionStatus questionStatus = mQuestionManager.getStatusOfQuestion(USER_ID,
                    mEdition, quizQuestionId);

            if (questionStatus != null) {
                switch (questionStatus.getStatus()) {
                    case 11: //temp correct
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
        // Finalized statuses can change today's reviewed count, so the study-goal bar is
        // refreshed.
        updateStudyGoalProgressBar();
    }

    /**
     * Marks the quiz completed with the given time and stores that in the quiz row.
     */
    private void updateQuizCompletionStatusToDB(String dateTime) {
        mQuizByUser.setCompleted(true);
        mQuizByUser.setCompletedTime(dateTime);
        int rowId = mQuestionManager.updateQuizCompletion(mQuizByUser);
        Log.v(TAG, "Status Updated at Quiz ID: " + rowId);
    }

    /**
     * Sorts each quiz question by its stored status into correct, multiple-attempt correct,
     * incorrect and skipped lists, with every other status counted as unattempted. Questions with
     * no status row are left out of all lists.
     */
    public void saveResultsQuizInDB() {
        String quizQuestions = mQuizByUser.getQuestions();
        String[] questions = TextUtils.split(quizQuestions, ",");
        List<Integer> correctQuestions = new ArrayList<>();
        List<Integer> correctMAQuestions = new ArrayList<>();
        List<Integer> incorrectQuestions = new ArrayList<>();
        List<Integer> skippedQuestions = new ArrayList<>();
        List<Integer> unattemptedQuestions = new ArrayList<>();

        for (String q : questions) {
            int quizQuestionId = Integer.parseInt(q);
            QuestionStatus questionStatus = mQuestionManager.getStatusOfQuestion(USER_ID,
                    mEdition, quizQuestionId);

            if (questionStatus != null) {
                switch (questionStatus.getStatus()) {
                    case 1:
                        correctQuestions.add(quizQuestionId);
                        break;

                    case 2:
                        correctMAQuestions.add(quizQuestionId);
                        break;

                    case 3:
                        incorrectQuestions.add(quizQuestionId);
                        break;

                    case 4:
                        skippedQuestions.add(quizQuestionId);
                        break;

                    default:
                        unattemptedQuestions.add(quizQuestionId);
                }
            }
        }

        mQuizByUser.setCorrectQuestions(TextUtils
                .join(",", correctQuestions));
        mQuizByUser.setCorrectMAQuestions(TextUtils
                .join(",", correctMAQuestions));
        mQuizByUser.setIncorrectQuestions(TextUtils
                .join(",", incorrectQuestions));
        mQuizByUser.setSkippedQuestions(TextUtils
                .join(",", skippedQuestions));
        mQuizByUser.setUnattemptedQuestions(TextUtils
                .join(",", unattemptedQuestions));

        int rowId = mQuestionManager.saveResultsInQuizDB(mQuizByUser);
        Log.v(TAG, "Question Status Updated at Quiz ID: " + rowId);
    }

    /**
     * True when every id in mQuizQuestions has a status other than unattempted, so temporary skips
     * count as done. It is also true when there is no quiz.
     */
    private boolean checkEndOfQuiz() {
        if (mQuizByUser != null) {
            for (int i = 0; i < mQuizQuestions.size(); i++) {

                int question = mQuizQuestions.get(i);
                QuestionStatus questionStatus = mQuestionManager.getStatusOfQuestion(USER_ID,
                        mEdition, question);

                if (questionStatus == null) {
                    return false;
                } else {
                    if (questionStatus.getStatus() == QuestionManager.QuestionResponseStatus.UNATTEMPTED.getIndex()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Takes the remaining time from the shared Timer and stores it on the quiz row.
     */
    private void updateQuizTimeInDB() {
        mAvailableQuizTime = Timer.getInstance().availableTime();
        updateAvailableQuizTimeInDB();
    }

    private void updateAvailableQuizTimeInDB() {
        mQuizByUser.setAvailableQuizTime(mAvailableQuizTime);
        int rowId = mQuestionManager.updateAvailableQuizTime(mQuizByUser);
        Log.v(TAG, "Time Updated at Quiz ID: " + rowId);
    }

    /**
     * When time runs out, the quiz is finalized and graded without asking the user.
     */
    @Override
    public void onTimerFinish() {
        timerText.setText("DONE");
        performQuizCompletionOperation();
        showGradeScreen();

    }

    @Override
    public void setTime(long timeLeft) {
        // Under an hour shows minutes and seconds, so 125000 ms reads "02:05"; longer times add
        // hours, so 3725000 ms reads "01:02:05".
        if (TimeUnit.MILLISECONDS.toHours(timeLeft) <= 0) {
            timerText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(timeLeft) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(timeLeft) % 60));
        } else {
            timerText.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeLeft),
                    TimeUnit.MILLISECONDS.toMinutes(timeLeft) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(timeLeft) % 60));
        }
    }

    public void hideOpenQuestionListIcon() {
        showQuestionList.setVisibility(View.GONE);
    }

    /**
     * Returns true when a dialog handles back. A completed quiz with every question answered
     * finishes the activity and returns false, as does browsing without a quiz.
     */
    public boolean onBackPressed() {
        if (mQuizByUser != null) {
            if (checkEndOfQuiz() && !mQuizByUser.isCompleted()) {
                mQuizCompletionDialog.show();
                return true;
            } else if (checkEndOfQuiz() && mQuizByUser.isCompleted()) {
                getActivity().finish();
            } else {
                mOnPauseDialog.show();
                return true;
            }
        } else {
            Log.e(TAG, "mQuizByUser is null");
        }

        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        return false;
    }

    /**
     * Returns the time from load to grade minus one pause span, then zeroes both markers. Start
     * 10000, stop 40000 and a pause from 15000 to 20000 give 25000 ms.
     */
    public long getTimeTaken() {

        long timeTaken;
        long writeOffTime = 0;

        ReviewProgressManager reviewProgressManager = ReviewProgressManager.getInstance();

        // The pause span is subtracted only when both markers are set; a newer pause overwrites an
        // older one.
        if (reviewProgressManager.getPauseStopInstance() != 0 &&
                reviewProgressManager.getPauseStartInstance() != 0) {
            writeOffTime = reviewProgressManager.getPauseStopInstance() -
                    reviewProgressManager.getPauseStartInstance();
        }

        timeTaken = stopInstance - startInstance - writeOffTime;

        reviewProgressManager.setPauseStopInstance(0);
        reviewProgressManager.setPauseStartInstance(0);

        return timeTaken;
    }

    /**
     * Redraws the current question from stored state, for example after the host has changed its
     * status.
     */
    public void refreshQuestionFragment() {
        resetViews();
        loadUpdatedQuestion(mQuestionIndex);
    }

    @Override
    public void onItemClick(int position) {
        // Once the explanation is shown, taps on options are ignored.
        if (!mIsExplanationShown) {
            int type = Integer.parseInt(mQuestionList.get(mQuestionIndex).getTypeId());

            // The tapped row's cross icon shows, strike-through is removed and the plus icon
            // hides; a missing row or view is caught and ignored.
            try {
                mOptionListRecyclerView.getChildAt(position)
                        .findViewById(R.id.cross_vector)
                        .setVisibility(View.VISIBLE);
                TextView optionText = mOptionListRecyclerView.getChildAt(position)
                        .findViewById(R.id.option_txt);
                optionText.setPaintFlags(optionText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                mOptionListRecyclerView.getChildAt(position)
                        .findViewById(R.id.plus_vector)
                        .setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Types 1 and 4 keep only the tapped position and restyle each attached row as
            // selected or not.
            switch (type) {
                case 1:
                case 4:
                    mSelectedOptions.clear();
                    mSelectedOptions.add(position);
                    for (int i = 0; i < mOptionListRecyclerView.getChildCount(); i++) {
                        if (position == i) {
                            mOptionListRecyclerView.getChildAt(i)
                                    .setBackgroundColor(getResources()
                                            .getColor(R.color.selected_option));
                            mOptionListRecyclerView.getChildAt(i)
                                    .setSelected(true);
                            mOptionListRecyclerView.getChildAt(i)
                                    .findViewById(R.id.option_number)
                                    .setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.option_selected_box));
                        } else {
                            mOptionListRecyclerView.getChildAt(i)
                                    .setBackgroundColor(Color.TRANSPARENT);
                            mOptionListRecyclerView.getChildAt(i)
                                    .setSelected(false);
                            mOptionListRecyclerView.getChildAt(i)
                                    .findViewById(R.id.option_number)
                                    .setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.empty_option_box));
                        }
                    }
                    enableSubmitBtnClick();
                    break;
                // Type 2 toggles the tapped position. Submit needs at least two picks, so a single
                // pick leaves it off.
                case 2:
                    if (mSelectedOptions.contains(position)) {
                        mSelectedOptions.remove((Integer) position);
                    } else {
                        mSelectedOptions.add(position);
                    }

                    for (int i = 0; i < mOptionListRecyclerView.getChildCount(); i++) {
                        if (mSelectedOptions.contains(i)) {
                            mOptionListRecyclerView.getChildAt(i)
                                    .setBackgroundColor(getResources()
                                            .getColor(R.color.selected_option));
                            mOptionListRecyclerView.getChildAt(i)
                                    .setSelected(true);
                            mOptionListRecyclerView.getChildAt(i)
                                    .findViewById(R.id.option_number)
                                    .setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.option_checked_box));
                        } else {
                            mOptionListRecyclerView.getChildAt(i)
                                    .setBackgroundColor(Color.TRANSPARENT);
                            mOptionListRecyclerView.getChildAt(i)
                                    .setSelected(false);
                            mOptionListRecyclerView.getChildAt(i)
                                    .findViewById(R.id.option_number)
                                    .setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.empty_option_box));
                        }
                    }

                    if (mSelectedOptions.size() >= 2) {
                        enableSubmitBtnClick();
                        enableSubmitBtnClick();
                    } else {
                        disableSubmitBtnClick();
                    }
                    break;
            }
        }
    }

    private void comingFromBookmark(boolean isComingFromBookmark) {
        this.isComingFromBookmark = isComingFromBookmark;
    }

    private void setSplitScreen(ISplitScreen iSplitScreen) {
        this.iSplitScreen = iSplitScreen;
    }

    private void showNotes(boolean showNotes) {
        this.showNotes = showNotes;
    }

    /**
     * Touch handler that turns a long press on a WebView image into the enlarged view, and a
     * horizontal fling into previous or next navigation.
     */
    private class SwipeListener implements View.OnTouchListener {

        GestureDetector gestureDetector;

        SwipeListener(View view) {

            GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
                public boolean onDown(MotionEvent e) {
                    return super.onDown(e);
                }

                public void onLongPress(MotionEvent e) {
                    if (view instanceof WebView) {
                        WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                        if (result != null && result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                            if (!mIsEnlargedImageShown) {
                                String imgPath = result.getExtra();
                                if (imgPath != null) {
                                    imgPath = imgPath.substring(imgPath.indexOf("/"));
                                    File imgFile = new File(imgPath);
                                    if (imgFile.exists()) {
                                        QuestionFragment.this.displayEnlargedImage(imgFile);
                                    }
                                }
                            }
                        }
                    }
                }

                public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
                                       float velocityY) {

                    try {
                        float diffY = event2.getY() - event1.getY();
                        float diffX = event2.getX() - event1.getX();

                        if (Math.abs(diffX) > Math.abs(diffY)) {
                            // A fling counts as a swipe only if it is mostly horizontal, moves
                            // more than 250 px and is faster than 300 px per second.
                            if (Math.abs(diffX) > 250 && Math.abs(velocityX) > 300) {
                                // A rightward swipe goes back one question, applying the same
                                // custom-quiz check as the previous arrow; a leftward swipe calls
                                // nextQuestionAction.
                                if (diffX > 0) {
                                    // Swipe to right
                                    if (mQuestionIndex > 0) {
                                        if (mQuizByUser == null
                                                && datamanager.isCustomQuizQuestion(mQuizQuestions, mQuestionIndex - 1)
                                                && !isCustomQuizCompleted(mQuizQuestions, mQuestionIndex - 1)) {
                                            showNoActionOnCustomQuizIndividually();
                                            return false;
                                        }
                                        mQuestionIndex--;
                                        resetViews();
                                        loadUpdatedQuestion(mQuestionIndex);
                                        mBtnBottomRight.setAlpha(1f);
                                        if (mQuestionIndex == 0) {
                                            mBtnBottomLeft.setAlpha(0.5f);
                                        }
                                        return true;
                                    }
                                } else {
                                    // Swipe to left
                                    nextQuestionAction();
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;

                }

            };

            gestureDetector = new GestureDetector(simpleOnGestureListener);
            // The constructor installs the listener itself, so callers only need to create it.
            view.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

    }

    /**
     * Moves to the next question, applying the custom-quiz check. On the last question, an
     * unfinished exam shows the completion dialog instead.
     */
    private void nextQuestionAction() {
        if (mQuestionIndex < mQuestionList.size() - 1) {
            if( mQuizByUser == null && datamanager.isCustomQuizQuestion(mQuizQuestions, mQuestionIndex + 1)
                    && !isCustomQuizCompleted(mQuizQuestions, mQuestionIndex + 1)) {
                showNoActionOnCustomQuizIndividually();
                return;
            }
            mQuestionIndex++;
            resetViews();
            loadUpdatedQuestion(mQuestionIndex);
            mBtnBottomLeft.setAlpha(1f);
            // After moving, the next arrow dims once the index is on the last question.
            if (mQuestionIndex > mQuestionList.size() - 2) {
                mBtnBottomRight.setAlpha(0.5f);
            }
        } else if (mQuestionIndex == mQuestionList.size() - 1) {
            if (mQuizByUser != null && mQuizByUser.isExamMode()) {
                if (!mQuizByUser.isCompleted()) {
                    mQuizCompletionDialog.show();
                }
            }
        }

        // In timed mode, the id of the question now shown is appended to the quiz's stored list
        // when missing and written back, so the list grows as questions are visited.
        if (mQuizByUser != null && mQuizByUser.isTimedMode()) {
            ArrayList<Integer> quizQuestions = getQuizQuestions(mQuizByUser);
            if (!quizQuestions.contains(mQuestionList.get(mQuestionIndex).getId())) {
                quizQuestions.add(mQuestionList.get(mQuestionIndex).getId());
                mQuizByUser.setQuestions(TextUtils.join(",", quizQuestions));
                mQuestionManager.updateQuizQuestions(mQuizByUser);
            }
        }
    }

}
