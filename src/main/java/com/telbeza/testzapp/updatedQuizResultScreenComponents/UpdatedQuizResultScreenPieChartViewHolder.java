/*
 * Draws the result pie chart from the attempt counts held in the shared values object and turns a
 * tap on a slice into navigation. queryDBForQuestionsAndUpdateUI builds one slice per status with
 * a non-zero count, in the fixed order Correct, Correct MA, Incorrect, Skipped, Remaining. It
 * keeps a colour list in step with the slices, then setUpChart hands both to the chart. Tapping a
 * slice shows its label and value in the centre. For the correct, correct MA and incorrect
 * statuses it then opens either the purchase screen or a split-screen list of those question ids,
 * depending on custom quiz questions and purchase state.
 */
package com.telbeza.testzapp.updatedQuizResultScreenComponents;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.activities.PurchaseActivity;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.skyscapeRewards.SharedValues;
import com.telbeza.testzapp.splitscreen.SplitScreenActivity;
import com.telbeza.testzapp.statistics.DataManager;

import java.util.ArrayList;
import java.util.List;

public class UpdatedQuizResultScreenPieChartViewHolder extends RecyclerView.ViewHolder {

    PieChart quizResultPieChart;

    UpdatedQuizScreenSharedValues updatedQuizScreenSharedValues;

    /**
     * Slice list shared by the chart data and the tap listener; its index matches the chart's
     * entry index and must stay in the same order as the colour list.
     */
    ArrayList<PieEntry> sections = new ArrayList<PieEntry>();

    /**
     * Colours in the same order as sections, one per slice; rebuilt on every query.
     */
    ArrayList<Integer> coloursToBeUsedArrayList;

    Quiz quiz;

    ArrayList<Integer> quizQuestions;

    DataManager mDataManager;

    public UpdatedQuizResultScreenPieChartViewHolder(@NonNull View viewsToReturnOnScreen) {
        super(viewsToReturnOnScreen);

        quizResultPieChart = (PieChart) viewsToReturnOnScreen.findViewById(R.id.quiz_result_pie_chart);

        updatedQuizScreenSharedValues = UpdatedQuizScreenSharedValues.getUpdatedQuizScreenSharedValuesObject();

        quiz = updatedQuizScreenSharedValues.quizByUser;

        quizQuestions = updatedQuizScreenSharedValues.quizQuestions;

        mDataManager = DataManager.getInstance(TestZappApplication.getAppContext());
    }

