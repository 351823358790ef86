/*
 * Groups a list of question attempt statuses by the meta-tag values each question carries, and
 * keeps the screen state for a review-progress view as one shared instance.
 * setQuestionStatusObjectList reads each question's tag values from DataManager's JSON and files
 * every status into one of three maps: correct, correct after multiple attempts, or wrong.
 * filterMetaTags then trims a master tag order to the tags present in any map, and shows a toast
 * when none remain. performDateSelected moves the horizontal calendar highlight, swaps the date
 * label and spinner, and refreshes screen adapter items. filterMetaTags reads all three maps, so
 * setQuestionStatusObjectList must run before it does real work, and the views and adapters must
 * be set before performDateSelected is called.
 */
package com.telbeza.testzapp.StudyGoal.ReviewProgressComponents;

import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.telbeza.testzapp.StudyGoal.StudyGoalAdapter.ReviewProgressContentAreaAdapter;
import com.telbeza.testzapp.StudyGoal.StudyGoalAdapter.ReviewProgressScreenAdapter;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.horizontalcalendar.HorizontalCalendarRecyclerViewAdapter;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.skyscapeRewards.SharedValues;
import com.telbeza.testzapp.statistics.DataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewProgressManager {
    /**
     * The shared instance, created on the first getInstance call and replaceable through
     * setInstance.
     */
    private static ReviewProgressManager reviewProgressManager;
    /**
     * Tag value to statuses answered correctly on the first try; each status is listed once for
     * every filterOrder key and split part that yields a given value, so one list can hold the
     * same status more than once.
     */
    private Map<String, ArrayList<QuestionStatus>> correctQuestionsMapAccToFilter;
    private Map<String, ArrayList<QuestionStatus>> incorrectQuestionsMapAccToFilter;
    /**
     * Tag value to statuses marked correct after multiple attempts, built the same way as the
     * correct map.
     */
    private Map<String, ArrayList<QuestionStatus>> multipleAttemptsQuestionsMapAccToFilter;
    /**
     * Set only through its setter; setQuestionStatusObjectList declares a local of the same name
     * and reads DataManager's copy instead of this field.
     */
    private JSONObject filterJsonReader;
    /**
     * Filtered tag order holding only tags that have at least one status; it is replaced by each
     * filterMetaTags call.
     */
    private List<String> metaTagStatsOrder;
    /**
     * Unfiltered tag order exactly as passed to setMetaTagStatsOrder; filterMetaTags reads it but
     * never changes it.
     */
    private List<String> masterMetaTagStatsOrder;
    private ArrayList<QuestionStatus> questionStatusObjectList;
    private String categorySelected;
    private Spinner dateSpinner;
    /**
     * Day count chosen from the date spinner; performDateSelected resets it to 0.
     */
    private int spinnerValueNumberOfDays = 0;
    private TextView dateSelected;
    /**
     * Time in milliseconds of the last empty-result toast, or 0 if none has been shown yet;
     * filterMetaTags uses it to allow at most one toast per second.
     */
    private long toastShownAt = 0;

    ReviewProgressContentAreaAdapter reviewProgressContentAreaAdapter;
    private ReviewProgressScreenAdapter reviewProgressScreenAdapter;



    /*Horizontal Calendar Variables*/

    private RecyclerView horizontalCalendarRecyclerView;
    /**
     * Position of the highlighted calendar item, taken from the key order of DataManager's date
     * map.
     */
    private int horizontalCalendarSelectedIndex = 0;
    private HorizontalCalendarRecyclerViewAdapter horizontalCalendarRecyclerViewAdapter;
    private Calendar userSelectedDateDate = Calendar.getInstance();
    /**
     * Produces the date strings that are looked up among DataManager's date map keys and shown in
     * the date label.
     */
    public SimpleDateFormat regularDateFormat = new SimpleDateFormat("MM-dd-yyyy");



    /**
     * This field and the pause-stop field are only stored and returned in this class.
     */
    private long pauseStartInstance = 0;
    private long pauseStopInstance = 0;
    private boolean showQuestionFragmentShortcuts = true;


    private boolean isPreparednessQuiz = false;
    private BarChart reviewProgressBarChart;

    /**
     * Builds the instance lazily on the first call; later calls return the same object until
     * setInstance replaces it.
     */
    public static ReviewProgressManager getInstance() {
        if (reviewProgressManager == null) {
            reviewProgressManager = new ReviewProgressManager();
        }

        return reviewProgressManager;
    }

    /**
     * Repeats the field initializer defaults.
     */
    private ReviewProgressManager() {
        spinnerValueNumberOfDays = 0;
        pauseStartInstance = 0;
        pauseStopInstance = 0;
        showQuestionFragmentShortcuts = true;
        isPreparednessQuiz = false;

    }



    /**
     * Stores the list, rebuilds all three maps from scratch, redraws the content adapter, and then
     * refilters the tag order.
     */
    public void setQuestionStatusObjectList(ArrayList<QuestionStatus> questionStatusObjectList) {
        this.questionStatusObjectList  = questionStatusObjectList;
        correctQuestionsMapAccToFilter = new HashMap<>();
        incorrectQuestionsMapAccToFilter = new HashMap<>();
        multipleAttemptsQuestionsMapAccToFilter = new HashMap<>();
        // Looked up with the question id as a string key; each entry maps filter keys to tag
        // values.
        JSONObject questionJsonReader = DataManager.getInstance(TestZappApplication.getAppContext()).getQuestionJsonReader();
        JSONObject filterJsonReader = DataManager.getInstance(TestZappApplication.getAppContext()).getFilterJsonReader();

        try {
            if(filterJsonReader != null) {
                // filterOrder names the keys to read from each question's entry. For every status,
                // each key is tried in turn.
                JSONArray filterOrderJsonArray = filterJsonReader.getJSONArray("filterOrder");
                for (QuestionStatus status : questionStatusObjectList) {
                    for(int i = 0; i < filterOrderJsonArray.length(); i++) {
                        try {
                            // For example, if filterOrder holds "topic" and question 42's "topic"
                            // is "Cardio|Renal", a correct status for 42 is filed under both
                            // "Cardio" and "Renal".
                            String metaTagValueScope = questionJsonReader.getJSONObject(String.valueOf(status.getQuestionId())).get(filterOrderJsonArray.get(i).toString()).toString();

                            if (metaTagValueScope.contains("|")) {
                                // The pipe is escaped because split takes a regular expression, in
                                // which a bare | means alternation.
                                String[] splitMetaTagValueScope = metaTagValueScope.split("\\|");
                                for(int j = 0; j < splitMetaTagValueScope.length; j++)
                                {
                                    // Statuses matching none of these three response indexes are
                                    // not added to any map.
                                    if(status.getStatus() == QuestionManager.QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER.getIndex()) {
                                        setQuestionStatusBasedOnMetaTags(status, correctQuestionsMapAccToFilter, splitMetaTagValueScope[j]);
                                    }
                                    else if(status.getStatus() == QuestionManager.QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER_MULTIPLE_ATTEMPTS.getIndex()) {
                                        setQuestionStatusBasedOnMetaTags(status, multipleAttemptsQuestionsMapAccToFilter, splitMetaTagValueScope[j]);
                                    }
                                    else if(status.getStatus() == QuestionManager.QuestionResponseStatus.ATTEMPTED_WRONG_ANSWER.getIndex()){
                                        setQuestionStatusBasedOnMetaTags(status, incorrectQuestionsMapAccToFilter, splitMetaTagValueScope[j]);
                                    }

                                }
                            } else {
                                if(status.getStatus() == QuestionManager.QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER.getIndex()) {
                                    setQuestionStatusBasedOnMetaTags(status, correctQuestionsMapAccToFilter, metaTagValueScope);
                                }
                                else if(status.getStatus() == QuestionManager.QuestionResponseStatus.ATTEMPTED_CORRECT_ANSWER_MULTIPLE_ATTEMPTS.getIndex()) {
                                    setQuestionStatusBasedOnMetaTags(status, multipleAttemptsQuestionsMapAccToFilter, metaTagValueScope);
                                }
                                else if(status.getStatus() == QuestionManager.QuestionResponseStatus.ATTEMPTED_WRONG_ANSWER.getIndex()){
                                    setQuestionStatusBasedOnMetaTags(status, incorrectQuestionsMapAccToFilter, metaTagValueScope);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }



            Log.d("CHECK POINT", this.multipleAttemptsQuestionsMapAccToFilter.toString());
            // The content adapter is null until the screen sets it, so the redraw is skipped in
            // that case.
            if(getReviewProgressContentAreaAdapter() != null){
                getReviewProgressContentAreaAdapter().notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs outside the try block, so the tag order is refiltered even if the grouping
        // step threw.
        filterMetaTags();
    }

    /**
     * Appends the status to the list for metaTagName, creating the list on the first use of that
     * tag; the put call stores the new list and leaves an existing one in place.
     */
    private void setQuestionStatusBasedOnMetaTags(QuestionStatus questionStatus, Map<String, ArrayList<QuestionStatus>> questionsMapAccToFilter, String metaTagName) {
        ArrayList<QuestionStatus> questionStatuses = questionsMapAccToFilter.get(metaTagName);
        if (questionStatuses == null) {
            questionStatuses = new ArrayList<>();
            questionStatuses.add(questionStatus);
        } else {
            questionStatuses.add(questionStatus);
        }
        questionsMapAccToFilter.put(metaTagName, questionStatuses);
    }

    /**
     * Both fields get the caller's list; filterMetaTags then points metaTagStatsOrder at a new
     * filtered list, while the master field keeps the caller's list.
     */
    public void setMetaTagStatsOrder(List<String> metaTagStatsOrder) {
        this.metaTagStatsOrder = metaTagStatsOrder;
        this.masterMetaTagStatsOrder = metaTagStatsOrder;
        filterMetaTags();
    }

    /**
     * Keeps the master order but drops tags that have no statuses in any map. For example, a
     * master order of [A, B, C] with only B and C present gives [B, C]. Nothing changes when the
     * master order is null.
     */
    public void filterMetaTags() {
        List<String> temp = new ArrayList<>();
        if (masterMetaTagStatsOrder != null) {
            Set<String> set = new HashSet<>();
            // The three maps must be non-null here, so they have to be built by
            // setQuestionStatusObjectList first.
            set.addAll(correctQuestionsMapAccToFilter.keySet());
            set.addAll(incorrectQuestionsMapAccToFilter.keySet());
            set.addAll(multipleAttemptsQuestionsMapAccToFilter.keySet());

            for (String string : masterMetaTagStatsOrder) {
                if (set.contains(string)) {
                    temp.add(string);
                }
            }
            metaTagStatsOrder = temp;

            // An empty result shows a toast. The message depends on whether any statuses were
            // given at all.
            if(metaTagStatsOrder.isEmpty()){
                // The first empty result always shows a toast. After that, one shows only when
                // more than 1000 ms have passed since the last one, so repeated calls within a
                // second stay quiet.
                if(toastShownAt == 0){
                    // questionStatusObjectList must be non-null at this point.
                    if(questionStatusObjectList.isEmpty()) {
                        Toast.makeText(SharedValues.baseActivityContext, "No questions attempted", Toast.LENGTH_SHORT).show();
                        toastShownAt = System.currentTimeMillis();
                    }
                    else{
                        Toast.makeText(SharedValues.baseActivityContext, "Select another category", Toast.LENGTH_SHORT).show();
                        toastShownAt = System.currentTimeMillis();
                    }
                }
                else if(System.currentTimeMillis() - toastShownAt > 1000){
                    if(questionStatusObjectList.isEmpty()) {
                        Toast.makeText(SharedValues.baseActivityContext, "No questions attempted", Toast.LENGTH_SHORT).show();
                        toastShownAt = System.currentTimeMillis();
                    }
                    else{
                        Toast.makeText(SharedValues.baseActivityContext, "Select another category", Toast.LENGTH_SHORT).show();
                        toastShownAt = System.currentTimeMillis();
                    }
                }
            }


        }

    }

    /**
     * Records the chosen date, updates the date widgets, moves the calendar highlight, scrolls to
     * the date, and refreshes screen adapter items 1 and 3. Every view and adapter field used here
     * must already be set.
     */
    public void performDateSelected(Calendar dateToBeSet) {
        setUserSelectedDateDate(dateToBeSet);
        String userSelectedDateStr = regularDateFormat.format(dateToBeSet.getTime());
        String todaysDateStr = regularDateFormat.format(Calendar.getInstance().getTime());
        hideDateAndButtonsAccordingToDate(userSelectedDateStr, todaysDateStr);

        // Picking a date resets the day count to 0 and moves the spinner back to its first entry.
        setSpinnerValueNumberOfDays(0);

        getDateSpinner().setSelection(0);

        Set<String> recordsOfWholeUserDataAccToDate1 = DataManager.getInstance(TestZappApplication.getAppContext()).getDateToQuestionsArraylistMap().keySet();
        List<String> recordsOfWholeUserDataAccToDate2 = new ArrayList<>(recordsOfWholeUserDataAccToDate1);
        // Gives the date's position in the key set's iteration order, or -1 when the date is not a
        // key.
        int userSelectedDateIndex = recordsOfWholeUserDataAccToDate2.indexOf(userSelectedDateStr);

        // The old index is saved first so that both the old and the new calendar items redraw.
        int selectedPrevItemIndex = horizontalCalendarSelectedIndex;
        horizontalCalendarSelectedIndex = userSelectedDateIndex;
        horizontalCalendarRecyclerViewAdapter.notifyItemChanged(userSelectedDateIndex);
        horizontalCalendarRecyclerViewAdapter.notifyItemChanged(selectedPrevItemIndex);

        getDateSelected().setText(userSelectedDateStr);

        // Elapsed time from the chosen moment to now. toDays truncates, so 2.9 days becomes 2; a
        // date 3 whole days back scrolls to position 3, which treats position n as n days before
        // today.
        Long differenceTimeInMiliSec = Calendar.getInstance().getTimeInMillis() - dateToBeSet.getTimeInMillis();

        long differenceTimeInDays = TimeUnit.MILLISECONDS.toDays(differenceTimeInMiliSec);

        horizontalCalendarRecyclerView.smoothScrollToPosition((int)differenceTimeInDays);
        // Only positions 1 and 3 of the screen adapter are redrawn after a date change.
        getReviewProgressScreenAdapter().notifyItemChanged(1);
        getReviewProgressScreenAdapter().notifyItemChanged(3);




    }

    /**
     * Compares the formatted day strings, so any time of day on today's date counts as today.
     * Today shows the range spinner, and a past date shows the fixed date label instead.
     */
    public void hideDateAndButtonsAccordingToDate(String userSelectedDateStr, String todaysDateStr){
        if(userSelectedDateStr.contentEquals(todaysDateStr)){
            getDateSelected().setVisibility(View.GONE);
            getDateSpinner().setVisibility(View.VISIBLE);
        }
        else{
            //If selected date is past then disable this field
            getDateSelected().setVisibility(View.VISIBLE);
            getDateSpinner().setVisibility(View.GONE);
        }
    }


    public String getCategorySelected() {
        return categorySelected;
    }

    public void setCategorySelected(String categorySelected) {
        this.categorySelected = categorySelected;
    }

    public Map<String, ArrayList<QuestionStatus>> getCorrectQuestionsMapAccToFilter()
    {
        return correctQuestionsMapAccToFilter;
    }

    public void setCorrectQuestionsMapAccToFilter(Map<String, ArrayList<QuestionStatus>> correctQuestionsMapAccToFilter)
    {
        this.correctQuestionsMapAccToFilter = correctQuestionsMapAccToFilter;
    }

    public TextView getDateSelected()
    {
        return dateSelected;
    }

    public void setDateSelected(TextView dateSelected)
    {
        this.dateSelected = dateSelected;
    }

    public Spinner getDateSpinner()
    {
        return dateSpinner;
    }

    public void setDateSpinner(Spinner dateSpinner)
    {
        this.dateSpinner = dateSpinner;
    }

    public JSONObject getFilterJsonReader()
    {
        return filterJsonReader;
    }

    public void setFilterJsonReader(JSONObject filterJsonReader)
    {
        this.filterJsonReader = filterJsonReader;
    }

    public RecyclerView getHorizontalCalendarRecyclerView()
    {
        return horizontalCalendarRecyclerView;
    }

    public void setHorizontalCalendarRecyclerView(RecyclerView horizontalCalendarRecyclerView)
    {
        this.horizontalCalendarRecyclerView = horizontalCalendarRecyclerView;
    }

    public HorizontalCalendarRecyclerViewAdapter getHorizontalCalendarRecyclerViewAdapter()
    {
        return horizontalCalendarRecyclerViewAdapter;
    }

    public void setHorizontalCalendarRecyclerViewAdapter(HorizontalCalendarRecyclerViewAdapter horizontalCalendarRecyclerViewAdapter)
    {
        this.horizontalCalendarRecyclerViewAdapter = horizontalCalendarRecyclerViewAdapter;
    }

    public int getHorizontalCalendarSelectedIndex()
    {
        return horizontalCalendarSelectedIndex;
    }

    public void setHorizontalCalendarSelectedIndex(int horizontalCalendarSelectedIndex)
    {
        this.horizontalCalendarSelectedIndex = horizontalCalendarSelectedIndex;
    }

    public Map<String, ArrayList<QuestionStatus>> getIncorrectQuestionsMapAccToFilter()
    {
        return incorrectQuestionsMapAccToFilter;
    }

    public void setIncorrectQuestionsMapAccToFilter(Map<String, ArrayList<QuestionStatus>> incorrectQuestionsMapAccToFilter)
    {
        this.incorrectQuestionsMapAccToFilter = incorrectQuestionsMapAccToFilter;
    }

    public List<String> getMetaTagStatsOrder()
    {
        return metaTagStatsOrder;
    }

    /**
     * Replaces the shared instance, so later getInstance calls return this object. Passing null
     * makes the next getInstance call build a fresh one.
     */
    public void setInstance(ReviewProgressManager reviewProgressCurrentDateData)
    {
        ReviewProgressManager.reviewProgressManager = reviewProgressCurrentDateData;
    }

    public Map<String, ArrayList<QuestionStatus>> getMultipleAttemptsQuestionsMapAccToFilter()
    {
        return multipleAttemptsQuestionsMapAccToFilter;
    }

    public void setMultipleAttemptsQuestionsMapAccToFilter(Map<String, ArrayList<QuestionStatus>> multipleAttemptsQuestionsMapAccToFilter)
    {
        this.multipleAttemptsQuestionsMapAccToFilter = multipleAttemptsQuestionsMapAccToFilter;
    }

    public long getPauseStartInstance()
    {
        return pauseStartInstance;
    }

    public long getPauseStopInstance()
    {
        return pauseStopInstance;
    }

    /**
     * Returns the same list given to setQuestionStatusObjectList, not a copy.
     */
    public ArrayList<QuestionStatus> getQuestionStatusObjectList()
    {
        return questionStatusObjectList;
    }

    public BarChart getReviewProgressBarChart()
    {
        return reviewProgressBarChart;
    }

    public ReviewProgressContentAreaAdapter getReviewProgressContentAreaAdapter()
    {
        return reviewProgressContentAreaAdapter;
    }

    public ReviewProgressScreenAdapter getReviewProgressScreenAdapter()
    {
        return reviewProgressScreenAdapter;
    }

    /**
     * Returns 0 right after any date pick, since performDateSelected resets it.
     */
    public int getSpinnerValueNumberOfDays()
    {
        return spinnerValueNumberOfDays;
    }

    public Calendar getUserSelectedDateDate()
    {
        return userSelectedDateDate;
    }

    public boolean isPreparednessQuiz()
    {
        return isPreparednessQuiz;
    }

    public boolean isShowQuestionFragmentShortcuts()
    {
        return showQuestionFragmentShortcuts;
    }


    public void setPauseStartInstance(long pauseStartInstance)
    {
        this.pauseStartInstance = pauseStartInstance;
    }

    public void setPauseStopInstance(long pauseStopInstance)
    {
        this.pauseStopInstance = pauseStopInstance;
    }

    public void setPreparednessQuiz(boolean preparednessQuiz)
    {
        isPreparednessQuiz = preparednessQuiz;
    }

    public void setReviewProgressBarChart(BarChart reviewProgressBarChart)
    {
        this.reviewProgressBarChart = reviewProgressBarChart;
    }

    public void setReviewProgressContentAreaAdapter(ReviewProgressContentAreaAdapter reviewProgressContentAreaAdapter)
    {
        this.reviewProgressContentAreaAdapter = reviewProgressContentAreaAdapter;
    }

    public void setReviewProgressScreenAdapter(ReviewProgressScreenAdapter reviewProgressScreenAdapter)
    {
        this.reviewProgressScreenAdapter = reviewProgressScreenAdapter;
    }

    public void setShowQuestionFragmentShortcuts(boolean showQuestionFragmentShortcuts)
    {
        this.showQuestionFragmentShortcuts = showQuestionFragmentShortcuts;
    }

    /**
     * Only stores the value; it does not move the spinner or redraw anything.
     */
    public void setSpinnerValueNumberOfDays(int spinnerValueNumberOfDays)
    {
        this.spinnerValueNumberOfDays = spinnerValueNumberOfDays;
    }

    /**
     * Keeps the caller's Calendar object itself, so later changes the caller makes to it show up
     * here.
     */
    public void setUserSelectedDateDate(Calendar userSelectedDateDate)
    {
        this.userSelectedDateDate = userSelectedDateDate;
    }
}
