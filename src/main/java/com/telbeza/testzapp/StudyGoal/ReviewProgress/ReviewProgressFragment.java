/*
 * Shows the review progress screen: a spinner picks a period, and a RecyclerView lists the
 * progress rows. The fragment shares its spinner, date label and adapter with the
 * ReviewProgressManager singleton, which keeps the chosen number of days. Picking a period stores
 * that day count in the manager and refreshes only adapter positions 1 and 3. onCreate clears the
 * quiz-instance, question-shortcut and preparedness-quiz flags. onDestroy clears the manager
 * instance and turns the shortcut flag back on.
 */
package com.telbeza.testzapp.StudyGoal.ReviewProgress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.StudyGoal.ReviewProgressComponents.ReviewProgressManager;
import com.telbeza.testzapp.StudyGoal.StudyGoalAdapter.ReviewProgressScreenAdapter;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.createQuizComponents.CreateQuizSharedValuesJava;

public class ReviewProgressFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    ReviewProgressManager reviewProgressCurrentDateData;
    View reviewProgressRootView;
    LayoutInflater inflater;
    ViewGroup container;
    Spinner dateSpinner;
    TextView dateSelected;

    /**
     * Indexed by spinner position, in the same order as the labels in setUpComponents: "Today's"
     * maps to 0, "Last week's" to 7 and "Last year's" to 365.
     */
    int[] periodSelectorSpinnerValuesArray = {0,7,30,90,365};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reviewProgressCurrentDateData = ReviewProgressManager.getInstance();
        CreateQuizSharedValuesJava.getCreateQuizSingletonObject().setQuizInstanceAvailable(false);
        reviewProgressCurrentDateData.setShowQuestionFragmentShortcuts(false);
        reviewProgressCurrentDateData.setPreparednessQuiz(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These are kept so createRootView can inflate with them; it must run before
        // setUpComponents, which reads views from the root view.
        this.inflater = inflater;
        this.container = container;
        createRootView();
        setUpComponents();
        return reviewProgressRootView;
    }



    public void setUpComponents() {
        dateSpinner = reviewProgressRootView.findViewById(R.id.dateSpinner);
        dateSelected = reviewProgressRootView.findViewById(R.id.dateSelected);
        // The manager keeps this label and the spinner below, so it holds on to views of this
        // fragment's layout.
        reviewProgressCurrentDateData.setDateSelected(dateSelected);
        String[] items = new String[]{"Today's", "Last week's", "Last month's", "Last 90 days'", "Last year's"};
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(TestZappApplication.getAppContext(), R.layout.spinner_text_style_white, items);
        dateSpinner.setAdapter(spinnerArrayAdapter);
        dateSpinner.setOnItemSelectedListener(this);
        reviewProgressCurrentDateData.setDateSpinner(dateSpinner);

        RecyclerView reviewProgressMainRecyclerView;
        reviewProgressMainRecyclerView = reviewProgressRootView.findViewById(R.id.reviewProgressMainRecyclerView);
        reviewProgressMainRecyclerView.setLayoutManager(new LinearLayoutManager(TestZappApplication.getAppContext()));
        reviewProgressMainRecyclerView.setHasFixedSize(true);
        ReviewProgressScreenAdapter adapter = new ReviewProgressScreenAdapter();
        // The adapter is registered with the manager before it is attached, because onItemSelected
        // fetches it back from the manager rather than from a field.
        ReviewProgressManager.getInstance().setReviewProgressScreenAdapter(adapter);
        reviewProgressMainRecyclerView.setAdapter(adapter);
    }


    public void createRootView() {
        reviewProgressRootView = inflater.inflate(R.layout.review_progress_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReviewProgressManager.getInstance().setInstance(null);
        ReviewProgressManager.getInstance().setShowQuestionFragmentShortcuts(true);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For example, position 2 ("Last month's") stores 30 days; only positions 1 and 3 are
        // rebound afterwards.
        reviewProgressCurrentDateData.setSpinnerValueNumberOfDays(periodSelectorSpinnerValuesArray[position]);
        reviewProgressCurrentDateData.getReviewProgressScreenAdapter().notifyItemChanged(1);
        reviewProgressCurrentDateData.getReviewProgressScreenAdapter().notifyItemChanged(3);
    }

    /**
     * Nothing to do here; the manager keeps the last day count that was stored.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
