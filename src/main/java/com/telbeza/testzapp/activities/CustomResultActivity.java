/*
 * Shows the score screen for a user-built quiz: it takes the quiz's question IDs from the
 * launching intent, sorts them into status buckets from the question database, and draws the
 * percentage of correct answers with a tag line. A two-level filter narrows the IDs first: a
 * spinner of categories, each mapped to a list of values, and a RecyclerView adapter that gets,
 * for each value, the matching quiz questions. Category lists come either from a filter JSON held
 * by DataManager or, when that is absent, from pipe-separated fields of each question's metadata;
 * every filter method branches on that same null check. onCreate must find the views before filter
 * setup, because filter setup writes into the spinner and recycler fields, and the full filter
 * build then runs in a delayed callback behind a progress dialog. The selected-category fields are
 * shared state that both filter methods read, so they must be set before either method is called.
 */
package com.telbeza.testzapp.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.adapters.ResultFilterAdapter;
import com.telbeza.testzapp.component.TestzappHeaderToolbar;
import com.telbeza.testzapp.models.QuestionMetaData;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.util.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the filter state and the last computed status buckets in fields, so the public getters at
 * the end answer from whatever the most recent queryDBForQuestionsAndUpdateUI call produced.
 */
public class CustomResultActivity extends BaseActivity {
    /**
     * Last toast shown by the spinner listener; kept so a new selection cancels the old toast
     * instead of queueing behind it, and so onPause can cancel it.
     */
    private Toast mToast;
    private ProgressBar pbGradeCircular;
    private TextView tvProgressPercentage;
    private TextView mTagLineText;
    /**
     * Percentage of status-1 questions in the last filtered list, between 0 and 100 when that list
     * is non-empty; it is truncated to an int for the label and the bar.
     */
    private float correctProgress;
    /**
     * Maps each first-picker label to its second-picker values; the "All" entry maps to a
     * one-element list, so get(0) on it always succeeds.
     */
    private Map<String, List<String>> secondPickerItems;
    /**
     * Category labels in spinner order; "All" is always added first, so index 0 is the default
     * selection after each rebuild.
     */
    private List<String> firstPickerItems;
    /**
     * Read by both filter methods to pick a branch by exact string comparison with fixed labels,
     * so these labels must match the ones added in setDataForFilters character for character.
     */
    private String selectedItemFromFirstPicker;
    /**
     * Set only during setup, to the first value of the selected category; the spinner listener
     * leaves it as it was.
     */
    private String selectedItemFromSecondPicker;
    /**
     * These seven maps hold question metadata keyed by the question ID as a string. They are built
     * only in the no-JSON path of setDataForFilters and read only in the no-JSON branches of the
     * filter methods, which test the same null reader, so they are null whenever the JSON path is
     * in use.
     */
    private HashMap<String, QuestionMetaData> contentAreaQuestions;
    private HashMap<String, QuestionMetaData> clientNeedsQuestions;
    private HashMap<String, QuestionMetaData> intergratedProcessQuestions;
    private HashMap<String, QuestionMetaData> cognativeLevelQuestions;
    private HashMap<String, QuestionMetaData> categoryofhealthAlterationQuestions;
    private HashMap<String, QuestionMetaData> contentTypeQuestions;
    private HashMap<String, QuestionMetaData> questionTypeQuestions;
    private Boolean isContentAreaLocked;
    /**
     * Status buckets filled by queryDBForQuestionsAndUpdateUI; each call replaces them with new
     * lists, and they stay null until the first call.
     */
    private List<Integer> correctQuestions;
    private List<Integer> incorrectQuestions;
    private List<Integer> attemptedQuestions;
    private List<Integer> remainingQuestions;
    private List<Integer> correctQuestionMAs;
    private List<Integer> skippedQuestions;
    /**
     * Assigned in setInitialDataForFilters; every filter and statistics path reads it, so that
     * method must run before any of them.
     */
    private DataManager datamanager;
    private QuestionManager mQuestionManager;
    /**
     * Result message for the info dialog; set by setCustomResultMessage only when a custom result
     * JSON exists.
     */
    private String mTagLineInfoText;
    private ImageView mTagLineInfo;
    private MaterialSpinner mFilterSpinner;
    private ResultFilterAdapter mResultFilterAdapter;
    RecyclerView mResultFilter;
    /**
     * Each flag turns true once any metadata entry has a non-null value for that field, and a true
     * flag adds the matching category to the first picker; the code only ever sets them to true.
     */
    private boolean isJsonKeyForContentAreaPresent;
    private boolean isJsonKeyForUnitPresent;
    private boolean isJsonKeyForClientNeedsPresent;
    private boolean isJsonKeyForIntergratedProcessPresent;
    private boolean isJsonKeyForCognativeLevelPresent;
    private boolean isJsonKeyForCategoryofhealthAlterationPresent;
    private boolean isJsonKeyForContentTypePresent;
    private boolean isJsonKeyForQuestionTypePresent;
    /**
     * Quiz question IDs from the "questions" extra; every filter intersects with this list and
     * keeps its order until the final sort.
     */
    private ArrayList<Integer> mQuizQuestions;
    /**
     * Set from the "Quiz" extra; resetCustomQuiz uses its title to delete the quiz.
     */
    private Quiz mQuizByUser;
    /**
     * Most recent dialog from showProgressDialog; a second call replaces the reference, so
     * disMissProgressDialog reaches only the latest one.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_result);
        // Both extras are read only when "Quiz" is present; otherwise mQuizQuestions and
        // mQuizByUser keep their null defaults.
        if (getIntent().hasExtra("Quiz")) {
            mQuizQuestions = getIntent().getIntegerArrayListExtra("questions");
            mQuizByUser = getIntent().getParcelableExtra("Quiz");
        }
        // Views must be found first, since the filter setup below sets adapters on the spinner and
        // the recycler and reads the progress views.
        initViewsAndSetClickListener();
        configureNavigationBar();
        // Seeds only the "All" filter and computes the first statistics synchronously, before the
        // dialog below is shown.
        setInitialDataForFilters();
        showProgressDialog("Loading Filters, please wait...");
        // Kept in a field for resetCustomQuiz; the statistics path builds its own QuestionManager.
        mQuestionManager = new QuestionManager(getContentResolver());
        // Creating Handler object
        Handler handler = new Handler();
        // Posting with a delay hands control back to the main looper so the progress dialog can be
        // drawn; the runnable then runs on the same main thread, builds the full filter lists,
        // recomputes the statistics and closes the dialog, in that order, because the statistics
        // read the selection that setDataForFilters resets.
        handler.postDelayed(() -> {
            setDataForFilters();
            updateQuestionStatistics();
            disMissProgressDialog();
            // Delay time in milliseconds (1000 milliseconds = 1 second)
        }, 100);

    }

    /**
     * Builds a new non-cancelable dialog on each call, so a back press cannot dismiss it while the
     * filters load.
     */
    @Override
    public void showProgressDialog(String msg) {
        mProgressDialog = new ProgressDialog(this, R.style.Loading_Spinner_Theme);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        mProgressDialog.show();

    }

