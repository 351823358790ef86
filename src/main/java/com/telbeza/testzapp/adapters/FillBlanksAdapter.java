/*
 * Shows one answer row per option of a fill-in-the-blanks question, each with a number or letter,
 * a unit label and a text field. Typed text is stored in a map keyed by row position, and after
 * each edit the listener is told whether every blank now holds text. Calling
 * setShowExplanation(true) rebinds every row so the field is hidden and the stored answer is shown
 * as plain text instead. getUserAnswers joins the stored answers in position order, lowercased,
 * for the caller to read.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.repository.models.Question;

import java.util.HashMap;

public class FillBlanksAdapter extends RecyclerView.Adapter<FillBlanksAdapter.FillBlankViewHolder> {
    private Question question;
    private Context context;

    //Receives callbacks telling whether the answer fields of the question have all been attempted.
    private onUserAttemptedAnswerListener listener;
    /**
     * Chooses the row mode on each bind: true shows stored answers read-only, false shows editable
     * fields.
     */
    private Boolean showExplanation;
    /**
     * Keys are zero-based adapter positions and values are the raw text typed in that row;
     * setUserAnswers can replace the whole map.
     */
    private HashMap<Integer, String> userAnswers;
    /**
     * The question's answer string split at each comma, so "5,kg" gives two entries.
     */
    private String[] correctAnswers;

    public FillBlanksAdapter(Context context, Question question, boolean showExplanation, onUserAttemptedAnswerListener onUserAttemptedAnswerListener) {
        this.context = context;
        this.question = question;
        this.showExplanation = showExplanation;
        this.listener = onUserAttemptedAnswerListener;

        correctAnswers = question.getAnswer().split(",");
        userAnswers = new HashMap<>();
    }

    @NonNull
    @Override
    public FillBlankViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fill_blanks_item, parent, false);
        return new FillBlankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FillBlankViewHolder holder, int position) {

        String label = "";
        // The same resource flag picks both the row prefix and the key used to look up the option
        // text, so the option keys must match it: "1", "2", ... or "A", "B", ...
        boolean numeric = context.getResources().getBoolean(R.bool.option_choice_numerical);
        if (numeric) {
            holder.tvCount.setText(String.valueOf(holder.getAdapterPosition() + 1) + ".)");
            label = question.getOptions().get(String.valueOf(holder.getAdapterPosition() + 1));
        } else {
            // Adding 65 maps position 0 to 'A', so position 2 gives the prefix "C.)" and the
            // option key "C".
            holder.tvCount.setText(Character.toString((char) (holder.getAdapterPosition() + 65)) + ".)");
            label = question.getOptions().get(Character.toString((char) (holder.getAdapterPosition() + 65)));
        }



        // A missing option leaves the unit unchanged. Otherwise the text after the last underscore
        // is shown, so "Blank_kg" gives "kg", and a label with no underscore is shown whole
        // because lastIndexOf returns -1.
        if(label != null)
            holder.tvUnit.setText(label.substring(label.lastIndexOf("_")+1));



        if (showExplanation) {
            //We need to only display result.
            holder.edAnswerField.setVisibility(View.GONE);
            holder.tvAnswerResult.setVisibility(View.VISIBLE);
            // Shows the text stored for this position, or nothing if that blank was never typed
            // in.
            holder.tvAnswerResult.setText(userAnswers.get(holder.getAdapterPosition()));
        } else {
            holder.edAnswerField.setVisibility(View.VISIBLE);
            holder.tvAnswerResult.setVisibility(View.GONE);

            // Blanks are numbered in the hint only when the question has more than one.
            if (getItemCount() > 1)
                holder.edAnswerField.setHint("Type Blank " + (holder.getAdapterPosition() + 1) + " answer here");
            else
                holder.edAnswerField.setHint("Type answer here");
        }

        holder.edAnswerField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // With several blanks, each keystroke stores the text and rechecks every blank.
                // With a single blank, only the current text is tested and storing is left to
                // afterTextChanged.
                if (question.getOptions().size() > 1) {
                    userAnswers.put(holder.getAdapterPosition(), charSequence.toString());
                    //Check if all answers are attempted.
                    listener.onAllOptionsAttempted(checkForAllAnswersAttempted());

                } else {
                    // Text made only of spaces counts as not attempted in the single-blank case.
                    if (charSequence.toString().trim().isEmpty() || charSequence.toString().trim().length() == 0) {
                        listener.onAllOptionsAttempted(false);
                    } else {
                        listener.onAllOptionsAttempted(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs after every edit, so the map also gets the final text in the single-blank
                // case, where onTextChanged stores nothing.
                userAnswers.put(holder.getAdapterPosition(), editable.toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return question.getOptions().size();
    }

    /**
     * True only when the map has one entry per option and each key from 0 up to its size is
     * present and non-empty. For example, with three options and {0:"a", 1:"", 2:"c"} the loop
     * stops at key 1 and returns false. Here, unlike the single-blank check, text made only of
     * spaces counts as attempted.
     */
    private boolean checkForAllAnswersAttempted() {
        boolean allAnswersAttempted = false;
        if (userAnswers.size() == question.getOptions().size()) {
            allAnswersAttempted = true;
        } else {
            allAnswersAttempted = false;
        }

        if (allAnswersAttempted) {
            for (int i = 0; i < userAnswers.size(); i++) {
                if (userAnswers.get(i) == null || userAnswers.get(i).equals("")) {
                    allAnswersAttempted = false;
                    break;
                }
            }
        }
        return allAnswersAttempted;
    }


    /**
     * Joins positions 0 to n-1 with ", " and lowercases the result, so {0:"Five", 1:"KG"} gives
     * "five, kg". A position with no entry is appended by StringBuilder as "null".
     */
    public String getUserAnswers() {

        int size = question.getOptions().size();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (i != size - 1) {
                result.append(userAnswers.get(i)).append(", ");
            } else {
                result.append(userAnswers.get(i));
            }
        }

        return result.toString().toLowerCase();
    }

    public void setShowExplanation(boolean showExplanation) {
        this.showExplanation = showExplanation;
        // Rebinds all rows so each one switches between field and result display.
        notifyDataSetChanged();
    }


    class FillBlankViewHolder extends RecyclerView.ViewHolder {

        TextView tvAnswerResult, tvCount, tvUnit;
        EditText edAnswerField;

        FillBlankViewHolder(@NonNull View itemView) {
            super(itemView);

            tvAnswerResult = itemView.findViewById(R.id.fill_blank_label_answer);
            tvCount = itemView.findViewById(R.id.answer_count);
            edAnswerField = itemView.findViewById(R.id.answer_field);
            tvUnit = itemView.findViewById(R.id.fill_blank_answer_unit);
        }
    }

    /**
     * Implemented by the host to enable or disable whatever depends on every blank being filled.
     */
    public interface onUserAttemptedAnswerListener {
        void onAllOptionsAttempted(boolean allAttempted);
    }

    public void setUserAnswers(HashMap<Integer, String> finalUserAnswers) {
        // The caller's map is used as is, not copied, so later typing writes into it. Rows already
        // on screen keep their content until they are next rebound.
        userAnswers = finalUserAnswers;
    }
}
