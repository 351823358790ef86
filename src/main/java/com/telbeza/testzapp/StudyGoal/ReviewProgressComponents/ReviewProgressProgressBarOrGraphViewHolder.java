/*
 * Fills one review-progress row with either a single day's goal progress bars or a stacked bar
 * chart over recent days, depending on the day count held in the shared ReviewProgressManager. For
 * a count of zero, setupReviewProgressProgressBarViewAccordingTo loads the given date's question
 * records, fills the progress bars and the days-to-exam counter, and then setUpGraph shows the bar
 * views. For a positive count, setUpGraph queries each day, builds one stacked bar per day, and
 * hides the bars. Both paths store the loaded records back in the manager, and tapping a bar
 * reloads that day's records and asks the adapter to rebind item 3.
 */
package com.telbeza.testzapp.StudyGoal.ReviewProgressComponents;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.StudyModel.StudyGoal;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.statistics.DataManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ReviewProgressProgressBarOrGraphViewHolder extends RecyclerView.ViewHolder{

    /**
     * Shared singleton holding the spinner day count, the current record list, the chart
     * reference, the screen adapter and the date format used for queries.
     */
    ReviewProgressManager reviewProgressCurrentDateData = ReviewProgressManager.getInstance();

    /**
     * Collects every record fetched across the days in setUpGraph; it is handed to the manager and
     * cleared at the end of each chart build, so the next build starts empty.
     */
    ArrayList<QuestionStatus> temporaryArrayListOfObjects = new ArrayList<>();

    private final ProgressBar timeGoalProgressBar;
    private final ProgressBar questionsGoalProgressBar;
    private final TextView questionsAttemptedTextView;
    private final TextView timeGoalRatioTextView;
    private final TextView timeSpentTextView;
    private final TextView questionsAttemptedTextTextView;
    private final RelativeLayout daysRemainingRL;
    private final TextView daysRemainingTextView;
    private final TextView daysRemainingText;
    private final BarChart reviewProgressChart;


    public ReviewProgressProgressBarOrGraphViewHolder(@NonNull View itemView) {
        super(itemView);

        questionsGoalProgressBar =  itemView.findViewById(R.id.questionsProgressBar);
        timeGoalProgressBar =  itemView.findViewById(R.id.timeGoalProgressBar);
        questionsAttemptedTextView =  itemView.findViewById(R.id.reviewProgressProgressBarQuestionGoalTextView);
        daysRemainingRL = itemView.findViewById(R.id.daysRemainingRL);
        daysRemainingTextView = itemView.findViewById(R.id.daysRemaining);
        daysRemainingText = itemView.findViewById(R.id.daysRemainingText);
        timeGoalRatioTextView =  itemView.findViewById(R.id.reviewProgressProgressBarTimrGoalTextView);
        reviewProgressChart = itemView.findViewById(R.id.reviewProgressBarChart);
        timeSpentTextView = itemView.findViewById(R.id.timeSpentTextTextView);
        questionsAttemptedTextTextView = itemView.findViewById(R.id.questionsAttemptedTextTextView);

    }

    /**
     * The bars are filled only for a zero day count, but setUpGraph always runs afterwards because
     * it is the step that sets which group of views is visible.
     */
    public void setupReviewProgressProgressBarViewAccordingTo(String currentDate) {

        if (reviewProgressCurrentDateData.getSpinnerValueNumberOfDays() == 0) {
            ArrayList<QuestionStatus> questionStatusObjectList = getArrayListForDate(currentDate);
            setUpProgressBars(questionStatusObjectList);

        }

        setUpGraph(reviewProgressCurrentDateData.getSpinnerValueNumberOfDays());
    }

    /**
     * Percentages are capped at 100 for the bars while the text keeps the raw ratio; a goal of
     * zero shows a full bar rather than dividing by zero.
     */
    private void setUpProgressBars(ArrayList<QuestionStatus> questionStatusObjectList) {

        int timeGoalPercent = 0;
        int questionsGoalPercent=0;

        String examDateString = StudyGoal.getStudyGoalObject().getExamDate();

        // An empty exam date hides the days-remaining block.
        if (examDateString.contentEquals("")) {
            daysRemainingRL.setVisibility(View.GONE);
        } else {
            daysRemainingRL.setVisibility(View.VISIBLE);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");

            try {
                // The exam date must match MM/dd/yyyy; any other text throws ParseException and
                // the block is hidden.
                Date examDate = simpleDateFormat.parse(examDateString);
                // get current date information
                Date currentDate = new Date();

                // get difference between the two dates
                long diff = examDate.getTime() - currentDate.getTime();
                // get value for difference in days from the difference
                double diffDays = TimeUnit.DAYS.convert(diff,TimeUnit.MILLISECONDS) ;
                //check if number of days is positive
                if (diff >0){
                    // update UI with number of days left and change text
                    daysRemainingTextView.setText(String.valueOf((int) (diffDays+1)));
                    // DAYS.convert drops the partial day, so one is added: an exam 12 hours away
                    // converts to 0 and shows 1.
                    daysRemainingText.setText("Days to go!");
                } else {
                    //hide daysRemaining Layout
                    daysRemainingRL.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                daysRemainingRL.setVisibility(View.GONE);
            }
        }


        // Each record's time is divided by 1000 before it is added, so the fraction is dropped per
        // record: 1500 adds 1 and 999 adds nothing.
        int timeSpent = 0;



        for (QuestionStatus qsObject: questionStatusObjectList) {
            timeSpent +=(qsObject.getmTimeTaken())/1000;
        }

        if (StudyGoal.getStudyGoalObject().getStudyDuration()!=0){
            // The sum is divided by 60 before scaling, so the remainder is lost: 1830 becomes 30,
            // and against a duration of 60 gives 3000 / 60 = 50 percent.
            timeGoalPercent =  ((timeSpent/60)*100)/(StudyGoal.getStudyGoalObject().getStudyDuration());
        } else {
            timeGoalPercent = 100;
        }


        if (timeGoalPercent > 100){
            timeGoalProgressBar.setProgress(100);
        } else {
            timeGoalProgressBar.setProgress(timeGoalPercent);
        }

        String timeAttemptedText = String.valueOf((timeSpent/60)) +
                " / " + String.valueOf(StudyGoal.getStudyGoalObject().getStudyDuration());
        timeGoalRatioTextView.setText(timeAttemptedText);

        // The loop only counts records, so the result equals the list size.
        int questionAttemptedCount = 0;

        for (QuestionStatus qsObjects: questionStatusObjectList){
            questionAttemptedCount++;
        }

        if (StudyGoal.getStudyGoalObject().getNumberOfQuestions()!=0){
            // Example: 12 attempted against a goal of 10 gives 120, so the bar is set to 100 while
            // the text reads 12 / 10.
            questionsGoalPercent = (questionAttemptedCount*100)/StudyGoal.getStudyGoalObject().getNumberOfQuestions();
        } else {
            questionsGoalPercent = 100;
        }

        if (questionsGoalPercent > 100){
            questionsGoalProgressBar.setProgress(100);
        } else {
            questionsGoalProgressBar.setProgress(questionsGoalPercent);
        }

        String numberOfQuestionsAttemptedText =
                String.valueOf(questionAttemptedCount) + " / " +
                StudyGoal.getStudyGoalObject().getNumberOfQuestions();
        questionsAttemptedTextView.setText(numberOfQuestionsAttemptedText);
    }

    /**
     * Queries the given date for the current user id and edition, and stores the list in the
     * shared manager so other rows can read the same records.
     */
    private ArrayList<QuestionStatus> getArrayListForDate(String currentDate) {
        DataManager dataManager = DataManager.getInstance(TestZappApplication.getAppContext());
        QuestionManager questionManager = new QuestionManager(TestZappApplication.getAppContext().getContentResolver());

        ArrayList<QuestionStatus> questionStatusObjectList = questionManager.getReviewProgressData(currentDate, dataManager.getUSER_ID(), dataManager.getEdition());

        reviewProgressCurrentDateData.setQuestionStatusObjectList(questionStatusObjectList);

        return questionStatusObjectList;
    }

    /**
     * A positive count draws a chart of that many days ending today; zero or less restores the
     * single-day bar views.
     */
    private void setUpGraph(int numberOfDays) {
        if (numberOfDays > 0) {

            questionsGoalProgressBar.setVisibility(View.GONE);
            timeGoalProgressBar.setVisibility(View.GONE);
            reviewProgressChart.setVisibility(View.VISIBLE);
            questionsAttemptedTextView.setVisibility(View.GONE);
            timeGoalRatioTextView.setVisibility(View.GONE);
            timeSpentTextView.setVisibility(View.GONE);
            questionsAttemptedTextTextView.setVisibility(View.GONE);
            daysRemainingRL.setVisibility(View.GONE);

            int currentTime = numberOfDays;

            Calendar calendarObject = Calendar.getInstance();

            // Moves back count minus one days so that today is the last bar: for 7 days the start
            // is 6 days ago and the bars run from index 0 to 6.
            calendarObject.add(Calendar.DATE, -(currentTime - 1));

            // This long month format is used only for the chart description; queries use the
            // manager's regularDateFormat.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM-dd-yyyy");

            String startDate;
            String endDate;

            String currentDateString = reviewProgressCurrentDateData.regularDateFormat.format(calendarObject.getTime());

            DataManager dataManager = DataManager.getInstance(TestZappApplication.getAppContext());
            QuestionManager questionManager = new QuestionManager(TestZappApplication.getAppContext().getContentResolver());


            // Stores the chart in the manager; the description step below reads it back from
            // there.
            reviewProgressCurrentDateData.setReviewProgressBarChart(reviewProgressChart);

            ArrayList<BarEntry> stackedBarDataArrayList = new ArrayList<>();
            int index = 0;
            while (currentTime > 0) {

                // The date is fetched first and the calendar is advanced afterwards, so each pass
                // reads its own day and prepares the next one.
                ArrayList<QuestionStatus> temporaryQuestionStatusObjects =
                        questionManager.getReviewProgressData(currentDateString, dataManager.getUSER_ID(), dataManager.getEdition());

                calendarObject.add(Calendar.DATE, 1);
                currentDateString = reviewProgressCurrentDateData.regularDateFormat.format(calendarObject.getTime());


                float numberOfCorrectQuestions = 0;
                float numberOfIncorrectQuestions = 0;
                float numberOfCorrectMAQuestions = 0;

                for (QuestionStatus qsObjects: temporaryQuestionStatusObjects) {
                    temporaryArrayListOfObjects.add(qsObjects);
                    // Status 1 counts as correct, 2 as correct multi-answer and 3 as incorrect;
                    // any other status is left out of the bar.
                    switch (qsObjects.getStatus()) {
                        case 1:
                            //Correct
                            numberOfCorrectQuestions++;
                            break;
                        case 2:
                            //Correct multi
                            numberOfCorrectMAQuestions++;
                            break;
                        case 3:
                            // Incorrect
                            numberOfIncorrectQuestions++;
                            break;
                        default:
                            break;
                    }
                }
                // The listener is set again on every pass, but it captures only the managers, not
                // loop values, so each assignment installs the same behaviour.
                reviewProgressChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // Turns the bar index back into days before today using the manager's
                        // current day count: with 7 days, index 6 maps to 0 (today) and index 0
                        // maps to 6.
                        int currentIndexValue =
                                reviewProgressCurrentDateData.getSpinnerValueNumberOfDays()-1 - (int) e.getX();
                        Calendar calendarObject = Calendar.getInstance();

                        calendarObject.add(Calendar.DATE, -currentIndexValue);

                        String currentDateString = reviewProgressCurrentDateData.regularDateFormat.format(calendarObject.getTime());

                        Toast.makeText(TestZappApplication.getAppContext(), currentDateString, Toast.LENGTH_SHORT).show();

                        ArrayList<QuestionStatus> temporaryQuestionStatusObjects =
                                questionManager.getReviewProgressData(currentDateString, dataManager.getUSER_ID(), dataManager.getEdition());
                        reviewProgressCurrentDateData.setQuestionStatusObjectList(temporaryQuestionStatusObjects);
                        // Rebinds item 3 of the screen adapter so the view at that position can
                        // show the selected day's records.
                        reviewProgressCurrentDateData.getReviewProgressScreenAdapter().notifyItemChanged(3);
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
                // The stack order (correct, incorrect, correct multi-answer) must match the stack
                // labels and colours set on the data set below.
                stackedBarDataArrayList.add(new BarEntry(
                        index, new float[]{numberOfCorrectQuestions, numberOfIncorrectQuestions, numberOfCorrectMAQuestions}));


                    index++;
                    // True only on the second pass, so the description is set once; with a single
                    // day the loop ends first and the description is left as it was.
                    if (currentTime == numberOfDays - 1) {

                        Calendar calendarDummyObject = Calendar.getInstance();
                        endDate = simpleDateFormat.format(calendarDummyObject.getTime()); // Ending Date

                        // The range runs from count minus one days ago to today, the same span the
                        // bars cover.
                        calendarDummyObject.add(Calendar.DATE, -(numberOfDays - 1)); // Starting Date
                        startDate = simpleDateFormat.format(calendarDummyObject.getTime());

                        String graphDescription = "Number of questions attempted from " + startDate + " to " + endDate;

                        reviewProgressCurrentDateData.getReviewProgressBarChart().getDescription().setText(graphDescription);

                    }

                currentTime--;
            }
            // The manager receives the records of every charted day together before the field is
            // cleared for the next build.
            reviewProgressCurrentDateData.setQuestionStatusObjectList(temporaryArrayListOfObjects);
            temporaryArrayListOfObjects.clear();

            BarDataSet barDataSet = new BarDataSet(stackedBarDataArrayList, "");
            barDataSet.setStackLabels(new String[]{"Correct", "Incorrect", "Correct MA"});
            // The three colours follow the same order as the stack values and labels.
            barDataSet.setColors(
                    ColorTemplate.rgb("#5BC59D"),
                    ColorTemplate.rgb("#eb6260"),
                    ColorTemplate.rgb("#F4AC57")
            );
            barDataSet.setDrawValues(false);
            barDataSet.setDrawIcons(false);
            barDataSet.setBarBorderWidth(0.5f);

            // Bar values are not drawn, but the formatter is still attached to the data.
            BarData barData = new BarData(barDataSet);
            ReviewProgressGraphValueFormatter reviewProgressGraphValueFormatter = new ReviewProgressGraphValueFormatter();
            barData.setValueFormatter(reviewProgressGraphValueFormatter);

            reviewProgressChart.setData(barData);

            reviewProgressChart.setFitBars(true);
            reviewProgressChart.invalidate();
            // X labels are hidden because the bar indices are plain counters, not dates; a date is
            // shown by tapping a bar.
            XAxis xAxis = reviewProgressChart.getXAxis();
            xAxis.setDrawLabels(false);

            reviewProgressChart.getAxisRight().setDrawLabels(false);
            reviewProgressChart.animateY(500);
            xAxis.setDrawGridLines(false);


            // The daily question goal is drawn as a dashed line on the left axis so each day's
            // stack can be compared with it.
            int dailyGoal = StudyGoal.getStudyGoalObject().getNumberOfQuestions();
            LimitLine limitLine = new LimitLine(dailyGoal, "Daily Goal");
            limitLine.setLineWidth(1f);
            limitLine.enableDashedLine(15f, 10f, 0f);
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            limitLine.setTextSize(10);
            YAxis leftAxis = reviewProgressChart.getAxisLeft();
            // Existing limit lines are removed first so that rebinding the row does not add a
            // second goal line.
            leftAxis.removeAllLimitLines();
            leftAxis.addLimitLine(limitLine);

        }
        else {
            // Days-remaining visibility is not restored here; setUpProgressBars sets it on the
            // zero-day path before this branch runs.
            questionsGoalProgressBar.setVisibility(View.VISIBLE);
            timeGoalProgressBar.setVisibility(View.VISIBLE);
            reviewProgressChart.setVisibility(View.GONE);
            questionsAttemptedTextView.setVisibility(View.VISIBLE);
            timeGoalRatioTextView.setVisibility(View.VISIBLE);
            timeSpentTextView.setVisibility(View.VISIBLE);
            questionsAttemptedTextTextView.setVisibility(View.VISIBLE);
        }
    }
}