    @Override
    public void disMissProgressDialog() {
        // The null check covers a dismiss call before any dialog was shown.
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    /**
     * Shows the text that mTagLineInfoText holds at click time, with no title; until a custom
     * result JSON supplies a message, that field is still null.
     */
    View.OnClickListener onInfoClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Dialog alertDialog = DialogUtils.getOneButtonDialog(CustomResultActivity.this, null, mTagLineInfoText, getString(R.string.label_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
    };
    /**
     * Rebuilds the recycler for the chosen category: each value of the category becomes a row
     * label, mapped to the quiz questions that match it.
     */
    private final MaterialSpinner.OnItemSelectedListener onFilterItemSelection = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            HashMap<String, List<Integer>> myFilterList = new HashMap<>();
            // Must be stored before the loop, because getSecondPickerQuestions branches on this
            // field; position indexes firstPickerItems, which has the same order as the spinner's
            // adapter list.
            selectedItemFromFirstPicker = firstPickerItems.get(position);
            List<String> second_picker_list = secondPickerItems.get(selectedItemFromFirstPicker);
            List<String> secondData = new ArrayList<>();
            for (String secondPickItem : second_picker_list) {
                // The lookup uses the raw value, before underscores become spaces, so it is
                // compared with the stored metadata text; only the row label and the map key use
                // spaces. For example "Safety_Care" is matched as is and shown as "Safety Care".
                List<Integer> questionList = getSecondPickerQuestions(secondPickItem);
                // Replace underscores with spaces
                secondPickItem = secondPickItem.replace("_", " ");
                secondData.add(secondPickItem);
                myFilterList.put(secondPickItem, questionList);
            }
            // A fresh adapter replaces the old one; selectedItemFromSecondPicker and the progress
            // views are not touched by a selection here.
            mResultFilterAdapter = new ResultFilterAdapter(CustomResultActivity.this, secondData, myFilterList);
            mResultFilter.setAdapter(mResultFilterAdapter);
            // Cancelling first stops quick successive selections from stacking toasts.
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(CustomResultActivity.this, selectedItemFromFirstPicker, Toast.LENGTH_SHORT);
            mToast.show();
        }
    };

