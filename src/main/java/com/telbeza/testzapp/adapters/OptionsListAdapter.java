/*
 * Displays numbered HTML options in a RecyclerView, with row i showing map key i + 1. In
 * multi-selection mode each row shows a checkbox. Checkbox state starts from a dash-separated
 * answer string, is kept in mCheckStatus across rebinds, and is read back through
 * getSelectedAnswers. In single-selection mode the checkbox is hidden and a tap on the text goes
 * to the onSelectClicked hook for subclasses.
 */
package com.telbeza.testzapp.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OptionsListAdapter extends RecyclerView.Adapter<OptionsListAdapter.OptionsListViewHolder> {

    private final HashMap<Integer, String> mOptionsMap;
    /**
     * Checked state per option key. Checkbox clicks write it, each bind reads it back, and
     * getSelectedAnswers collects the true entries.
     */
    private final HashMap<Integer, Boolean> mCheckStatus;
    private final boolean mIsMultiSelection;

    public OptionsListAdapter(HashMap<Integer, String> optionsMap, String selectedAnswers, boolean isMultiSelection) {
        mOptionsMap = optionsMap;
        mCheckStatus = new HashMap<>();
        mIsMultiSelection = isMultiSelection;

        // The dash-separated answer string is read only in multi-selection mode, so "1-3" gives
        // [1, 3]. A piece that is not a number makes Integer.valueOf throw NumberFormatException.
        ArrayList<Integer> selecedAnswersList = new ArrayList<>();
        if (isMultiSelection && selectedAnswers != null) {
            for (String ans : selectedAnswers.split("-")) {
                selecedAnswersList.add(Integer.valueOf(ans));
            }
        }

        // Every option key gets an entry, so options missing from the answer string start
        // unchecked. Answer numbers with no matching option key are dropped.
        for (Map.Entry<Integer, String> entry : mOptionsMap.entrySet()) {
            boolean checkStatus = selecedAnswersList.contains(entry.getKey());
            mCheckStatus.put(entry.getKey(), checkStatus);
        }
    }

    @NonNull
    @Override
    public OptionsListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_options_list, viewGroup, false);
        return new OptionsListViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final OptionsListViewHolder holder, int i) {
        // Keys are looked up as position + 1, so the map's keys need to run from 1 to its size:
        // position 0 shows key 1, position 2 shows key 3.
        final int optionNumber = holder.getAdapterPosition() + 1;
        holder.txtOption.setText(Html.fromHtml(mOptionsMap.get(optionNumber)));

        holder.txtOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsMultiSelection) {
                    // performClick toggles the box and runs its click listener below, so tapping
                    // the text records the state just as tapping the box does.
                    holder.chkStatus.performClick();
                } else {
                    onSelectClicked(optionNumber);
                }
            }
        });
        holder.chkStatus.setVisibility(mIsMultiSelection ? View.VISIBLE : View.GONE);
        holder.chkStatus.setChecked(mCheckStatus.get(optionNumber));
        holder.chkStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the state here lets it survive view recycling, because the next bind
                // sets the box from mCheckStatus.
                mCheckStatus.put(optionNumber, holder.chkStatus.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOptionsMap.size();
    }

    /**
     * The result follows HashMap iteration order, not option order, and an empty list means
     * nothing is checked.
     */
    public ArrayList<Integer> getSelectedAnswers() {
        ArrayList<Integer> checkedOptions = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : mCheckStatus.entrySet()) {
            if (entry.getValue()) {
                checkedOptions.add(entry.getKey());
            }
        }
        return checkedOptions;
    }

    //method should be overridden to get select click of non-multiselection
    protected void onSelectClicked(int position) {
    }

    static class OptionsListViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtOption;
        AppCompatCheckBox chkStatus;

        OptionsListViewHolder(View rootView) {
            super(rootView);
            txtOption = rootView.findViewById(R.id.txtOption);
            chkStatus = rootView.findViewById(R.id.chk_status);
        }
    }
}
