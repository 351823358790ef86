/*
 * Shows how the user's unlocked questions split across five answer states, optionally narrowed by
 * a two-level filter chosen on two NumberPickers. onCreate binds the views, fills the first picker
 * with "All" plus the filter categories and the second with the selected category's values, then
 * computes the counts. Any picker change reruns the count, and a first-picker change refills the
 * second picker before that. Filtering and counting both read each picker's current value as an
 * index into the item list kept in the matching field, so those lists must match what each picker
 * displays.
 */
package com.telbeza.testzapp.activities;

import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.statistics.DataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsActivity extends BaseActivity {

    /**
     * Sentinel first item of both pickers; chosen in the first picker it disables filtering, and
     * the second picker then offers only this value.
     */
    private static final String ALL = "All";

    private DataManager mDataManager;
    private QuestionManager mQuestionManager;

    private TextView tvCorrectCount;
    private TextView tvCorrectMACount;
    private TextView tvIncorrectCount;
    private TextView tvSkippedCount;
    private TextView tvRemainingCount;

    private ProgressBar pbCorrect;
    private ProgressBar pbCorrectMA;
    private ProgressBar pbIncorrect;
    private ProgressBar pbSkipped;

    private NumberPicker mFirstPicker;
    private NumberPicker mSecondPicker;
    /**
     * Each list backs the displayed values of its picker; the picker's value is an index into it.
     */
    private List<String> mFirstPickerItems;
    private List<String> mSecondPickerItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        mDataManager = DataManager.getInstance(getApplicationContext());
        mQuestionManager = new QuestionManager(getContentResolver());
        // Views must be bound before the pickers are filled, and the pickers filled before the
        // statistics read their selections.
        initViews();
        setUpPickers();
        updateQuestionStatistics();
    }

    private void initViews() {
        tvCorrectCount = findViewById(R.id.count_correct);
        tvCorrectMACount = findViewById(R.id.count_correct_multiple_attempts);
        tvIncorrectCount = findViewById(R.id.count_incorrect);
        tvSkippedCount = findViewById(R.id.count_skipped);
        tvRemainingCount = findViewById(R.id.count_remaining);

        pbCorrect = findViewById(R.id.status_correct);
        pbCorrectMA = findViewById(R.id.status_correct_multiple_attempts);
        pbIncorrect = findViewById(R.id.status_incorrect);
        pbSkipped = findViewById(R.id.status_skipped);

        mFirstPicker = findViewById(R.id.picker_first);
        mSecondPicker = findViewById(R.id.picker_second);
    }

    /* first picker: the filter categories of the title (filter.json), second picker: the values of the selected one */
    private void setUpPickers() {
        mFirstPickerItems = new ArrayList<>();
        mFirstPickerItems.add(ALL);
        // Without filter JSON the first picker holds only ALL, so the screen always shows
        // unfiltered counts.
        if (mDataManager.getFilterJsonReader() != null) {
            mDataManager.setDataForFilters();
            mFirstPickerItems.addAll(mDataManager.getFirstPickerItems());
        }
        setPickerItems(mFirstPicker, mFirstPickerItems);
        setUpSecondPicker();

        // The second picker is refilled first so the count below reads a value list that belongs
        // to the new category.
        mFirstPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setUpSecondPicker();
            updateQuestionStatistics();
        });
        mSecondPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateQuestionStatistics());
    }

    private void setUpSecondPicker() {
        // The second picker's items are the values listed for the selected category, or just ALL
        // when ALL is selected.
        String category = mFirstPickerItems.get(mFirstPicker.getValue());
        mSecondPickerItems = category.equals(ALL)
                ? Collections.singletonList(ALL) : mDataManager.getSecondPickerItems().get(category);
        setPickerItems(mSecondPicker, mSecondPickerItems);
    }

    private void setPickerItems(NumberPicker picker, List<String> items) {
        // Displayed values are cleared first so the old array is not held against the new range
        // while min and max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The list must not be empty: zero items would give a max of -1, below the min of 0.
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        // Every refill resets the selection to the first item.
        picker.setValue(0);
    }

    /* the unlocked questions of the title, narrowed to the selected filter value */
    private List<Integer> getFilteredQuestions() {
        List<Integer> questions = mDataManager.getAllUnlockedQuestions();
        // ALL returns the unlocked list unchanged.
        String category = mFirstPickerItems.get(mFirstPicker.getValue());
        if (category.equals(ALL)) {
            return questions;
        }
        try {
            JSONObject filterJson = mDataManager.getFilterJsonReader();
            // filterOrder lists keys of the filter JSON; each key's value is a category name as
            // shown in the first picker.
            JSONArray filterOrder = filterJson.getJSONArray("filterOrder");
            for (int i = 0; i < filterOrder.length(); i++) {
                String key = filterOrder.getString(i);
                // For each key named by the selected category, only questions that have the
                // selected second-picker value for that key are kept. With filterOrder ["k"] and
                // "k": "Topic", choosing Topic and value "2" keeps questions whose k is "2".
                if (category.equals(filterJson.getString(key))) {
                    questions.retainAll(mDataManager.getAllQuestionsForGivenKeyAndValue(key,
                            mSecondPickerItems.get(mSecondPicker.getValue())));
                }
            }
        } catch (JSONException e) {
            // On malformed JSON the list narrowed so far is returned.
            e.printStackTrace();
        }
        return questions;
    }

    @Override
    public void updateQuestionStatistics() {
        List<Integer> questions = getFilteredQuestions();
        Map<Integer, QuestionStatus> statusOfQuestions =
                mQuestionManager.getStatusOfQuestions(mDataManager.getUSER_ID(), mDataManager.getEdition());

        long correctCount = 0;
        long correctMACount = 0;
        long incorrectCount = 0;
        long skippedCount = 0;
        long remainingCount = 0;
        // The total is the filtered count, so each bucket is shown as a share of the current
        // filter.
        long totalCount = questions.size();

        for (Integer questionId : questions) {
            QuestionStatus status = statusOfQuestions.get(questionId);
            // A question without a stored status falls to the default branch and counts as
            // remaining.
            int statusValue = status != null ? status.getStatus() : 0;
            switch (statusValue) {
                case 1: // correct
                    ++correctCount;
                    break;
                case 2: // correct with multiple attempts
                    ++correctMACount;
                    break;
                case 3: // incorrect
                    ++incorrectCount;
                    break;
                case 4: // skipped
                    ++skippedCount;
                    break;
                default:
                    ++remainingCount;
            }
        }

        tvCorrectCount.setText(correctCount + " of " + totalCount);
        tvCorrectMACount.setText(correctMACount + " of " + totalCount);
        tvIncorrectCount.setText(incorrectCount + " of " + totalCount);
        tvSkippedCount.setText(skippedCount + " of " + totalCount);
        tvRemainingCount.setText(remainingCount + " of " + totalCount);

        // Float division then truncation to a whole percent: 3 of 8 correct gives 37.5, shown as
        // 37. With no questions 0/0 is NaN, which the int cast turns into 0.
        pbCorrect.setProgress((int) ((float) correctCount / totalCount * 100));
        pbCorrectMA.setProgress((int) ((float) correctMACount / totalCount * 100));
        pbIncorrect.setProgress((int) ((float) incorrectCount / totalCount * 100));
        pbSkipped.setProgress((int) ((float) skippedCount / totalCount * 100));
    }
}
