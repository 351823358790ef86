/*
 * Bottom sheet that lists options in a RecyclerView and reports choices to a subclass. Whenever
 * the adapter reports an option click, onOptionSelected runs and the sheet dismisses. The Done
 * button is visible only in multi-select mode, and it passes the adapter's selected answers to
 * onOptionsSelected and then dismisses. Both hooks are empty here, so a caller subclasses the
 * sheet to receive results.
 */
package com.telbeza.testzapp.bottomsheets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.adapters.OptionsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ListSelectorBottomSheet extends BottomSheetDialog {

    private static final String TAG = "NewCannedMessageBottomSheet";


    private final HashMap<Integer, String> mOptionsMap;
    private final String mUserAnswers;
    private final boolean mIsMultiSelection;

    /**
     * setContentView runs before init so findViewById can find the list and the button. The fields
     * are assigned before init because it reads them.
     */
    public ListSelectorBottomSheet(@NonNull Context context, HashMap<Integer, String> optionsMap, String userAnswers, boolean isMultiSelection) {
        super(context);
        setContentView(R.layout.bottom_list_selector);

        mOptionsMap = optionsMap;
        mUserAnswers = userAnswers;
        mIsMultiSelection = isMultiSelection;

        init();
    }

    protected void onOptionSelected(int optionNumber) {
    }

    protected void onOptionsSelected(ArrayList<Integer> selectedOptions) {
    }


    private void init() {
        RecyclerView rcvOptions = (RecyclerView) findViewById(R.id.rcvOptions);
        AppCompatButton btnDone = findViewById(R.id.btnDone);

        btnDone.setVisibility(mIsMultiSelection ? View.VISIBLE : View.GONE);

        // Passes the options map, the user's answers string and the mode to the adapter, and
        // overrides its click hook to route a click to selectOption.
        OptionsListAdapter optionsListAdapter = new OptionsListAdapter(mOptionsMap, mUserAnswers, mIsMultiSelection) {
            @Override
            protected void onSelectClicked(int optionNumber) {
                selectOption(optionNumber);
            }
        };
        rcvOptions.setAdapter(optionsListAdapter);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectOptions(optionsListAdapter.getSelectedAnswers());
            }
        });
    }

    /**
     * The hook runs before dismiss, so the subclass handles the selection while the dialog is
     * still showing.
     */
    private void selectOption(int optionNumber) {
        onOptionSelected(optionNumber);
        dismiss();
    }

    private void selectOptions(ArrayList<Integer> selectedOptions) {
        onOptionsSelected(selectedOptions);
        dismiss();
    }


}
