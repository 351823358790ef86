/*
 * Builds a quiz from the user's choices and launches it. On creation it takes the question ids
 * passed in the intent, drops those the data manager lists as custom-quiz questions, and fills a
 * section spinner with "All" plus the unlocked content areas. A two-page pager chooses between a
 * quiz with a set number of questions and a timed quiz. The page index, the chosen section and the
 * second spinner's text are fields that the listeners update and onStartPress reads. On start, the
 * chosen ids are saved as a Quiz through QuestionManager and handed to SplitScreenActivity.
 */
package com.telbeza.testzapp.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.adapters.SlidingImageAdapter;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;
import com.telbeza.testzapp.models.HomeScreenItem;
import com.telbeza.testzapp.models.QuestionMetaData;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.splitscreen.SplitScreenActivity;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.Constants;
import com.telbeza.testzapp.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GetStartedActivity extends BaseActivity {
    private QuestionManager mQuestionManager;
    private TestzappHeaderToolbar mToolbar;
    private ViewPager mPager;
    private EditText etQuizLabel;
    private Button btnStartQuiz;
    /**
     * Count parsed from the second spinner when the question-count page is active; it bounds how
     * many shuffled ids are copied into the quiz.
     */
    private int mNumberOfQuestionsForQuiz;
    private final List<HomeScreenItem> homeScreenItems = new ArrayList<>();
    private AlertDialog mEmptyDataDialog;
    private MaterialSpinner spNumberOfQuestionsOrTime;
    private ArrayList<String> mQuestionOrTimeData;
    private MaterialSpinnerAdapter<String> mQuestionOrTimeListAdapter;
    private Switch swModeSelect;
    private TextView tvModeLabel;
    private TextView tvExamModeLabel;
    private TextView tvStudyModeLabel;
    private MaterialSpinner spSection;
    private ArrayList<String> mSectionList;
    private MaterialSpinnerAdapter<String> mSectionListAdapter;
    private DataManager mDataManager;
    /**
     * Fetched from the data manager in onCreate but not read anywhere else in this class.
     */
    private HashMap<String, QuestionMetaData> questionMetaDataList;
    /**
     * Either a question count, a number of minutes or the literal "No Questions", depending on the
     * page and section; onStartPress parses it as an integer.
     */
    private String mQuestionOrTimeSpinnerText;
    private String mSectionSpinnerText;
    /**
     * 0 means the question-count page is showing and 1 means the timed page; it picks how the
     * second spinner is filled and how the quiz is built.
     */
    private int mPagerIndex;
    /**
     * Ids of the chosen section that are also available for a quiz, filled by
     * getQuestionsAccordingToSection.
     */
    private ArrayList<Integer> mQuestionIdsForCurrentSection;
    private ArrayList<Integer> mQuestionIdsForCurrentQuiz;
    /**
     * Ids passed in by the caller, minus any custom-quiz questions; this is the pool for every
     * count and section list.
     */
    private ArrayList<Integer> mQuestionsAvailableForQuiz;
    private String mQuizTitle;
    /**
     * True when the switch is checked (exam mode) and false for study mode; copied into the quiz
     * as its exam flag.
     */
    private boolean mModeSelectIndex;
    private Runnable mRunnable;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getstarted);
        mQuestionManager = new QuestionManager(getContentResolver());
        // The data manager must exist before filterCustomQuizQuestions runs, because that method
        // reads the custom-quiz ids from it.
        mDataManager = DataManager.getInstance(GetStartedActivity.this);
        mQuestionsAvailableForQuiz =
                getIntent().getIntegerArrayListExtra("questionsAvailableForQuiz");
        filterCustomQuizQuestions();
        mSectionList = new ArrayList<>();
        mQuestionOrTimeData = new ArrayList<>();
        mQuestionIdsForCurrentSection = new ArrayList<>();
        mQuestionIdsForCurrentQuiz = new ArrayList<>();
        etQuizLabel = findViewById(R.id.quiz_title_Text);
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.getDefault());
        // The default title is the current date and time, so a quiz can be started without typing
        // a name; onStartPress only refuses a title that is blank after trimming.
        etQuizLabel.setText(formatter.format(new Date()));
        etQuizLabel.setTextColor(getResources().getColor(R.color.normalTextColor));
        // Puts the cursor after the default title so typing appends to it.
        etQuizLabel.setSelection(etQuizLabel.getText().length());
        btnStartQuiz = findViewById(R.id.start_quiz_button);
        spSection = findViewById(R.id.section_spinner);
        spSection.setDropdownHeight(600);
        spNumberOfQuestionsOrTime = findViewById(R.id.question_time_spinner);
        spNumberOfQuestionsOrTime.setDropdownHeight(600);
        questionMetaDataList = mDataManager.getQuestionMetaDataList();
        mPagerIndex = 0;
        // Each adapter wraps the list field it is given, so later code clears and refills those
        // lists and then calls notifyDataSetChanged instead of making new adapters.
        mSectionListAdapter = new MaterialSpinnerAdapter<>(GetStartedActivity.this, mSectionList);
        spSection.setAdapter(mSectionListAdapter);
        mQuestionOrTimeListAdapter = new MaterialSpinnerAdapter<>(GetStartedActivity.this, mQuestionOrTimeData);
        spNumberOfQuestionsOrTime.setAdapter(mQuestionOrTimeListAdapter);
        setupEmptyDataDialog(getResources().getString(R.string.msg_quiz_name_warning));
        // Runs last because it fills both spinners through the adapters and list fields created
        // above.
        initializeView();
    }

    private void filterCustomQuizQuestions() {
        ArrayList<Integer> customQuizQuestions = mDataManager.getCustomQuizQuestions();
        for (int i = 0; i < customQuizQuestions.size(); i++) {
            Integer questionId = customQuizQuestions.get(i);
            // questionId is an Integer, so this calls remove(Object) and removes that id by value,
            // not the element at that index.
            mQuestionsAvailableForQuiz.remove(questionId);
        }
    }

    private void initializeView() {
        mToolbar = findViewById(R.id.layout_header_outer);
        ImageView ivBack = mToolbar.findViewById(R.id.toolbar_header_back);
        ivBack.setClickable(true);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetStartedActivity.this.onBackPressed();
            }
        });
        mPager = findViewById(R.id.pager);
        // Page 0 of the pager is the question-count quiz and page 1 is the timed quiz;
        // onQuizTypeChange and mPagerIndex rely on this order.
        homeScreenItems.add(new HomeScreenItem("Create Quiz", R.drawable.quizmode));
        homeScreenItems.add(new HomeScreenItem("Timed Mode", R.drawable.timedmode));
        SlidingImageAdapter mAdapter = new SlidingImageAdapter(GetStartedActivity.this, homeScreenItems);
        mPager.setAdapter(mAdapter);
        tvModeLabel = findViewById(R.id.title_quiz_mode);
        swModeSelect = findViewById(R.id.switch_id);
        tvExamModeLabel = findViewById(R.id.exam_mode);
        tvStudyModeLabel = findViewById(R.id.study_mode);
        tvStudyModeLabel.setTextColor(getResources().getColor(R.color.normalTextColor));
        // The section spinner is filled first because the next call reads mSectionSpinnerText to
        // pick which questions to count.
        setDataForSectionSpinner();
        setDataForQuestionOrTimeSpinner();
        onQuizModeChange();
        onQuizTypeChange();
        btnStartQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartPress();
            }
        });
    }

    private void setDataForSectionSpinner() {
        if (mSectionList != null) {
            mSectionList.clear();
            // "All" is always at index 0; resetDataForSpinner and onStartPress rely on this
            // position and on the exact text.
            mSectionList.add("All");
            mSectionList.addAll(mDataManager.getUnlockedContentAreaItems());
        }
        mSectionListAdapter.notifyDataSetChanged();
        spSection.setOnItemSelectedListener(
                (MaterialSpinner.OnItemSelectedListener<String>)
                        (view, position, id, item) -> {
                            mSectionSpinnerText = item;
                            // A new section changes how many questions exist, so the count or time
                            // list is rebuilt each time a section is picked.
                            setDataForQuestionOrTimeSpinner();
                        });
        spSection.setSelectedIndex(0);
        // The text is read back from the spinner directly instead of waiting for the listener to
        // set it.
        mSectionSpinnerText = spSection.getText().toString();
        spNumberOfQuestionsOrTime.setDropdownHeight(600);
    }

    private void setDataForQuestionOrTimeSpinner() {
        if (mPagerIndex == 0) {
            // Page 0 lists question counts for the chosen section; any other page lists minutes.
            getNumberOfQuestion(mSectionSpinnerText);
        } else {
            getTimeList();
        }
        mQuestionOrTimeListAdapter.notifyDataSetChanged();
        spNumberOfQuestionsOrTime.setOnItemSelectedListener(
                (MaterialSpinner.OnItemSelectedListener<String>)
                        (view, position, id, item) -> mQuestionOrTimeSpinnerText = item);
        // The selection is reset only when the list has entries; when it is empty, the text taken
        // on the next line is whatever the spinner is showing.
        if(spNumberOfQuestionsOrTime.getItems() != null && spNumberOfQuestionsOrTime.getItems().size() >0){
            spNumberOfQuestionsOrTime.setSelectedIndex(0);
        }
        mQuestionOrTimeSpinnerText = spNumberOfQuestionsOrTime.getText().toString();
        spNumberOfQuestionsOrTime.setDropdownHeight(600);
    }

    private void onQuizModeChange() {
        swModeSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means exam mode: the exam label is highlighted and the study label
                // dimmed, and the reverse when unchecked.
                if (isChecked) {
                    swModeSelect.setContentDescription(getString(R.string.switch_exam_mode_text));
                    tvExamModeLabel.setTextColor(getResources().getColor(R.color.normalTextColor));
                    tvStudyModeLabel.setTextColor(getResources().getColor(R.color.subheaderTextColor));
                    mModeSelectIndex = true;
                } else {
                    swModeSelect.setContentDescription(getString(R.string.switch_study_mode_text));
                    tvStudyModeLabel.setTextColor(getResources().getColor(R.color.normalTextColor));
                    tvExamModeLabel.setTextColor(getResources().getColor(R.color.subheaderTextColor));
                    mModeSelectIndex = false;
                }
            }
        });
    }

    private void onQuizTypeChange() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int position) {
                if (position == 0) {
                    tvModeLabel.setText("NUMBER OF QUESTIONS");
                    mPagerIndex = 0;
                } else {
                    tvModeLabel.setText("SELECT TIME (IN MINUTES)");
                    mPagerIndex = 1;
                }
                // Switching pages puts the section back to "All" and rebuilds the second spinner
                // as counts or minutes for the new page.
                resetDataForSpinner();
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public void onStartPress() {
        mQuizTitle = etQuizLabel.getText().toString().trim();
        if (mQuizTitle.isEmpty()) {
            mEmptyDataDialog.show();
            return;
        }
        if (!mQuestionIdsForCurrentQuiz.isEmpty()) {
            mQuestionIdsForCurrentQuiz.clear();
        }
        // With "All" chosen, the section list is emptied and the field is then pointed at the
        // available pool itself, so from here both fields refer to the same list.
        if (mSectionSpinnerText.equals("All")) {
            mQuestionIdsForCurrentSection.clear();
            mQuestionIdsForCurrentSection = mQuestionsAvailableForQuiz;
        }
        if (mPagerIndex == 0) {
            if (!mQuestionOrTimeSpinnerText.equals("No Questions")) {
                try {
                    mNumberOfQuestionsForQuiz = Integer.parseInt(mQuestionOrTimeSpinnerText);
                    // The pool is shuffled and its first N ids are taken, giving a random subset;
                    // for example, 12 ids and a choice of "10" give 10 random ids.
                    Collections.shuffle(mQuestionIdsForCurrentSection);
                    for (int i = 0; i < mNumberOfQuestionsForQuiz; i++) {
                        mQuestionIdsForCurrentQuiz.add(mQuestionIdsForCurrentSection.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(GetStartedActivity.this, "No Questions", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!mSectionSpinnerText.equals("All")) {
                getQuestionsAccordingToSection(mSectionSpinnerText);
            }
            // A timed quiz takes every id in the section (or the whole pool for "All"), not a
            // counted subset.
            mQuestionIdsForCurrentQuiz = mQuestionIdsForCurrentSection;
        }
        Quiz mQuizByUser = new Quiz();
        mQuizByUser.setUserId(mDataManager.getUSER_ID());
        mQuizByUser.setEdition(mDataManager.getEdition());
        mQuizByUser.setCompleted(false);
        mQuizByUser.setCreatedTime(DateUtils.getCurrentDateInUTC());

        mQuizByUser.setTitle(mQuizTitle);
        // Nothing is saved or launched when no ids were chosen, for example after the "No
        // Questions" toast.
        if (!mQuestionIdsForCurrentQuiz.isEmpty()) {
            if (mPagerIndex == 0) {
                mQuizByUser.setExamMode(mModeSelectIndex);
                mQuizByUser.setQuizMode(true);
                mQuizByUser.setTimedMode(false);
                mQuizByUser.setRandomMode(false);
                // The ids are stored as one comma-separated string, such as "4,17,9".
                mQuizByUser.setQuestions(TextUtils.join(",", mQuestionIdsForCurrentQuiz));
                mQuizByUser.setSelectedSection(mSectionSpinnerText);
                // The id returned by createQuiz is set on the quiz before it is passed on, so the
                // next screen gets the saved quiz id.
                mQuizByUser.setQuizId(mQuestionManager.createQuiz(mQuizByUser));
                startQuiz(mQuestionIdsForCurrentQuiz, mQuizByUser);
            } else if (mPagerIndex == 1) {
                mQuizByUser.setExamMode(mModeSelectIndex);
                mQuizByUser.setQuizMode(false);
                mQuizByUser.setTimedMode(true);
                mQuizByUser.setRandomMode(false);
                // Only the first question id is stored in the timed quiz's questions field, while
                // the full list still goes to startQuiz.
                mQuizByUser.setQuestions(String.valueOf(mQuestionIdsForCurrentQuiz.get(0)));
                mQuizByUser.setSelectedSection(mSectionSpinnerText);
                mQuizByUser.setSelectedQuizTime(Integer.valueOf(mQuestionOrTimeSpinnerText));
                // Minutes are turned into the available time by multiplying by
                // MILLISECOND_PER_MINUTE; picking "30" stores 30 times that constant.
                mQuizByUser.setAvailableQuizTime(mQuizByUser.getSelectedQuizTime() * Constants.MILLISECOND_PER_MINUTE);
                mQuizByUser.setQuizId(mQuestionManager.createQuiz(mQuizByUser));
                startQuiz(mQuestionIdsForCurrentQuiz, mQuizByUser);
            }
        }
    }

    private void setupEmptyDataDialog(String message) {
        mEmptyDataDialog = new AlertDialog.Builder(this).create();
        // Touching outside does not dismiss the dialog; the OK button closes it because
        // AlertDialog buttons dismiss by default, and its listener adds nothing.
        mEmptyDataDialog.setCanceledOnTouchOutside(false);
        mEmptyDataDialog.setTitle(getResources().getString(R.string.shortName));
        mEmptyDataDialog.setMessage(message);
        mEmptyDataDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    void resetDataForSpinner() {
        // Index 0 is always "All", so a page change always restarts from the full pool.
        spSection.setSelectedIndex(0);
        mSectionSpinnerText = spSection.getText().toString();
        setDataForQuestionOrTimeSpinner();
    }

    private void getNumberOfQuestion(String section) {
        if (mQuestionOrTimeData != null) {
            mQuestionOrTimeData.clear();
        }
        if (section.equals("All")) {
            // Offers counts in steps of five up to the pool size, then the exact size if it is not
            // a multiple of five; 12 ids give 5, 10, 12, and 3 ids give only 3.
            for (int i = 5; i <= mQuestionsAvailableForQuiz.size(); i = i + 5) {
                mQuestionOrTimeData.add(String.valueOf(i));
            }
            if (mQuestionsAvailableForQuiz.size() % 5 != 0) {
                mQuestionOrTimeData.add(String.valueOf(mQuestionsAvailableForQuiz.size()));
            }
        } else {
            // A specific section first narrows the pool, then the same five-step list is built
            // from that narrower size.
            getQuestionsAccordingToSection(section);
            int size = mQuestionIdsForCurrentSection.size();
            if (size != 0) {
                for (int i = 5; i <= size; i = i + 5) {
                    mQuestionOrTimeData.add(String.valueOf(i));
                }
                if (size % 5 != 0) {
                    mQuestionOrTimeData.add(String.valueOf(size));
                }
            } else {
                // An empty section gets the single entry "No Questions", which onStartPress checks
                // for by exact text; "All" with an empty pool gives an empty list instead.
                mQuestionOrTimeData.add("No Questions");
            }
        }
    }

    private void getQuestionsAccordingToSection(String section){
        ArrayList<Integer> sectionQuestions= mDataManager.getContentAreaQuestions(section);
        // Cleared first so switching sections replaces the earlier ids instead of adding to them.
        mQuestionIdsForCurrentSection.clear();
        for(int j=0; j<sectionQuestions.size();j++){
            int quesId = sectionQuestions.get(j);
            // Keeps only section ids that are still in the pool, in the section's own order.
            if(mQuestionsAvailableForQuiz.contains(quesId)){
                mQuestionIdsForCurrentSection.add(quesId);
            }
        }
    }

    private void getTimeList() {
        if (mQuestionOrTimeData != null) {
            mQuestionOrTimeData.clear();
        }
        // Offers 24 choices, from 5 to 120 minutes in steps of five.
        for (int i = 5; i <= 120; i = i + 5) {
            mQuestionOrTimeData.add(String.valueOf(i));
        }
    }

    private void startQuiz(ArrayList<Integer> questions, Quiz mQuizByUser) {
        // An empty list launches nothing and the activity stays open.
        if (questions.size() > 0) {
            Intent mIntent = new Intent(GetStartedActivity.this, SplitScreenActivity.class);
            mIntent.putExtra("question_index", 0);
            mIntent.putIntegerArrayListExtra("questions", questions);
            mIntent.putExtra("Quiz", mQuizByUser);
            mIntent.putExtra("quiz_title", mQuizByUser.getTitle());
            mIntent.putExtra("intent_action", "launchQuestionFragment");
            startActivity(mIntent);
            // The activity is closed after launching, so going back from the quiz does not return
            // here.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
