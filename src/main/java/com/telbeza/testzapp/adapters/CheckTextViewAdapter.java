/*
 * Backs a spinner that lets the user pick several options. Each drop-down row shows one option,
 * rendered as HTML, with a check mark, and the closed spinner view shows the list of selected
 * codes. checkedStates records checked rows by position, and selectedOptionList records their
 * codes, which are either position numbers or letters depending on the option_choice_numerical
 * boolean resource. Each toggle updates both, refreshes the adapter and reports to
 * onOptionClickListener; tapping the closed view asks the listener to open the spinner.
 */
package com.telbeza.testzapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.telbeza.testzapp.R;

import java.util.ArrayList;
import java.util.List;

public class CheckTextViewAdapter extends ArrayAdapter {
    private Context mContext;
    private List<String> optionList;
    /**
     * Codes of the checked options in the order they were checked, without duplicates; checking
     * rows 2 and then 0 gives [2, 0] or [C, A].
     */
    private ArrayList<String> selectedOptionList;
    private int mResource;
    private LayoutInflater mInflater;
    private onOptionClickListener listener;

    // use a SparseBooleanArray to keep track of which items are checked
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();
    public CheckTextViewAdapter(Context context, int resource, List optionList,onOptionClickListener listener){
        super(context,resource,optionList);
        mContext = context;
        this.optionList = optionList;
        selectedOptionList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.listener = listener;
    }


    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item_multiple_select, parent, false);
        }
        final CheckedTextView checkedTextView = convertView.findViewById(R.id.checkedTextView);
        checkedTextView.setText(Html.fromHtml(optionList.get(position)));
        // The check state comes from checkedStates rather than from the recycled view, so a reused
        // row shows its own position's state.
        if (checkedStates.get(position)) {
            checkedTextView.setChecked(true);
            checkedTextView.setCheckMarkDrawable(R.drawable.ic_outline_check_24px);
        } else {
            checkedTextView.setChecked(false);
            checkedTextView.setCheckMarkDrawable(null);
        }
        checkedTextView.setOnClickListener(v -> {
            // The click toggles the row's state; the state the row currently shows decides which
            // branch runs.
            if (checkedTextView.isChecked()){
                checkedTextView.setCheckMarkDrawable(null);
                checkedTextView.setChecked(false);
                checkedStates.put(position,false);
                //to remove option from the selectedOptionList on unselecting option, based on the choice configuration
                if (mContext.getResources().getBoolean(R.bool.option_choice_numerical)) {
                    //removing the position number from the selectedOptionList on unselect
                    this.selectedOptionList.remove(String.valueOf(position));
                }else {
                    //removing value A,B,C from selectedOptionList for selected choice A,B,C on unselect
                    this.selectedOptionList.remove((Character.toString(
                            (char) (position + 65))));
                }
                // Refreshing also redraws the closed spinner view, so its summary of selected
                // codes stays current.
                notifyDataSetChanged();
                // The listener receives the displayed text, with the HTML already rendered,
                // together with the row position.
                listener.onOptionUnchecked(checkedTextView.getText().toString(),position);
            }else {
                checkedTextView.setCheckMarkDrawable(R.drawable.ic_outline_check_24px);
                checkedTextView.setChecked(true);
                checkedStates.put(position, true);
                //adding an option value to the selectedOptionList on option select, based on the choice configurations
                if (mContext.getResources().getBoolean(R.bool.option_choice_numerical)) {
                    //adding the position number to the selectedOptionList on select
                    if(!this.selectedOptionList.contains(String.valueOf(position))){
                        // The contains check keeps a code from being added twice if the same row
                        // is checked again.
                        this.selectedOptionList.add(String.valueOf(position));
                    }
                }else {
                    //adding value A,B,C to the selectedOptionList for the selected choice A,B,C on select
                    if(!this.selectedOptionList.contains((Character.toString(
                            (char) (position + 65))))){
                        // Adding 65 maps position 0 to "A" and 1 to "B", so position 2 is stored
                        // as "C".
                        this.selectedOptionList.add((Character.toString(
                                (char) (position + 65))));
                    }
                }
                notifyDataSetChanged();
                listener.onOptionChecked(checkedTextView.getText().toString(),position);
            }
        });
        return convertView;
    }

    @SuppressLint({"ViewHolder"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item_multiple_select, parent, false);
        }
        convertView.setClickable(true);
        final CheckedTextView checkedTextView = convertView.findViewById(R.id.checkedTextView);
        if (this.selectedOptionList.size()!=0){
            // The summary is the list's toString, for example "[A, C]", passed through the HTML
            // parser.
            checkedTextView.setText(Html.fromHtml(selectedOptionList.toString()));
        }else {
            checkedTextView.setText("Select Multiple Items");
        }
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the closed view does not open the drop-down by itself; the listener must
                // open the spinner.
                listener.openSpinner();
            }
        });
        return convertView;
    }
    public interface onOptionClickListener{
        void onOptionChecked(String selectedOptionText,int position);
        void onOptionUnchecked(String selectedOptionText,int unselectedOptionPosition);
        void openSpinner();
    }
}
