/*
 * Binds the review-statistics row, which is filtered by a category picked from a spinner.
 * setupView fills the spinner from the keys of DataManager's second-picker map and listens for
 * selections. Each selection stores the category in the shared ReviewProgressManager, and in quiz
 * mode rebuilds the quiz's question statuses. It then attaches a fresh
 * ReviewProgressContentAreaAdapter to the nested list. setUpView(String) separately binds one
 * filter entry: it counts three answer groups from the manager's maps, gathers their question ids,
 * fills the counters, bar and percentage, and makes a tap open those questions.
 */
package com.telbeza.testzapp.StudyGoal.ReviewProgressComponents;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.StudyGoalAdapter.ReviewProgressContentAreaAdapter;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.createQuizComponents.CreateQuizSharedValuesJava;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.splitscreen.SplitScreenActivity;
import com.telbeza.testzapp.statistics.DataManager;
import com.telbeza.testzapp.updatedQuizResultScreenComponents.UpdatedQuizScreenSharedValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReviewProgressFilterSpinnerAndContentAreaViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener {
    private Spinner filterItemsDropdownMenu;
    TextView spinnerSelection;
    RecyclerView contentAreaRecyclerView;
    JSONObject filterJsonReader;
    JSONObject questionsJsonFile;
    String[] dropdownFilterItemsArray;
    boolean isFromQuizResultsScreen;
    ReviewProgressContentAreaAdapter reviewProgressContentAreaAdapter;
    TextView numberOfCorrectResponses;
    TextView numberOfIncorrectResponses;
    TextView numberOfCAMAResponses;
    TextView correctPercentageTextView;
    /**
     * This list is reused across binds and cleared at the start of each setUpView(String). The
     * click handler reads it later.
     */
    ArrayList<Integer> listOfQId = new ArrayList<>();
    int numberOfCorrectlyAnsweredQuestions;
    int numberOfInorrectlyAnsweredQuestions;
    int numberOfCorrectlyAnsweredQuestionsAfterMultipleAttempts;
    /**
     * The array index of each key is the spinner position passed to onItemSelected, so both must
     * come from the same keySet iteration.
     */
    Map<String, List<String>> spinnerFilterItems;
    DataManager dataManager = DataManager.getInstance(TestZappApplication.getAppContext());
    ReviewProgressManager reviewProgressCurrentDateData = ReviewProgressManager.getInstance();
    ProgressBar correctQuestionProgressbar;
    TextView greyTextView;
    ImageView passedOrNotImageView;

    public ReviewProgressFilterSpinnerAndContentAreaViewHolder(@NonNull View itemView) {
        super(itemView);
        attachViewComponents(itemView);
    }

    private void attachViewComponents(View itemView){
        filterItemsDropdownMenu = itemView.findViewById(R.id.contentAreaDateSpinner);
        spinnerSelection = itemView.findViewById(R.id.spinner_selection);
        contentAreaRecyclerView = itemView.findViewById(R.id.contentAreaRecyclerView);
        numberOfCorrectResponses = itemView.findViewById(R.id.numberOfCorrectResponses);
        numberOfIncorrectResponses = itemView.findViewById(R.id.numberOfInorrectResponses);
        numberOfCAMAResponses = itemView.findViewById(R.id.numberOfCAMAResponses);
        correctQuestionProgressbar = itemView.findViewById(R.id.correctQuestionProgressbar);
        questionsJsonFile = DataManager.getInstance(TestZappApplication.getAppContext()).getQuestionJsonReader();
        correctPercentageTextView = itemView.findViewById(R.id.correctPercentage);
        greyTextView = itemView.findViewById(R.id.greyBackgroundTextview);
        passedOrNotImageView = itemView.findViewById(R.id.passedOrNotImageview);
    }

    /**
     * Must run before any selection event, because onItemSelected indexes the array and map filled
     * by setAdapterForSpinnerFromJson.
     */
    public void setupView(boolean isFromQuizResultsScreen){

        this.isFromQuizResultsScreen = isFromQuizResultsScreen;
        filterJsonReader = DataManager.getInstance(TestZappApplication.getAppContext()).getFilterJsonReader();

        setAdapterForSpinnerFromJson();
        filterItemsDropdownMenu.setOnItemSelectedListener(this);
    }

    private void setAdapterForSpinnerFromJson(){
            // The manager receives the filter JSON even when it is null.
            reviewProgressCurrentDateData.setFilterJsonReader(filterJsonReader);
            if(filterJsonReader != null){
                // Filter data is built at most once per DataManager flag state, and only when
                // filter JSON exists.
                if(!dataManager.isSetDataForFiltersCompleted()){
                    dataManager.setDataForFilters();
                }
            }
            spinnerFilterItems = dataManager.getSecondPickerItems();
            // The keys are copied in keySet order. The spinner order therefore follows the
            // iteration order of the Map that DataManager returns.
            int i = 0;
            if(spinnerFilterItems != null){
                dropdownFilterItemsArray = new String[spinnerFilterItems.size()];
                for(String items : spinnerFilterItems.keySet()){
                    dropdownFilterItemsArray[i] = items;
                    i++;
                }
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(TestZappApplication.getAppContext(), R.layout.spinner_text_style, dropdownFilterItemsArray);
                filterItemsDropdownMenu.setAdapter(spinnerAdapter);
            }
            else {
                // With no map, the spinner gets an empty adapter and dropdownFilterItemsArray is
                // left as it was.
                String[] emptyArray = new String[0];
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(TestZappApplication.getAppContext(), R.layout.spinner_text_style,emptyArray);
                filterItemsDropdownMenu.setAdapter(spinnerAdapter);
            }
    }

    public void setUpView(String stringFromFilterJson){
        spinnerSelection.setText(stringFromFilterJson);
        Map<String, ArrayList<QuestionStatus>> correctlyAnsweredQuestionsMap = reviewProgressCurrentDateData.getCorrectQuestionsMapAccToFilter();
        Map<String, ArrayList<QuestionStatus>> inCorrectlyAnsweredQuestionsMap = reviewProgressCurrentDateData.getIncorrectQuestionsMapAccToFilter();
        Map<String, ArrayList<QuestionStatus>> correctQuestionsMapAfterMultipleAttempts = reviewProgressCurrentDateData.getMultipleAttemptsQuestionsMapAccToFilter();

        // The counters and id list are reset because this holder is recycled. Without the reset, a
        // key missing from a map would keep the previous row's count.
        numberOfCorrectlyAnsweredQuestions = 0;
        numberOfInorrectlyAnsweredQuestions = 0;
        numberOfCorrectlyAnsweredQuestionsAfterMultipleAttempts = 0;
        listOfQId.clear();

        getQuestionCountAndLoadListOfQId(stringFromFilterJson, correctlyAnsweredQuestionsMap, inCorrectlyAnsweredQuestionsMap, correctQuestionsMapAfterMultipleAttempts);

        // The lambda reads the listOfQId field, so a tap sees the ids from the most recent bind.
        itemView.setOnClickListener(view -> launchQuestionList(listOfQId,stringFromFilterJson));
        setViewComponentValues();
    }

    /**
     * Each count is the size of that map's list for the key, or stays 0 when the key is absent.
     * Ids are appended in the order correct, incorrect, then multiple attempts. An id that appears
     * in several maps is added once for each.
     */
    private void getQuestionCountAndLoadListOfQId(String stringFromFilterJson, Map<String, ArrayList<QuestionStatus>> correctlyAnsweredQuestionsMap, Map<String, ArrayList<QuestionStatus>> inCorrectlyAnsweredQuestionsMap, Map<String, ArrayList<QuestionStatus>> correctQuestionsMapAfterMultipleAttempts){
        if(correctlyAnsweredQuestionsMap.get(stringFromFilterJson)!=null){
            numberOfCorrectlyAnsweredQuestions = correctlyAnsweredQuestionsMap.get(stringFromFilterJson).size();
        }
        if(inCorrectlyAnsweredQuestionsMap.get(stringFromFilterJson) != null){
            numberOfInorrectlyAnsweredQuestions = inCorrectlyAnsweredQuestionsMap.get(stringFromFilterJson).size();
        }
        if(correctQuestionsMapAfterMultipleAttempts.get(stringFromFilterJson)!=null){
            numberOfCorrectlyAnsweredQuestionsAfterMultipleAttempts = correctQuestionsMapAfterMultipleAttempts.get(stringFromFilterJson).size();
        }

        if(correctlyAnsweredQuestionsMap.get(stringFromFilterJson) != null){
            for(QuestionStatus questionStatus : correctlyAnsweredQuestionsMap.get(stringFromFilterJson) ){
                listOfQId.add(Integer.valueOf(questionStatus.getQuestionId()));
            }
        }

        if(inCorrectlyAnsweredQuestionsMap.get(stringFromFilterJson) != null){
            for(QuestionStatus questionStatus : inCorrectlyAnsweredQuestionsMap.get(stringFromFilterJson) ){
                listOfQId.add(Integer.valueOf(questionStatus.getQuestionId()));
            }
        }

        if(correctQuestionsMapAfterMultipleAttempts.get(stringFromFilterJson) != null){
            for(QuestionStatus questionStatus : correctQuestionsMapAfterMultipleAttempts.get(stringFromFilterJson) ){
                listOfQId.add(Integer.valueOf(questionStatus.getQuestionId()));
            }
        }
    }

    private void setViewComponentValues(){
        numberOfCorrectResponses.setText(String.valueOf(numberOfCorrectlyAnsweredQuestions));
        numberOfIncorrectResponses.setText(String.valueOf(numberOfInorrectlyAnsweredQuestions));
        numberOfCAMAResponses.setText(String.valueOf(numberOfCorrectlyAnsweredQuestionsAfterMultipleAttempts));


        // For example, 6 correct, 2 incorrect and 2 multi-attempt answers give a max of 10, a
        // progress of 6 and a secondary progress of 2.
        int totalQuestions = numberOfCorrectlyAnsweredQuestions + numberOfInorrectlyAnsweredQuestions + numberOfCorrectlyAnsweredQuestionsAfterMultipleAttempts;
        correctQuestionProgressbar.setMax(totalQuestions);
        correctQuestionProgressbar.setProgress(numberOfCorrectlyAnsweredQuestions);
        correctQuestionProgressbar.setSecondaryProgress(numberOfCorrectlyAnsweredQuestionsAfterMultipleAttempts);

        // With zero questions the grey placeholder replaces the bar. INVISIBLE, unlike GONE, keeps
        // the bar's layout space.
        if(totalQuestions == 0){
            greyTextView.setVisibility(View.VISIBLE);
            correctQuestionProgressbar.setVisibility(View.INVISIBLE);
        } else {
            greyTextView.setVisibility(View.INVISIBLE);
            correctQuestionProgressbar.setVisibility(View.VISIBLE);
        }
        // The icon starts hidden on every bind. It appears only in the "Content Area" category
        // during a preparedness quiz.
        passedOrNotImageView.setVisibility(View.GONE);
        if(totalQuestions != 0){
            // Continuing the example, 6 * 100f / 10 gives 60.0, which prints as "60.00%".
            // String.format uses the default locale, so the decimal separator can differ.
            float correctPercent = numberOfCorrectlyAnsweredQuestions * 100f/ totalQuestions;
            String correctPercentageText = String.format("%.02f", correctPercent);
            correctPercentageText = correctPercentageText +"%";
            correctPercentageTextView.setText(correctPercentageText);
            reviewProgressCurrentDateData.getCategorySelected();
            // getCategorySelected() must be non-null here. onItemSelected normally sets it.
            if (reviewProgressCurrentDateData.getCategorySelected().equalsIgnoreCase("Content Area")) {
                if (reviewProgressCurrentDateData.isPreparednessQuiz()) {
                    // The test is strictly above 80, so 8 of 10 correct (80.0) shows the sad face.
                    if (correctPercent > 80.0) {
                        passedOrNotImageView.setImageDrawable(TestZappApplication.getAppContext().getDrawable(R.drawable.ic_emoticon_happy));
                        passedOrNotImageView.setVisibility(View.VISIBLE);
                    } else {
                        passedOrNotImageView.setImageDrawable(TestZappApplication.getAppContext().getDrawable(R.drawable.ic_emoticon_sad));
                        passedOrNotImageView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                passedOrNotImageView.setVisibility(View.GONE);
            }
        } else {
            // The zero case is written by hand as "0.0%", with one decimal place rather than the
            // two used above.
            correctPercentageTextView.setText("0" + "."+"0"+"%");
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // i is the spinner position and maps directly into the array built from the map's keys.
        reviewProgressCurrentDateData.setCategorySelected(dropdownFilterItemsArray[i]);

        // In quiz mode, each quiz question id is looked up through a new QuestionManager. Ids with
        // no status are skipped, and the resulting list replaces the manager's list before the
        // adapter is built.
        if(CreateQuizSharedValuesJava.getCreateQuizSingletonObject().isQuizInstanceTrue()){
            ArrayList<QuestionStatus> questionStatusArrayList = new ArrayList<>();
            ArrayList<Integer> quizQuestion = UpdatedQuizScreenSharedValues.getUpdatedQuizScreenSharedValuesObject().getQuizQuestions();
            int USER_ID = DataManager.getInstance(TestZappApplication.getAppContext()).getUSER_ID();
            String edition = DataManager.getInstance(TestZappApplication.getAppContext()).getEdition();

            for(int questionId : quizQuestion){
                QuestionStatus questionStatus = new QuestionManager(TestZappApplication.getAppContext().getContentResolver()).getStatusOfQuestion(USER_ID,edition,questionId);
                if(questionStatus != null){
                    questionStatusArrayList.add(questionStatus);
                }
            }
            reviewProgressCurrentDateData.setQuestionStatusObjectList(questionStatusArrayList);
        }

        // This is the list stored under the chosen key; it sets the order the content-area adapter
        // uses.
        List<String> metaTagStatOrder = spinnerFilterItems.get(dropdownFilterItemsArray[i]);
        reviewProgressCurrentDateData.setMetaTagStatsOrder(metaTagStatOrder);
        contentAreaRecyclerView.setLayoutManager(new LinearLayoutManager(TestZappApplication.getAppContext()));
        contentAreaRecyclerView.setHasFixedSize(true);

        // A new adapter is created on every selection and registered with the manager before being
        // attached, so the manager always holds the adapter currently on screen.
        reviewProgressContentAreaAdapter = new ReviewProgressContentAreaAdapter();
        reviewProgressCurrentDateData.setReviewProgressContentAreaAdapter(reviewProgressContentAreaAdapter);

        contentAreaRecyclerView.setAdapter(reviewProgressContentAreaAdapter);
    }



    private void launchQuestionList(List<Integer> listOfQuestions, String selectedContentArea) {
        // An empty id list shows a toast instead of opening the activity.
        if(listOfQuestions.size() > 0) {
            Intent intent = new Intent(TestZappApplication.getAppContext(), SplitScreenActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The cast holds because the only caller passes the listOfQId field, which is an
            // ArrayList.
            intent.putIntegerArrayListExtra("questions", (ArrayList<Integer>) listOfQuestions);
            intent.putExtra("displayName", selectedContentArea);
            intent.putExtra("intent_action", "launchQuestionListFragmentLeftSide");
            intent.putExtra(String.valueOf(false), true);
            TestZappApplication.getAppContext().startActivity(intent);
        } else {
            Toast.makeText(TestZappApplication.getAppContext(),TestZappApplication.getAppContext().getResources().getString(R.string.msg_no_questions), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Selection is never cleared here, so the category, adapter and manager state from the last
     * selection stay in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