    /**
     * Updates the progress for the quiz questions matching the selected filter
     */
    @Override
    public void updateQuestionStatistics() {
        // Any runtime exception in filtering or in the database query is caught below and logged,
        // and the progress label, bar and tag line then keep their earlier values for this call.
        try {
            List<Integer> myFilterQuestionsList = new ArrayList<>();
            isContentAreaLocked = false;
            // "All" takes the quiz list itself, not a copy, so the sort further down reorders
            // mQuizQuestions in place.
            if (selectedItemFromFirstPicker.equals("All")) {
                myFilterQuestionsList = mQuizQuestions;
            }
            // With a filter JSON, "filterOrder" lists keys and each key's string value is the
            // label shown in the first picker; the key whose label equals the selection is passed
            // to DataManager together with the selected second value.
            JSONObject json = datamanager.getFilterJsonReader();
            if (json != null) {
                try {
                    JSONArray jsonArray = json.getJSONArray("filterOrder");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String key = (String) jsonArray.get(i);
                        String value = json.getString(key);
                        // If several keys share the selected label, each match rebuilds the list
                        // from scratch, so the last matching key wins.
                        if (selectedItemFromFirstPicker.equals(value)) {
                            List<Integer> testHolder = datamanager.getAllQuestionsForGivenKeyAndValue(key, selectedItemFromSecondPicker);
                            // Check if the value is present in the jsonValues list for the key
                            myFilterQuestionsList = new ArrayList<>();
                            // Walking mQuizQuestions rather than testHolder keeps only questions
                            // that are in this quiz, in quiz order.
                            for (int j = 0; j < mQuizQuestions.size(); j++) {
                                Integer filtervalue = mQuizQuestions.get(j);
                                if (testHolder.contains(filtervalue)) {
                                    myFilterQuestionsList.add(filtervalue);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // JSON Key not found
                }
            }else {
                //Filter based on Content Area
                if (selectedItemFromFirstPicker.equals("Content Area")) {
                    // Collects IDs whose field, split on "|", contains the selected value; the
                    // backslashes escape the pipe because split takes a regex. For example
                    // "Safety|Pharmacology" matches either "Safety" or "Pharmacology".
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();

                    for (String i : contentAreaQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = contentAreaQuestions.get(i);
                            // contentArea takes precedence: when any entry had a contentArea,
                            // every mapped entry is matched on contentArea, and Unit is used only
                            // when no entry had one.
                            if (isJsonKeyForContentAreaPresent) {
                                String[] intergratedProcessValue = temp.contentArea.split("\\|");
                                for (String data : intergratedProcessValue) {
                                    if (data.equals(selectedItemFromSecondPicker))
                                        selectedQuestions.add(Integer.parseInt(i));
                                }

                            } else if (isJsonKeyForUnitPresent) {
                                String[] intergratedProcessValue = temp.Unit.split("\\|");
                                for (String data : intergratedProcessValue) {
                                    if (data.equals(selectedItemFromSecondPicker))
                                        selectedQuestions.add(Integer.parseInt(i));
                                }
                            }
                        }
                    // Duplicate IDs in selectedQuestions do not matter, since this pass only tests
                    // membership while walking the quiz list.
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList.add(filtervalue);
                        }
                    }
                }
                //Filter based on Client Needs
                if (selectedItemFromFirstPicker.equals("Client Needs")) {
                    // Same pattern as Content Area, on the client-need field.
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();
                    String[] intergratedProcessValue;
                    for (String i : clientNeedsQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = clientNeedsQuestions.get(i);
                        intergratedProcessValue = temp.clientNeedCategory.split("\\|");
                        for (String data : intergratedProcessValue) {
                            /*Values from metadata*/
                            if (data.equals(selectedItemFromSecondPicker))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList.add(filtervalue);
                        }
                    }
                }
                // Matches on the Layout field, which backs the "Question Type" label.
                if (selectedItemFromFirstPicker.equals("Question Type")) {
                    List<Integer> selectedQuestions = new ArrayList<>();
                    List<Integer> myFilterQuestionsList1 = new ArrayList<>();
                    String[] intergratedProcessValue;
                    for (String i : questionTypeQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = questionTypeQuestions.get(i);
                        intergratedProcessValue = temp.Layout.split("\\|");
                        for (String data : intergratedProcessValue) {
                            /*Values from metadata*/
                            if (data.equals(selectedItemFromSecondPicker))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList1.add(filtervalue);
                        }
                    }
                    myFilterQuestionsList = myFilterQuestionsList1;
                }
                // The label is spelled "Intergrated Process" to match the first-picker entry added
                // in setDataForFilters; both strings must change together.
                if (selectedItemFromFirstPicker.equals("Intergrated Process")) {
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();
                    String[] intergratedProcessValue;
                    for (String i : intergratedProcessQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = intergratedProcessQuestions.get(i);
                        intergratedProcessValue = temp.intergratedProcess.split("\\|");
                        for (String data : intergratedProcessValue) {
                            /*Values from metadata*/
                            if (data.equals(selectedItemFromSecondPicker))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList.add(filtervalue);
                        }
                    }
                }
                //Filter Based on Category Of Health Alteration
                if (selectedItemFromFirstPicker.equals("Category Of Health Alteration")) {
                    // Matches on categoryofhealthAlteration, the field behind this label.
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();
                    String[] intergratedProcessValue;

                    for (String i : categoryofhealthAlterationQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = categoryofhealthAlterationQuestions.get(i);
                        intergratedProcessValue = temp.categoryofhealthAlteration.split("\\|");
                        for (String data : intergratedProcessValue) {
                            if (data.equals(selectedItemFromSecondPicker))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList.add(filtervalue);
                        }
                    }
                }

                //Filter Based on Cognative Level
                if (selectedItemFromFirstPicker.equals("Cognative Level")) {
                    // The label "Cognative Level" must stay spelled as in setDataForFilters for
                    // this branch to be reached.
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();
                    String[] intergratedProcessValue;

                    for (String i : cognativeLevelQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = cognativeLevelQuestions.get(i);
                        intergratedProcessValue = temp.cognativeLevel.split("\\|");
                        for (String data : intergratedProcessValue) {
                            if (data.equals(selectedItemFromSecondPicker))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList.add(filtervalue);
                        }
                    }
                }
                //Filter Based on Content Type
                if (selectedItemFromFirstPicker.equals("Content")) {
                    // The "Content" label matches the Content field, which is separate from the
                    // "Content Area" category.
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();
                    String[] intergratedProcessValue;

                    for (String i : contentTypeQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = contentTypeQuestions.get(i);
                        intergratedProcessValue = temp.Content.split("\\|");
                        for (String data : intergratedProcessValue) {
                            if (data.equals(selectedItemFromSecondPicker))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList.add(filtervalue);
                        }
                    }
                }


            }

            // Sorting orders the result by question ID; when the list is mQuizQuestions itself,
            // the quiz order changes for every later caller too.
            if (myFilterQuestionsList.size() > 0) {
                Collections.sort(myFilterQuestionsList);
            }

            /*find correct, wrong, remaining questions*/
            queryDBForQuestionsAndUpdateUI(myFilterQuestionsList);
            //Update Progress
            tvProgressPercentage.setText(((int) (correctProgress)) + " %");
            // The same truncated value feeds the label and the bar; for instance 66.67 becomes 66
            // in both.
            pbGradeCircular.setProgress((int) (correctProgress));
            // Runs after correctProgress is set, because the tag line and the message are chosen
            // by that score.
            setCustomResultMessage();
        } catch (Exception e) {
            Log.i("CustomResultActivity", "e : " + e);
        }

    }

    /**
     * technic: Iterate through each question and check its DB status and filter out questions in the appropriate lists of status
     *
     * @param myFilterQuestionsList
     */
    public void queryDBForQuestionsAndUpdateUI(List<Integer> myFilterQuestionsList) {
        // Only status 1 counts toward the score; status 2 questions are counted as attempted but
        // do not raise corrected.
        long corrected = 0;
        // The denominator is the whole filtered list, unanswered questions included.
        long allQuestions = myFilterQuestionsList.size();

        // Fresh lists on each call, so the getters never mix results from two filters.
        correctQuestions = new ArrayList<>();
        correctQuestionMAs = new ArrayList<>();
        incorrectQuestions = new ArrayList<>();
        attemptedQuestions = new ArrayList<>();
        skippedQuestions = new ArrayList<>();
        remainingQuestions = new ArrayList<>();
        QuestionManager questionManager = new QuestionManager(getContentResolver());
        // One query returns statuses for the user and edition, and the loop then looks up only the
        // filtered IDs.
        Map<Integer, QuestionStatus> map = questionManager.getStatusOfQuestions(datamanager.getUSER_ID(), datamanager.getEdition());

        //Iterate the current test questions and add them to their respective case list
        for (Integer currentQuestion : myFilterQuestionsList) {
            QuestionStatus questionStatus = map.get(currentQuestion);
            if (questionStatus != null) {
                // Statuses 1 to 4 count as attempted; 0, any other value, or no row leaves the
                // question for the remaining pass below.
                switch (questionStatus.getStatus()) {
                    case 1:
                        corrected++;
                    /*Count Correct Questions List*/
                        correctQuestions.add(currentQuestion);
                        attemptedQuestions.add(currentQuestion);
                        break;
                    case 2:
                    /*Count Correct Questions List Mul*/
                        correctQuestionMAs.add(currentQuestion);
                        attemptedQuestions.add(currentQuestion);
                        break;
                    case 3:
                    /*Count incorrect Questions List*/
                        incorrectQuestions.add(currentQuestion);
                        attemptedQuestions.add(currentQuestion);
                        break;
                    case 4:
                    /*Count skip Questions List*/
                        skippedQuestions.add(currentQuestion);
                        attemptedQuestions.add(currentQuestion);
                        break;
                    case 0:
                        break;
                }
            }
        }
        //Iterate through the complete current test question list and check for the attempted question, So we get the remaining question that is not added to the attempted question.
        for (int i = 0; i < myFilterQuestionsList.size(); i++) {
            Integer currentQuestion = myFilterQuestionsList.get(i);
            if (!attemptedQuestions.contains(currentQuestion)) {
                remainingQuestions.add(currentQuestion);
            }
        }

        /*Update Progress of the user*/
        correctProgress = (float) corrected / allQuestions * 100.0F;
    }

    /**
     * Both the tag line and the info text are picked by DataManager from correctProgress; without
     * the result JSON both keep their earlier values.
     */
    private void setCustomResultMessage() {
        // check if quiz result json is present
        if (datamanager.getCustomResultJsonReader() != null) {
            // tag line confirguration
            mTagLineText.setText(datamanager.getResultTagLine(correctProgress));
            // get result message if present for the corresponding score
            mTagLineInfoText = datamanager.getResultMessage(correctProgress);
        }
    }

    /**
     * Fills both picker structures, then resets the selection to the first category and its first
     * value and rebuilds both adapters. It runs from the delayed runnable, after
     * setInitialDataForFilters has already added "All" and DataManager's first-picker labels.
     */
    private void setDataForFilters(){
        List<String> allContentAreaData = new ArrayList<>();
        List<String> allClientNeedCategoryData = new ArrayList<>();
        List<String> allIntegratedProcessData = new ArrayList<>();
        List<String> allCategoryData = new ArrayList<>();
        List<String> allCognativeLevelData = new ArrayList<>();
        List<String> allContentData = new ArrayList<>();
        List<String> allQuestionTypeData = new ArrayList<>();
        // get filter json Reader
        JSONObject json = datamanager.getFilterJsonReader();
        if (json != null) {
            // check if the json filter is set
            if (!datamanager.isSetDataForFiltersCompleted()) {
                datamanager.setDataForFilters();
            }
            // in case the json filter is already set then for the first picker and second picker data is collected
            for (String pickerItem : datamanager.getFirstPickerItems()) {
                // setInitialDataForFilters already added DataManager's labels, so the contains
                // check keeps each label from appearing twice.
                if (!firstPickerItems.contains(pickerItem)) firstPickerItems.add(pickerItem);
            }
            // putAll overwrites entries with the same label; the "All" entry survives unless
            // DataManager also has one.
            secondPickerItems.putAll(datamanager.getSecondPickerItems());
        } else {
            // if json filter is not present
            HashMap<String, QuestionMetaData> metaData = datamanager.getQuestionMetaDataList();
            // New maps on each call; the value lists are also local, so each call starts them
            // empty.
            contentAreaQuestions = new HashMap<>();
            clientNeedsQuestions = new HashMap<>();
            intergratedProcessQuestions = new HashMap<>();
            cognativeLevelQuestions = new HashMap<>();
            categoryofhealthAlterationQuestions = new HashMap<>();
            contentTypeQuestions = new HashMap<>();
            questionTypeQuestions = new HashMap<>();
            QuestionMetaData temp;
            // Each non-null field is split on "|", each new value is added once to that category's
            // list, and the question goes into the category's map under its string ID.
            for (String i : metaData.keySet()) {
                temp = metaData.get(i);
                if (temp.contentArea != null) {
                    isJsonKeyForContentAreaPresent = true;
                    String[] contentAreaArray = temp.contentArea.split("\\|");
                    for (String data : contentAreaArray) {
                        if (!allContentAreaData.contains(data)) {
                            allContentAreaData.add(data);
                        }
                        // generate map
                        contentAreaQuestions.put(i, temp);
                    }
                    // split can give an empty token, e.g. "A||B" becomes "A", "", "B"; the
                    // contains check lets at most one "" in, so a single remove clears it.
                    allContentAreaData.remove("");
                }
                // Unit values share allContentAreaData, so the "Content Area" category lists
                // contentArea and Unit values together.
                if (temp.Unit != null) {
                    isJsonKeyForUnitPresent = true;
                    String[] contentAreaArray = temp.Unit.split("\\|");
                    for (String data : contentAreaArray) {
                        if (!allContentAreaData.contains(data))
                            allContentAreaData.add(data);
                        // generate map
                        contentAreaQuestions.put(i, temp);
                    }
                    allContentAreaData.remove("");
                }
                if (temp.clientNeedCategory != null) {
                    isJsonKeyForClientNeedsPresent = true;
                    String[] contentAreaArray = temp.clientNeedCategory.split("\\|");
                    for (String data : contentAreaArray) {
                        if (!allClientNeedCategoryData.contains(data))
                            allClientNeedCategoryData.add(data);
                        // generate map
                        clientNeedsQuestions.put(i, temp);
                    }
                    allClientNeedCategoryData.remove("");
                }
                if (temp.intergratedProcess != null) {
                    isJsonKeyForIntergratedProcessPresent = true;
                    String[] contentAreaArray = temp.intergratedProcess.split("\\|");
                    for (String data : contentAreaArray) {
                        if (!allIntegratedProcessData.contains(data))
                            allIntegratedProcessData.add(data);
                        // generate map
                        intergratedProcessQuestions.put(i, temp);
                    }
                    allIntegratedProcessData.remove("");
                }
                if (temp.cognativeLevel != null) {
                    isJsonKeyForCognativeLevelPresent = true;
                    String[] contentAreaArray = temp.cognativeLevel.split("\\|");
                    for (String data : contentAreaArray) {
                        if (!allCognativeLevelData.contains(data))
                            allCognativeLevelData.add(data);
                        // generate map
                        cognativeLevelQuestions.put(i, temp);
                    }
                    allCognativeLevelData.remove("");
                }
                if (temp.categoryofhealthAlteration != null) {
                    isJsonKeyForCategoryofhealthAlterationPresent = true;
                    String[] contentAreaArray = temp.categoryofhealthAlteration.split("\\|");
                    for (String data : contentAreaArray) {
                        if (!allCategoryData.contains(data))
                            allCategoryData.add(data);
                        // generate map
                        categoryofhealthAlterationQuestions.put(i, temp);
                    }
                    allCategoryData.remove("");
                }
                if (temp.Content != null) {
                    isJsonKeyForContentTypePresent = true;
                    String[] contentAreaArray = temp.Content.split("\\|");
                    for (String data : contentAreaArray) {
                        if (!allContentData.contains(data))
                            allContentData.add(data);
                        // generate map
                        contentTypeQuestions.put(i, temp);
                    }
                    allContentData.remove("");
                }
                if (temp.Layout != null) {
                    isJsonKeyForQuestionTypePresent = true;
                    String[] contentAreaArray = temp.Layout.split("\\|");
                    for (String data : contentAreaArray) {
                        if (!allQuestionTypeData.contains(data))
                            allQuestionTypeData.add(data);
                        // generate map
                        questionTypeQuestions.put(i, temp);
                    }
                    allQuestionTypeData.remove("");
                }
            }
            // setting up first picker
            if (isJsonKeyForContentAreaPresent || isJsonKeyForUnitPresent) {
                firstPickerItems.add("Content Area");
                secondPickerItems.put("Content Area", allContentAreaData);
            }
            if (isJsonKeyForClientNeedsPresent) {
                firstPickerItems.add("Client Needs");
                secondPickerItems.put("Client Needs", allClientNeedCategoryData);
            }
            if (isJsonKeyForIntergratedProcessPresent) {
                firstPickerItems.add("Intergrated Process");
                secondPickerItems.put("Intergrated Process", allIntegratedProcessData);
            }
            if (isJsonKeyForCognativeLevelPresent) {
                firstPickerItems.add("Cognative Level");
                secondPickerItems.put("Cognative Level", allCognativeLevelData);
            }
            if (isJsonKeyForCategoryofhealthAlterationPresent) {
                firstPickerItems.add("Category Of Health Alteration");
                secondPickerItems.put("Category Of Health Alteration", allCategoryData);
            }
            if (isJsonKeyForContentTypePresent) {
                firstPickerItems.add("Content");
                secondPickerItems.put("Content", allContentData);
            }
            if (isJsonKeyForQuestionTypePresent) {
                firstPickerItems.add("Question Type");
                secondPickerItems.put("Question Type", allQuestionTypeData);
            }
        }
        // Index 0 is "All", added first by setInitialDataForFilters, so the screen reopens on the
        // unfiltered quiz, and get(0) on its value list gives "All".
        selectedItemFromFirstPicker = firstPickerItems.get(0);
        selectedItemFromSecondPicker = secondPickerItems.get(selectedItemFromFirstPicker).get(0);
        // The spinner gets a copy, so later changes to firstPickerItems do not reach this adapter.
        ArrayList<String> items = new ArrayList<String>(firstPickerItems);
        MaterialSpinnerAdapter<String> adapter = new MaterialSpinnerAdapter<String>(this, items);
        mFilterSpinner.setAdapter(adapter);
        List<String> second_picker_list = secondPickerItems.get(selectedItemFromFirstPicker);
        List<String> secondData = new ArrayList<>();
        HashMap<String, List<Integer>> myFilterList = new HashMap<>();
        // Unlike the spinner listener, here the lookup runs after underscores are replaced, so the
        // spaced text is what gets matched.
        for (String secondPickItem : second_picker_list) {
            // Replace underscores with spaces
            secondPickItem = secondPickItem.replace("_", " ");
            secondData.add(secondPickItem);
            List<Integer> questionList = getSecondPickerQuestions(secondPickItem);
            myFilterList.put(secondPickItem, questionList);
        }
        mResultFilterAdapter = new ResultFilterAdapter(CustomResultActivity.this,secondData,myFilterList);
        mResultFilter.setAdapter(mResultFilterAdapter);
    }
    /**
     * Seeds the screen with only the "All" filter so statistics can be shown before the delayed
     * full build; it also fetches the DataManager singleton that every later step uses.
     */
    private void setInitialDataForFilters() {
        datamanager = DataManager.getInstance(getApplicationContext());
        firstPickerItems = new ArrayList<>();
        secondPickerItems = new HashMap<>();

        // adding All option in first picker items
        List<String> items_for_all = new ArrayList<>();
        firstPickerItems.add("All");
        items_for_all.add("All");
        secondPickerItems.put("All", items_for_all);

        // adding items
        selectedItemFromFirstPicker = firstPickerItems.get(0);
        // Both selections are "All", so getSecondPickerQuestions below returns the quiz list
        // itself.
        selectedItemFromSecondPicker = secondPickerItems.get(selectedItemFromFirstPicker).get(0);
        List<String> second_picker_list = secondPickerItems.get(selectedItemFromFirstPicker);
        List<String> secondData = new ArrayList<>();
        HashMap<String, List<Integer>> myFilterList = new HashMap<>();
        for (String secondPickItem : second_picker_list) {
            // Replace underscores with spaces
            secondPickItem = secondPickItem.replace("_", " ");
            secondData.add(secondPickItem);
            List<Integer> questionList = getSecondPickerQuestions(secondPickItem);
            myFilterList.put(secondPickItem, questionList);
        }
        // Builds DataManager's picker data only when a filter JSON exists and that data has not
        // been built yet.
        if ((datamanager.getFilterJsonReader() != null) && (!datamanager.isSetDataForFiltersCompleted())) {
            // data set.. if not already
            datamanager.setDataForFilters();
        }
        // DataManager's labels follow "All"; in the no-JSON case setDataForFilters later appends
        // the metadata categories after whatever this adds.
        firstPickerItems.addAll(datamanager.getFirstPickerItems());

        MaterialSpinnerAdapter<String> adapter = new MaterialSpinnerAdapter<String>(this, firstPickerItems);
        mFilterSpinner.setDropdownHeight(600);
        mFilterSpinner.setAdapter(adapter);
        // Statistics for "All" run here synchronously, before onCreate shows the progress dialog.
        updateQuestionStatistics();
        // The row data was computed above, before DataManager's labels were added to
        // firstPickerItems.
        mResultFilterAdapter = new ResultFilterAdapter(CustomResultActivity.this,secondData,myFilterList);
        mResultFilter.setAdapter(mResultFilterAdapter);
    }

    /**
     * Adds a RESET text button to the header toolbar at runtime and wires the back icon to the
     * normal back path.
     */
    private void configureNavigationBar() {
        TestzappHeaderToolbar mTestzappToolbar = findViewById(R.id.layout_header_outer);
        TextView mToolbar_back_title = findViewById(R.id.toolbar_header_label);
        mToolbar_back_title.setText(getResources().getString(R.string.shortName));
        Button mButton = new Button(CustomResultActivity.this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These rules take effect only if the toolbar lays out its children as a RelativeLayout.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        mButton.setLayoutParams(params);
        mButton.setText("RESET");
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, as that returns
        // pixels.
        mButton.setTextSize(0, getResources().getDimension(R.dimen.question_btn_text));
        mButton.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        mButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        mTestzappToolbar.addView(mButton);
        mButton.setClickable(true);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetConfirmationDialog();
            }
        });
        ImageView mBackIcon = mTestzappToolbar.findViewById(R.id.toolbar_header_back);
        mBackIcon.setClickable(true);
        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /*Show Reset Alert, If user clicks Reset in Custom Quiz Result Screen*/
    private void showResetConfirmationDialog() {
        // The proceed button calls resetCustomQuiz; the cancel button gets no listener.
        String mAlertTitle = getResources().getString(R.string.shortName);
        String mAlertMessage = getResources().getString(R.string.msg_reset_alert);
        String mPositiveBtnText = getResources().getString(R.string.label_proceed);
        String mNegativeBtnText = getResources().getString(R.string.label_cancel);

        Dialog alertDialog = DialogUtils.getTwoButtonDialog(CustomResultActivity.this, mAlertTitle, mAlertMessage, mPositiveBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetCustomQuiz();
                    }
                }, mNegativeBtnText,
                null);

        alertDialog.show();
    }

    /*Reset Quiz based on user response for Custom Quiz*/
    private void resetCustomQuiz() {
        // Clears the stored status of each quiz question for the current user and edition, then
        // deletes the quiz by its title; this needs both mQuizQuestions and mQuizByUser from the
        // intent, and all of it runs on the main thread.
        for (int i = 0; i < mQuizQuestions.size(); i++) {
            int questionId = mQuizQuestions.get(i);
            mQuestionManager.resetQuestion(datamanager.getUSER_ID(), datamanager.getEdition(), questionId);
        }
        mQuestionManager.deleteQuiz(datamanager.getUSER_ID(), mQuizByUser.getTitle());
        // Recomputes statistics just before finish closes the screen.
        updateQuestionStatistics();
        finish();
    }

    private void initViewsAndSetClickListener() {
        tvProgressPercentage = findViewById(R.id.progress_percentage);
        pbGradeCircular = findViewById(R.id.grade_progress_bar_foreground);
        mFilterSpinner = findViewById(R.id.filter_spinner);
        // The listener must be attached here, before the filter setup gives the spinner its
        // adapter.
        mFilterSpinner.setOnItemSelectedListener(onFilterItemSelection);
        mResultFilter = findViewById(R.id.result_filter_recyclerview);
        mTagLineText = findViewById(R.id.tag_line_text);
        mTagLineInfo = findViewById(R.id.info_imageview);
        mTagLineInfo.setOnClickListener(onInfoClicked);
    }

    // get second picker question list
    private List<Integer> getSecondPickerQuestions(String secondPicketItem) {
        // Starts null so the return after the catch compiles; it is an empty list before any step
        // that can throw.
        List<Integer> myFilterQuestionsList = null;
        try {
            myFilterQuestionsList = new ArrayList<>();
            isContentAreaLocked = false;
            // For "All" the value is ignored and the quiz list itself is returned, sorted in place
            // below.
            if (selectedItemFromFirstPicker.equals("All")) {
                myFilterQuestionsList = mQuizQuestions;
            }
            // Same JSON lookup as in updateQuestionStatistics: the key whose label matches the
            // selected category picks the DataManager query.
            JSONObject json = datamanager.getFilterJsonReader();
            if (json != null) {
                try {
                    JSONArray jsonArray = json.getJSONArray("filterOrder");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String key = (String) jsonArray.get(i);
                        String value = json.getString(key);
                        if (selectedItemFromFirstPicker.equals(value)) {
                            // Uses the passed value, not selectedItemFromSecondPicker, so each
                            // recycler row gets its own list.
                            List<Integer> testHolder = datamanager.getAllQuestionsForGivenKeyAndValue(key, secondPicketItem);
                            // Check if the value is present in the jsonValues list for the key
                            myFilterQuestionsList = new ArrayList<>();
                            for (int j = 0; j < mQuizQuestions.size(); j++) {
                                Integer filtervalue = mQuizQuestions.get(j);
                                if (testHolder.contains(filtervalue)) {
                                    myFilterQuestionsList.add(filtervalue);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // JSON Key not found
                }
            }else {
                //Filter based on Content Area
                if (selectedItemFromFirstPicker.equals("Content Area")) {
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();

                        for (String i : contentAreaQuestions.keySet()) {
                            QuestionMetaData temp;
                            temp = contentAreaQuestions.get(i);
                            // Same precedence as in updateQuestionStatistics: contentArea when any
                            // entry had one, Unit only otherwise.
                            if (isJsonKeyForContentAreaPresent) {
                                String[] intergratedProcessValue = temp.contentArea.split("\\|");
                                for (String data : intergratedProcessValue) {
                                    if (data.equals(secondPicketItem))
                                        selectedQuestions.add(Integer.parseInt(i));
                                }

                            } else if (isJsonKeyForUnitPresent) {
                                String[] intergratedProcessValue = temp.Unit.split("\\|");
                                for (String data : intergratedProcessValue) {
                                    if (data.equals(secondPicketItem))
                                        selectedQuestions.add(Integer.parseInt(i));
                                }
                            }
                        }
                        // Walking the quiz list keeps only this quiz's questions, in quiz order.
                        for (int j = 0; j < mQuizQuestions.size(); j++) {
                            Integer filtervalue = mQuizQuestions.get(j);
                            if (selectedQuestions.contains(filtervalue)) {
                                myFilterQuestionsList.add(filtervalue);
                            }
                        }
                }
                //Filter based on Client Needs
                if (selectedItemFromFirstPicker.equals("Client Needs")) {
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();
                    String[] intergratedProcessValue;
                    for (String i : clientNeedsQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = clientNeedsQuestions.get(i);
                        intergratedProcessValue = temp.clientNeedCategory.split("\\|");
                        for (String data : intergratedProcessValue) {
                            /*Values from metadata*/
                            if (data.equals(secondPicketItem))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList.add(filtervalue);
                        }
                    }
                }
                // Matches on the Layout field for the "Question Type" label.
                if (selectedItemFromFirstPicker.equals("Question Type")) {
                    List<Integer> selectedQuestions = new ArrayList<>();
                    List<Integer> myFilterQuestionsList1 = new ArrayList<>();
                    String[] intergratedProcessValue;
                    for (String i : questionTypeQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = questionTypeQuestions.get(i);
                        intergratedProcessValue = temp.Layout.split("\\|");
                        for (String data : intergratedProcessValue) {
                            /*Values from metadata*/
                            if (data.equals(secondPicketItem))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList1.add(filtervalue);
                        }
                    }
                    myFilterQuestionsList = myFilterQuestionsList1;
                }
                // Label spelling must match the entry added in setDataForFilters.
                if (selectedItemFromFirstPicker.equals("Intergrated Process")) {
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();
                    String[] intergratedProcessValue;
                    for (String i : intergratedProcessQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = intergratedProcessQuestions.get(i);
                        intergratedProcessValue = temp.intergratedProcess.split("\\|");
                        for (String data : intergratedProcessValue) {
                            /*Values from metadata*/
                            if (data.equals(secondPicketItem))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList.add(filtervalue);
                        }
                    }
                }
                //Filter Based on Category Of Health Alteration
                if (selectedItemFromFirstPicker.equals("Category Of Health Alteration")) {
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();
                    String[] intergratedProcessValue;

                    for (String i : categoryofhealthAlterationQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = categoryofhealthAlterationQuestions.get(i);
                        intergratedProcessValue = temp.categoryofhealthAlteration.split("\\|");
                        for (String data : intergratedProcessValue) {
                            if (data.equals(secondPicketItem))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList.add(filtervalue);
                        }
                    }
                }

                //Filter Based on Cognative Level
                if (selectedItemFromFirstPicker.equals("Cognative Level")) {
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();
                    String[] intergratedProcessValue;

                    for (String i : cognativeLevelQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = cognativeLevelQuestions.get(i);
                        intergratedProcessValue = temp.cognativeLevel.split("\\|");
                        for (String data : intergratedProcessValue) {
                            if (data.equals(secondPicketItem))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList.add(filtervalue);
                        }
                    }
                }
                //Filter Based on Content Type
                if (selectedItemFromFirstPicker.equals("Content")) {
                    // The "Content" label matches the Content field, not the Content Area values.
                    List<Integer> selectedQuestions = new ArrayList<>();
                    myFilterQuestionsList = new ArrayList<>();
                    String[] intergratedProcessValue;

                    for (String i : contentTypeQuestions.keySet()) {
                        QuestionMetaData temp;
                        temp = contentTypeQuestions.get(i);
                        intergratedProcessValue = temp.Content.split("\\|");
                        for (String data : intergratedProcessValue) {
                            if (data.equals(secondPicketItem))
                                selectedQuestions.add(Integer.parseInt(i));
                        }
                    }
                    for (int j = 0; j < mQuizQuestions.size(); j++) {
                        Integer filtervalue = mQuizQuestions.get(j);
                        if (selectedQuestions.contains(filtervalue)) {
                            myFilterQuestionsList.add(filtervalue);
                        }
                    }
                }
            }

            if (myFilterQuestionsList.size() > 0) {
                Collections.sort(myFilterQuestionsList);
            }
            // On the normal path this returns the sorted list.
            return myFilterQuestionsList;
        } catch (Exception e) {
            Log.i("CustomResultActivity", "e : " + e);
        }
        // Reached only after a caught exception, returning the list built so far, which may be
        // unsorted.
        return myFilterQuestionsList;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a showing filter toast so it does not stay on screen after the activity leaves
        // the foreground.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the elements of the given list that had status 1 in the last statistics run, keeping
     * the given order; correctQuestions is null until queryDBForQuestionsAndUpdateUI has run.
     */
    public List<Integer> getCorrectQuestions(List<Integer> myQuestionList) {
        List<Integer> correct = new ArrayList<>();
        for (int i = 0; i < myQuestionList.size(); i++) {
            Integer filtervalue = myQuestionList.get(i);
            if (correctQuestions.contains(filtervalue)) {
                correct.add(filtervalue);
            }
        }
        return correct;
    }
    /**
     * Returns the given elements that had status 3 in the last statistics run, in the given order.
     */
    public List<Integer> getIncorrectQuestions(List<Integer> myQuestionList) {
        List<Integer> incorrect = new ArrayList<>();
        for (int i = 0; i < myQuestionList.size(); i++) {
            Integer filtervalue = myQuestionList.get(i);
            if (incorrectQuestions.contains(filtervalue)) {
                incorrect.add(filtervalue);
            }
        }
        return incorrect;
    }
    /**
     * Returns the given elements with no counted status in the last statistics run, in the given
     * order.
     */
    public List<Integer> getRemainingQuestions(List<Integer> myQuestionList) {
        List<Integer> remaining = new ArrayList<>();
        for (int i = 0; i < myQuestionList.size(); i++) {
            Integer filtervalue = myQuestionList.get(i);
            if (remainingQuestions.contains(filtervalue)) {
                remaining.add(filtervalue);
            }
        }
        return remaining;
    }

    /**
     * Counts the elements one by one, so the result equals myQuestionList.size().
     */
    public int getTotalQuestionsCount(List<Integer> myQuestionList) {
        int size = 0;
        for (int i = 0; i < myQuestionList.size(); i++) {
            size++;
        }
        return size;
    }
    /**
     * Returns the size of the given list without consulting correctQuestions, so the count
     * reflects correct answers only when the list passed in has already been narrowed, for example
     * by getCorrectQuestions.
     */
    public int getCorrectQuestionsCount(List<Integer> myQuestionList) {
        int size = 0;
        for (int i = 0; i < myQuestionList.size(); i++) {
            size++;
        }
        return size;
    }
    /**
     * Returns the size of the given list; incorrectQuestions is not consulted.
     */
    public int getIncorrectQuestionsCount(List<Integer> myQuestionList) {
        int size = 0;
        for (int i = 0; i < myQuestionList.size(); i++) {
            size++;
        }
        return size;
    }
    /**
     * Returns the size of the given list; remainingQuestions is not consulted.
     */
    public int getRemainingQuestionsCount(List<Integer> myQuestionList) {
        int size = 0;
        for (int i = 0; i < myQuestionList.size(); i++) {
            size++;
        }
        return size;
    }
    /**
     * Truncated integer percentage: 3 of 8 gives 0.375 * 100 = 37.5, returned as 37. With total 0,
     * the float division gives NaN when correct is 0, which casts to 0, and Infinity otherwise,
     * which casts to Integer.MAX_VALUE.
     */
    public int getCorrectProgress(int correct, int total) {
        return (int) (((float) correct / (float) total) * 100);
    }
}