    public void setUpView() {

        // Chart data is built before the listener is set; the listener reads sections at tap time,
        // so a later rebuild keeps taps in step with the slices.
        queryDBForQuestionsAndUpdateUI();

        quizResultPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // The highlight's x is the slice index into sections; for example, with only
                // Incorrect and Skipped present, x of 1 is Skipped.
                int x = (int)h.getX();

                quizResultPieChart.setCenterText(sections.get(x).getLabel()+"\n"+sections.get(x).getValue());


                String currentSelectedLabel = sections.get(x).getLabel();

                // Labels map back to status numbers: 0 Correct, 1 Correct MA, 2 Incorrect, 3
                // Skipped, 4 Remaining; any other label leaves -1.
                Integer currentSelectedChartStatusInt = -1;
                switch (currentSelectedLabel){

                    case "Remaining" :
                        currentSelectedChartStatusInt = 4;
                        break;
                    case "Skipped" :
                        currentSelectedChartStatusInt = 3;
                        break;
                    case "Incorrect" :
                        currentSelectedChartStatusInt = 2;
                        break;
                    case "Correct MA" :
                        currentSelectedChartStatusInt = 1;
                        break;
                    case "Correct" :
                        currentSelectedChartStatusInt = 0;
                        break;
                }

                // Only statuses 0 to 2 open a screen; a Skipped or Remaining tap just changes the
                // centre text.
                switch (currentSelectedChartStatusInt){
                    case 3:
                    case 2:
                    case 1:
                    case 0:
                        switch (currentSelectedChartStatusInt){

                            case 0 :
                                launchPurchaseScreenORQuestionList(updatedQuizScreenSharedValues.correctQuestions,sections.get(x).getLabel());
                                break;
                            case 1 :
                                launchPurchaseScreenORQuestionList(updatedQuizScreenSharedValues.correctQuestionsMA,sections.get(x).getLabel());
                                break;
                            case 2 :
                                launchPurchaseScreenORQuestionList(updatedQuizScreenSharedValues.incorrectQuestions,sections.get(x).getLabel());
                                break;
                        }

                        break;

                }

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Shows the purchase screen when any of the user's custom quiz question ids appears in the
     * tapped list and the user has not purchased; otherwise it opens the list. For example, custom
     * ids [5, 9] and list [9, 12] for a non-purchaser open the purchase screen.
     */
    private void launchPurchaseScreenORQuestionList(List<Integer> questionList, String displayName){

        Boolean displayPurchaseScreen = false;
        DataManager dataManager = DataManager.getInstance(TestZappApplication.getAppContext());


        ArrayList<Integer> customQuestions = dataManager.getCustomQuizQuestions();

        for (int i = 0; i< customQuestions.size(); i++){
            if (questionList.contains(customQuestions.get(i))){
                if (!dataManager.isPurchasedUser()){
                    displayPurchaseScreen = true;
                    break;
                }
            }
        }

        if (displayPurchaseScreen == true){
            launchPurchaseScreen();
        }
        else {
            launchQuestionList(questionList, displayName);
        }
    }

    /**
     * Started for a result with request code 2 from the quiz screen activity, which therefore
     * receives that result.
     */
    private void launchPurchaseScreen() {
        Intent intent = new Intent(updatedQuizScreenSharedValues.quizScreenActivityInstance, PurchaseActivity.class);
        intent.putExtra("show_carousel", false);
        updatedQuizScreenSharedValues.quizScreenActivityInstance.startActivityForResult(intent, 2);
    }

    /**
     * Opens the split screen with the question list on its left side, titled with the slice label;
     * an empty list only shows a short toast.
     */
    private void launchQuestionList(List<Integer> questionList, String displayName) {
        Intent intent;

        if (questionList.size()>0) {

            intent = new Intent(updatedQuizScreenSharedValues.quizScreenActivityInstance, SplitScreenActivity.class);
            intent.putIntegerArrayListExtra("questions", (ArrayList<Integer>) questionList);
            intent.putExtra("displayName", displayName);
            intent.putExtra("intent_action", "launchQuestionListFragmentLeftSide");
            // The extra's key is the string "false", and its value is true.
            intent.putExtra(String.valueOf(false),true);
            updatedQuizScreenSharedValues.quizScreenActivityInstance.startActivity(intent);

        }else {
            Toast.makeText(SharedValues.baseActivityContext, "NO", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Feeds the current sections and colours to the chart. Percentage mode is read from the shared
     * switch state here, so a rebind after the switch changes it redraws the values. The centre
     * starts on the first slice, which is the first status in fixed order with a non-zero count.
     */
    public void setUpChart(){

        PieDataSet dataSet = new PieDataSet(sections, "");

        dataSet.setColors(coloursToBeUsedArrayList);

        dataSet.setValueTextColor(Color.BLACK);
        dataSet.setValueTextSize(16f);

        PieData data = new PieData(dataSet);

        quizResultPieChart.setUsePercentValues(updatedQuizScreenSharedValues.isPercentageSwitchState());


        quizResultPieChart.setData(data);
        quizResultPieChart.getDescription().setEnabled(false);

        quizResultPieChart.setCenterText(sections.get(0).getLabel()+"\n"+sections.get(0).getValue());
        quizResultPieChart.setCenterTextColor(TestZappApplication.getAppContext().getResources().getColor(R.color.normalTextColor));

        // Slice labels are hidden on the ring; a label appears only in the centre text.
        quizResultPieChart.setDrawEntryLabels(false);

        quizResultPieChart.setCenterTextSize(18);



        quizResultPieChart.animate();
        quizResultPieChart.refreshDrawableState();

    }

    /**
     * Clears sections before refilling, so calling this again on the same holder replaces the
     * slices rather than appending. The counts are read from the shared object, not queried here.
     */
    private void queryDBForQuestionsAndUpdateUI(){

        /*builds the chart sections and colours from the precomputed attempt status counts*/

        long correctCount = updatedQuizScreenSharedValues.correctQuestionsCount;
        long correctMACount = updatedQuizScreenSharedValues.correctQuestionsMACount;
        long incorrectCount = updatedQuizScreenSharedValues.incorrectQuestionsCount;
        long skippedCount = updatedQuizScreenSharedValues.skippedQuestionsCount;
        long remainingCount = updatedQuizScreenSharedValues.remainingQuestionsCount;

        sections.clear();

        coloursToBeUsedArrayList = new ArrayList<>();

        // A status with a zero count gets neither a slice nor a colour, keeping both lists the
        // same length.
        if (correctCount > 0) {

            sections.add(new PieEntry(correctCount, "Correct"));
            coloursToBeUsedArrayList.add(TestZappApplication.getAppContext().getResources().getColor(R.color.correct_color));

        }

        if (correctMACount > 0) {

            sections.add(new PieEntry(correctMACount, "Correct MA"));
            coloursToBeUsedArrayList.add(TestZappApplication.getAppContext().getResources().getColor(R.color.correctMA_color));

        }

        if (incorrectCount > 0) {

            sections.add(new PieEntry(incorrectCount, "Incorrect"));
            coloursToBeUsedArrayList.add(TestZappApplication.getAppContext().getResources().getColor(R.color.incorrect_color));

        }

        if (skippedCount > 0) {

            sections.add(new PieEntry(skippedCount, "Skipped"));
            coloursToBeUsedArrayList.add(TestZappApplication.getAppContext().getResources().getColor(R.color.questionSkippedColor));

        }

        if (remainingCount > 0) {
            sections.add(new PieEntry(remainingCount, "Remaining"));
            coloursToBeUsedArrayList.add(TestZappApplication.getAppContext().getResources().getColor(R.color.questionUnattemptedColor));
        }

        setUpChart();

    }

}
