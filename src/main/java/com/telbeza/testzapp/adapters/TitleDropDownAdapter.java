/*
 * Shows one row per entry in the question's map, and each row has the question's HTML text and a
 * tappable select label. The label text comes from a map keyed by 1-based question number. The
 * constructor fills that map with a placeholder or the default "select" string, binding reads it,
 * and setSelectedOptionText replaces an entry and redraws the row. Taps go to onSelectClicked, and
 * the chosen text must then come back through setSelectedOptionText.
 */
package com.telbeza.testzapp.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.repository.models.Question;

import java.util.HashMap;

public class TitleDropDownAdapter extends
                RecyclerView.Adapter<TitleDropDownAdapter.TitleDropDownViewHolder> {

    /**
     * Keyed by 1-based question number, the same keys as the question map, so adapter position 0
     * is question 1.
     */
    private final HashMap<Integer, String> mSelectedDisplayOptions = new HashMap<>();
    private final String mDefaultSelectText;
    private Question mQuestion;

    public TitleDropDownAdapter(Question question) {
        mQuestion = question;
        mDefaultSelectText = TestZappApplication.getAppContext().getString(R.string.select);
        setDefaultSelectText();
    }

    /**
     * The placeholder list is 0-based, so question 3 reads placeholder index 2.
     */
    private void setDefaultSelectText() {
        for (Integer questionNumber : mQuestion.getQuestionMap().keySet()) {
            if (mQuestion.getPlaceHolder() == null) {
                mSelectedDisplayOptions.put(questionNumber, mDefaultSelectText);
            } else {
                mSelectedDisplayOptions.put(questionNumber,
                                mQuestion.getPlaceHolder().get(questionNumber - 1));
            }
        }
    }

    @NonNull
    @Override
    public TitleDropDownViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_title_dropdown, viewGroup, false);
        return new TitleDropDownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleDropDownViewHolder holder, int position) {
        // Turns the 0-based position into the question number used as the key in both maps.
        int questionNumber = holder.getAdapterPosition() + 1;
        if (mQuestion.getQuestionMap() != null) {
            holder.txtQuestion
                            .setText(Html.fromHtml(
                                            mQuestion.getQuestionMap().get(questionNumber)));
        }
        holder.txtSelect.setText(Html.fromHtml(mSelectedDisplayOptions.get(questionNumber)));
        // The listener keeps the question number read at bind time, and a later rebind replaces
        // it.
        holder.txtSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectClicked(questionNumber);
            }
        });
    }

    /**
     * Does nothing here and receives the 1-based number of the tapped row.
     */
    protected void onSelectClicked(int questionNumber) {

    }

    @Override
    public int getItemCount() {
        return mQuestion.getQuestionMap().size();
    }

    /**
     * An empty string restores the first label: the question's placeholder if it has a list, else
     * the default text. notifyItemChanged takes questionNumber - 1 as the position, so question 1
     * redraws row 0.
     */
    public void setSelectedOptionText(int questionNumber, String selectedOption) {
        if (selectedOption.isEmpty()) {
            if (mQuestion.getPlaceHolder() != null) {
                selectedOption = mQuestion.getPlaceHolder().get(questionNumber - 1);
            } else {
                selectedOption = mDefaultSelectText;
            }
        }
        this.mSelectedDisplayOptions.put(questionNumber, selectedOption);
        notifyItemChanged(questionNumber - 1);
    }

    static class TitleDropDownViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtQuestion;
        AppCompatTextView txtSelect;

        TitleDropDownViewHolder(@NonNull View itemView) {
            super(itemView);

            txtQuestion = itemView.findViewById(R.id.txtQuestion);
            txtSelect = itemView.findViewById(R.id.txtSelect);
        }
    }

}
