/*
 * Shows one row per question of a single Question, numbered from 1. Each row holds the question
 * text and a nested RecyclerView of its options. getOptionsWithStatus adds a check mark to each
 * correct option and a cross to each other option the user picked. The rows are drawn by
 * NumberedTextAdapter.
 */
package com.telbeza.testzapp.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.repository.models.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ResultsViewHolder> {
    /**
     * Keyed by question number; each value is a string holding the numbers of the options the user
     * picked.
     */
    private final HashMap<Integer, String> mUserAnswers;
    private final Question mQuestion;

    public ResultsAdapter(Question currentQuestion, HashMap<Integer, String> userAnswers) {
        this.mQuestion = currentQuestion;
        this.mUserAnswers = userAnswers;
    }

    private ArrayList<String> getOptionsWithStatus(int questionNumber) {
        /* mark a correct option with a check mark and a wrongly selected option with a cross;
           other options are left unchanged */

        final ArrayList<String> options = new ArrayList<>();
        // Option numbers start at 1 and follow the iteration order of the options map's values().
        int optionNum = 1;
        for (String option : mQuestion.getOptionsMap().get(questionNumber).values()) {

            // The check mark takes precedence over the cross; for example, with answer "2" and
            // user answer "3", option 2 gets a check mark, option 3 a cross and the rest stay
            // plain.
            if (mQuestion.getAnswersMap().get(questionNumber).contains(String.valueOf(optionNum))) {
                option = option + " \u2713";
            } else if (mUserAnswers.containsKey(questionNumber) && mUserAnswers.get(questionNumber) != null
                    && mUserAnswers.get(questionNumber).contains(String.valueOf(optionNum))) {
                option = option + " \u2715";
            }
            options.add(option);
            optionNum++;
        }
        return options;
    }

    @Override
    public ResultsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_results, parent, false);
        return new ResultsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultsViewHolder viewHolder, final int idx) {
        // The question maps are read with 1-based keys, so row 0 shows question 1.
        int i = viewHolder.getAdapterPosition() + 1;
        // Html.fromHtml lets the question text carry markup.
        viewHolder.txtQuestion.setText(Html.fromHtml(String.format(Locale.getDefault(), "%d. %s", i, mQuestion.getQuestionMap().get(i))));
        ArrayList<String> options = getOptionsWithStatus(i);
        // A new option adapter is built on every bind.
        NumberedTextAdapter numberedTextAdapter = new NumberedTextAdapter(options);
        viewHolder.rcvOptions.setAdapter(numberedTextAdapter);
    }

    @Override
    public int getItemCount() {
        return mQuestion.getQuestionMap().size();
    }

    static class ResultsViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txtQuestion;
        RecyclerView rcvOptions;

        ResultsViewHolder(View itemView) {
            super(itemView);
            txtQuestion = itemView.findViewById(R.id.txtQuestion);
            rcvOptions = itemView.findViewById(R.id.rcvOptions);
        }

    }
}
