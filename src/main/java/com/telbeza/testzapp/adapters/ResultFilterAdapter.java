/*
 * Shows one row per category name, with correct, incorrect and unattempted counts and a
 * percent-correct bar for that category's questions. For each row the question ids are looked up
 * by name, and all querying and counting is delegated to the hosting CustomResultActivity, so the
 * context must be that activity. Tapping the correct or incorrect count, or the bar, opens
 * SplitScreenActivity with the matching question list, or shows a toast if that list is empty.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.CustomResultActivity;
import com.telbeza.testzapp.splitscreen.SplitScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultFilterAdapter extends RecyclerView.Adapter<ResultFilterAdapter.ViewHolder> {

    /**
     * Cast to CustomResultActivity on every bind; any other context type throws a
     * ClassCastException.
     */
    private final Context context;
    /**
     * Gives the row order; each name is also the key into secondPickerQuestions.
     */
    private List<String> secondPickerItemNamesToDisplay;
    private HashMap<String, List<Integer>> secondPickerQuestions;
    private View.OnClickListener onCorrectQuestionsClick;

    public ResultFilterAdapter(Context context, List<String> secondPickerItemNamesToDisplay, HashMap<String, List<Integer>> secondPickerQuestions) {
        this.context = context;
        this.secondPickerItemNamesToDisplay = secondPickerItemNamesToDisplay;
        this.secondPickerQuestions = secondPickerQuestions;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView itemNameTextView;
        TextView itemCorrectTextView;
        TextView itemIncorrectTextView;
        TextView itemUnattemptedTextView;
        ProgressBar itemCorrectStatusProgressBar;
        TextView countCorrectPercentage;

        public ViewHolder(View view) {
            super(view);
            itemNameTextView = view.findViewById(R.id.label_filter_item_name);
            itemCorrectTextView = view.findViewById(R.id.label_filter_item_correct);
            itemIncorrectTextView = view.findViewById(R.id.label_filter_item_incorrect);
            itemUnattemptedTextView = view.findViewById(R.id.label_filter_item_unattempted);
            countCorrectPercentage = view.findViewById(R.id.count_correct);
            itemCorrectStatusProgressBar = view.findViewById(R.id.status_correct);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_items, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,
                                 int position) {

        String itemName = secondPickerItemNamesToDisplay.get(position);
        // HashMap.get returns null for a name with no entry, and that null is passed on to the
        // activity's methods.
        List<Integer> questions = secondPickerQuestions.get(itemName);

        ((CustomResultActivity) context).queryDBForQuestionsAndUpdateUI(questions);

        List correctQuestions = ((CustomResultActivity) context).getCorrectQuestions(questions);
        List incorrectQuestions = ((CustomResultActivity) context).getIncorrectQuestions(questions);
        List remainingQuestions = ((CustomResultActivity) context).getRemainingQuestions(questions);
        int totalQuestions = ((CustomResultActivity) context).getTotalQuestionsCount(questions);
        int correctQuestionsCount = ((CustomResultActivity) context).getCorrectQuestionsCount(correctQuestions);
        int incorrectQuestionsCount = ((CustomResultActivity) context).getIncorrectQuestionsCount(incorrectQuestions);
        int remainingQuestionsCount = ((CustomResultActivity) context).getRemainingQuestionsCount(remainingQuestions);
        // The percentage is computed by the activity from the correct count and the total.
        int correctProgress = ((CustomResultActivity) context).getCorrectProgress(correctQuestionsCount, totalQuestions);

        holder.itemNameTextView.setText(itemName);
        // Prepending "" makes setText take a String; passing an int would make it look up a string
        // resource with that id.
        holder.itemCorrectTextView.setText("" + correctQuestionsCount);
        holder.itemIncorrectTextView.setText("" + incorrectQuestionsCount);
        holder.itemUnattemptedTextView.setText("" + remainingQuestionsCount);
        holder.countCorrectPercentage.setText(correctProgress + "%");
        holder.itemCorrectStatusProgressBar.setProgress(correctProgress);

        // Only the correct and incorrect counts and the bar respond to taps; the unattempted count
        // does not.
        holder.itemCorrectTextView.setOnClickListener(view -> {
            launchQuestionList(correctQuestions, "Correct");
        });

        holder.itemIncorrectTextView.setOnClickListener(view -> {
            launchQuestionList(incorrectQuestions, "Incorrect");
        });

        // The bar opens all of the category's questions, titled with the category name.
        holder.itemCorrectStatusProgressBar.setOnClickListener(view -> {
            launchQuestionList(questions, itemName);
        });

    }

    /**
     * An empty list shows the no-questions toast instead of starting an activity.
     */
    private void launchQuestionList(List<Integer> questions, String displayName) {
        if (questions.size() > 0) {
            Intent intent = new Intent(context, SplitScreenActivity.class);
            // The list must be an ArrayList at runtime, or this cast throws.
            intent.putIntegerArrayListExtra("questions", (ArrayList<Integer>) questions);
            intent.putExtra("displayName", displayName);
            intent.putExtra("intent_action", "launchQuestionListFragmentLeftSide");
            // Adds a boolean extra whose key is the string "false" and whose value is true.
            intent.putExtra(String.valueOf(false), true);
            context.startActivity(intent);
        } else {
            Toast.makeText(
                    context,
                    context.getResources().getString(R.string.msg_no_questions),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the name list, not the size of the question map.
        return secondPickerItemNamesToDisplay.size();
    }
}
