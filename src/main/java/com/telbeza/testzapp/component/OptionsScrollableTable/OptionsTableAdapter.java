/*
 * Builds the rows of an answer table for one question: a grid of radio buttons or check boxes, a
 * mix of plain and tappable text cells, or a column of tappable paragraph sentences, picked per
 * row in getView. Row 0 is the header in every layout, and body rows start at 1, read from the
 * column maps by row key. Taps write into the caller's selection map: button cells key it by row
 * to chosen columns, text cells by column to chosen rows. In answer mode each cell is disabled and
 * tinted by comparing that map with the '|'-separated answer string split in the constructor.
 */
package com.telbeza.testzapp.component.OptionsScrollableTable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.repository.models.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class OptionsTableAdapter extends BaseAdapter {

    /**
     * Callbacks fired after a button tap has updated the shared selection, passing the row limit,
     * the column limit and this table's number.
     */
    public interface UserSelectionListener {
        void onUserSelectionMultipleChoice(int maxRowSelection, int contraintValue, int tableNo);

        void onUserSelectionSingleChoice(int maxRowSelection, int contraintValue, int tableNo);

        void onUserSelectionMultipleTables();
    }

    /**
     * Limits reported to the listener; both stay 1 unless setMaxSelection changes them.
     */
    int maxRowSelection = 1;
    int maxColumnSelection = 1;

    boolean isShowAnswer = false;
    boolean isUpdationAllowed = false;

    UserSelectionListener userSelectionListener;
    /**
     * Map passed in by the caller and changed in place, so the caller sees every tap. Button cells
     * map a row to its chosen columns; text cells map a column to its chosen rows. A key whose set
     * becomes empty is removed rather than kept.
     */
    HashMap<Integer, TreeSet<Integer>> userSelection;

    int answerSelectionIndex = 0;
    final int clickedColor = R.color.shadowColor;
    final int unclickedColor = R.color.white;
    Question.OptionsTable optionsTable;
    Question question;
    /**
     * Uninteractive columns keyed by column index, each mapping a row number to HTML text.
     */
    HashMap<Integer, HashMap<Integer, String>> lch;
    /**
     * Interactive columns in the same shape; its column 0 supplies the row count when lch has no
     * column 0.
     */
    HashMap<Integer, HashMap<Integer, String>> rch;
    int noOfInteractiveColumns, noOfUninteractiveColumns, constraintType, tableNo;
    List<String> optionHeader;
    Context context;

    public OptionsTableAdapter(Question question, Question.OptionsTable optionsTable,
                               Context context, UserSelectionListener userSelectionListener,
                               HashMap<Integer, TreeSet<Integer>> selection, String rowWiseSelection,
                               boolean isShowAnswer, boolean isUpdationAllowed, int tableNo) {
        this.context = context;
        this.userSelectionListener = userSelectionListener;
        this.question = question;
        this.optionsTable = optionsTable;
        optionHeader = optionsTable.getOptionsHeader();
        lch = optionsTable.getUninteractiveColumns();
        rch = optionsTable.getInteractiveColumns();
        noOfInteractiveColumns = optionsTable.getNoOfInteractiveColumns();
        noOfUninteractiveColumns = optionsTable.getNoOfUninteractiveColumns();
        constraintType = optionsTable.getContraintType();
        userSelection = selection;
        this.tableNo = tableNo;
        this.isShowAnswer = isShowAnswer;
        this.isUpdationAllowed = isUpdationAllowed;
        // setMaxSelection reads question, optionsTable, lch, rch and constraintType, so it must
        // run after they are assigned.
        setMaxSelection();
        // rowWiseSelection is split without a null check, so the caller must pass a string.
        extractActualSelection(rowWiseSelection);
    }

    /**
     * Answer strings: button grids read one per body row (row r reads index r-1), while text cells
     * read only index 0.
     */
    String[] rowWiseSelection;

    // Correct answers of each row, separated by '|'
    private void extractActualSelection(String rowWiseSelection) {
        this.rowWiseSelection = rowWiseSelection.split("\\|");
    }


    /**
     * For type id "11" only one row may be chosen; other non-paragraph tables allow as many rows
     * as the body has, counted from uninteractive column 0 when present, else interactive column
     * 0. Only constraint type 2 raises the column limit to the table's constraint value.
     */
    private void setMaxSelection() {
        if (question.getTypeId().equals(String.valueOf(11))) {
            maxRowSelection = 1;
        } else if (optionsTable.isParagraph() == false) {
            if (lch == null || lch.get(0) == null)
                maxRowSelection = rch.get(0).size();
            else
                maxRowSelection = lch.get(0).size();
        }
        if (constraintType == 2)
            maxColumnSelection = optionsTable.getContraintValue();
    }


    @Override
    public int getCount() {
        int temp;
        if (lch == null || lch.get(0) == null)
            temp = rch.get(0).size();
        else
            temp = lch.get(0).size();
        return temp + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        if (Integer.parseInt(question.getTypeId()) == 10)
            return getLinearView(row);
        else if (optionsTable.isParagraph())
            return getParagraphView(row);
        else
            return getMixView(row);
    }

    /**
     * Leading cells are text from lch, followed by one button per answer column, each 350 px wide
     * to line up with the header cells after the first.
     */
    private View getLinearView(int row) {
        TableRow tableRow = new TableRow(context);
        if (row == 0) {
            for (int i = 0; i < optionHeader.size(); i++) {
                View view = createTextViewAndSetAttributes(i, row, optionHeader.get(i), true, true);
                tableRow.addView(view);
            }
        } else {
            int j;
            for (j = 0; j < noOfUninteractiveColumns; j++) {
                tableRow.addView(createTextViewAndSetAttributes(j, row,lch.get(j).get(row), false, false));
            }
            // The radio buttons are not in a RadioGroup, so this per-row list is how a tap
            // unchecks the others.
            List<RadioButton> radioButtonList = new ArrayList();
            int given_width = 350;
            int given_height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // j continues after the text columns and runs up to noOfInteractiveColumns inclusive;
            // the column passed on is j minus the text columns, so with 1 text column and 3
            // interactive ones, j = 1, 2, 3 yields columns 0, 1, 2.
            for (; j <= noOfInteractiveColumns; j++) {
                TableRow.LayoutParams params = new TableRow.LayoutParams(given_width, given_height);
                params.gravity = Gravity.CENTER;
                int margin = convertPxtoDpx(5);
                int padding = convertPxtoDpx(5);
                params.setMargins(margin, margin, 0, margin);
                // Constraint type 0 gives radio buttons, 2 gives check boxes, and any other value
                // adds no button cells.
                if (constraintType == 0) {
                    RadioButton radioButton = new RadioButton(context);
                    radioButton.setId(View.generateViewId());
                    radioButtonList.add(radioButton);
                    radioButton.setPadding(0, padding, padding, padding);
                    radioButton.setLayoutParams(params);
                    setListenerForRadioButton(radioButton, radioButtonList, row, j - noOfUninteractiveColumns);
                    tableRow.addView(radioButton);
                } else if (constraintType == 2) {
                    CheckBox checkBox = new CheckBox(context);
                    checkBox.setPadding(0, padding, padding, padding);
                    checkBox.setLayoutParams(params);
                    setListenerForCheckBox(checkBox, row, j - noOfUninteractiveColumns);
                    tableRow.addView(checkBox);
                }
            }
        }
        return tableRow;
    }

    private View getMixView(int row) {
        int ch_counter = 0;
        int lcn_counter = 0;
        TableRow tableRow = new TableRow(context);
        int colspanIndex=0;
        List<Integer> highlightedColumnsIndex = optionsTable.getHighlightedColumnsIndex();
        if (row == 0) {
            for (int i = 0; i < optionHeader.size(); i++) {
                tableRow.addView(createTextViewWithCheckbox(optionHeader.get(i), true));
            }
        } else {
            for (int i = 0; i < noOfUninteractiveColumns + noOfInteractiveColumns; i++) {
                // Highlighted entries are 1-based table positions, walked once in order by
                // colspanIndex, so they must be ascending. A matching position shows the next
                // interactive column as a tappable cell and every other position shows the next
                // uninteractive column: with highlights [2] and one column of each kind, position
                // 0 is lch column 0 and position 1 is rch column 0.
                if(colspanIndex < highlightedColumnsIndex.size() && i == highlightedColumnsIndex.get(colspanIndex)-1) {
                    final TextView textView = (TextView) createTextViewWithCheckbox(rch.get(ch_counter).get(row),false);
                    // Selection is keyed by the table position i, not by ch_counter.
                    setListenerForTextView(textView, row, i);
                    tableRow.addView(textView);
                    ch_counter++;
                    colspanIndex++;
                }
                else{
                    tableRow.addView(createTextViewWithCheckbox(lch.get(lcn_counter).get(row),false));
                    lcn_counter++;
                }
            }
        }
        return tableRow;
    }

    private View getParagraphView(int row) {
        TableRow tableRow = new TableRow(context);
        int sentenceIndex=0;

        if (row == 0) {
            for (int i = 0; i < optionHeader.size(); i++) {
                tableRow.addView(createTextViewWithCheckbox(optionHeader.get(i), true));
            }
        } else {
            List<Integer> disableIndexList = optionsTable.getdisableOptionIndices();
            for (int i = 0; i < noOfInteractiveColumns; i++) {
                // Disable entries are 1-based rows, so entry 3 matches row 2. The index restarts
                // at 0 for every row and advances only on a match, so each column is compared with
                // the entry at the current index; matching cells get no listener.
                if(sentenceIndex<disableIndexList.size() && row == disableIndexList.get(sentenceIndex)-1 ){
                    tableRow.addView(createTextViewWithCheckbox(rch.get(i).get(row), false));
                    sentenceIndex++;
                }
                else {
                    final TextView textView = (TextView) createTextViewWithCheckbox(rch.get(i).get(row), false);
                    setListenerForTextView(textView, row, i);
                    tableRow.addView(textView);
                }
            }
        }
        return tableRow;
    }

    /**
     * Restores saved or answer state before the listener is attached. isClicked belongs to this
     * listener and starts false even when the cell was restored as selected, so the first tap
     * always adds the row.
     */
    private void setListenerForTextView(final TextView textView, final int row, final int column) {
        setStatusForTextView(textView, row, column);
        textView.setOnClickListener(new View.OnClickListener() {
            boolean isClicked = false;

            @Override
            public void onClick(View v) {
                TreeSet<Integer> rowList;
                if (userSelection.containsKey(column)) {
                    rowList = userSelection.get(column);
                } else rowList = new TreeSet<>();

                    if (isClicked == false) {
                        rowList.add(row);
                        textView.setBackgroundColor(context.getResources().getColor(R.color.shadowColor));
                        // setBackground replaces the color set just before, leaving the border
                        // drawable as the background.
                        textView.setBackground(context.getDrawable(R.drawable.textviewborder));
                        isClicked = true;
                    } else {
                        rowList.remove(row);

                        // Setting a plain color also drops the border drawable.
                        textView.setBackgroundColor(context.getResources().getColor(R.color.white));
                        isClicked = false;
                    }
                    // Text cells notify no listener; only the map changes.
                    if (rowList.isEmpty())
                        userSelection.remove(column);
                    else
                        userSelection.put(column, rowList);
            }
        });
    }

    private void setListenerForRadioButton(final RadioButton radioButton, final List<RadioButton> radioButtonList, final int row, final int column) {
        setStatusForButton(radioButton, row, column);
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeSet<Integer> columnList;
                if (userSelection.containsKey(row)) {
                    columnList = userSelection.get(row);
                } else columnList = new TreeSet<>();
                    // Button i in the list is answer column i, because getLinearView appends them
                    // in column order from 0; that is why removing i clears the other columns.
                    // After the loop the set holds only the tapped column.
                    for (int i = 0; i < radioButtonList.size(); i++) {
                        if (radioButtonList.get(i) != v) {
                            radioButtonList.get(i).setChecked(false);
                            if (columnList != null)
                                columnList.remove(i);
                        } else if (columnList != null)
                            columnList.add(column);

                    }

                    if (columnList.isEmpty())
                        userSelection.remove(row);
                    else
                        userSelection.put(row, columnList);
                    userSelectionListener.onUserSelectionSingleChoice(maxRowSelection, maxColumnSelection, tableNo);

            }

        });
    }

    private void setListenerForCheckBox(final CheckBox checkBox, final int row, final int column) {
        setStatusForButton(checkBox, row, column);
        // The listener is attached after setStatusForButton, so checks restored there do not fire
        // it or rewrite the map.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    TreeSet<Integer> columnList;
                    if (userSelection.containsKey(row)) {
                        columnList = userSelection.get(row);
                    } else columnList = new TreeSet<>();

                    if (isChecked) {
                        columnList.add(column);
                    } else {
                        columnList.remove(column);
                    }
                    if (columnList.isEmpty())
                        userSelection.remove(row);
                    else
                        userSelection.put(row, columnList);
                    userSelectionListener.onUserSelectionMultipleChoice(maxRowSelection, maxColumnSelection, tableNo);
                }
        });
    }

    /**
     * Builds a plain TextView cell from HTML; header cells are bold. Paragraph cells span the full
     * display width with 8 dp padding and up to 3 lines.
     */
    private View createTextViewWithCheckbox(String text, boolean doBold) {
        TextView textView = new TextView(context);
        if (doBold)
            textView.setTypeface(null, Typeface.BOLD);
        textView.setMinLines(1);
        textView.setMaxLines(2);
        textView.setText(Html.fromHtml(text));
        textView.setTextColor(context.getResources().getColor(R.color.Black));
        TableRow.LayoutParams params;
        int padding;
        if (optionsTable.isParagraph()) {
            params = new TableRow.LayoutParams(getDeviceWidthPx(), ViewGroup.LayoutParams.WRAP_CONTENT);
            padding = convertPxtoDpx(8);
            int margin = convertPxtoDpx(6);
            params.setMargins(margin, margin, margin, margin);
            textView.setPadding(padding, padding, padding, padding);
            textView.setMaxLines(3);
            textView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            // A quarter of the display width is passed through convertPxtoDpx as dp, so on a 1080
            // px display at density 2 the cell is 270 × 2 = 540 px wide.
            params = new TableRow.LayoutParams(convertPxtoDpx(getDeviceWidthPx() * (float) 0.25), ViewGroup.LayoutParams.WRAP_CONTENT);
            padding = convertPxtoDpx(12);
            int margin = convertPxtoDpx(10);
            params.setMargins(margin, margin, margin, margin);
            textView.setPadding(padding, padding, padding, padding);
            textView.setMaxLines(2);
            textView.setBackgroundColor(context.getResources().getColor(R.color.white));

        }
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Column 0 is 18 percent of the display width, scaled as dp in the same way; other columns use
     * a fixed 350 px to match the button cells. Header cells after the first are centered, and
     * body text may wrap to 7 lines.
     */
    private TextView createTextViewAndSetAttributes(int column, int row, String text, boolean doBold, boolean isHeaderText) {
        TextView result_textView = new TextView(context);
        TableRow.LayoutParams params;
        int margin = convertPxtoDpx(5);
        int padding = convertPxtoDpx(5);
        if (column == 0)
            params = new TableRow.LayoutParams(convertPxtoDpx(getDeviceWidthPx() * (float) 0.18), ViewGroup.LayoutParams.WRAP_CONTENT);
        else
            params = new TableRow.LayoutParams(350, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (row == 0 && column != 0)
            params.gravity = Gravity.CENTER;
        params.setMargins(margin, margin, 0, margin);
        result_textView.setPadding(0, padding, padding, padding);
        result_textView.setMinLines(1);
        result_textView.setMaxLines(7);
            result_textView.setTextColor(context.getResources().getColor(R.color.normalTextColor));

        result_textView.setText(Html.fromHtml(text));

        if (doBold)
            result_textView.setTypeface(null, Typeface.BOLD);

        result_textView.setLayoutParams(params);
        return result_textView;
    }

    /**
     * First re-checks saved choices when updates are allowed. In answer mode the button is
     * disabled, and only rows that have a selection are marked: a chosen correct column and an
     * unchosen correct column are both checked with the correct tint, a chosen wrong column is
     * checked with the wrong tint, and rows with no entry are left unmarked.
     */
    private <T extends CompoundButton> void setStatusForButton(final T buttonView, final int row, final int column) {
        if (isUpdationAllowed) {
            if (userSelection != null && userSelection.containsKey(row) && userSelection.get(row).contains(column)) {
                buttonView.setChecked(true);
            }
        }
        if (isShowAnswer) {
            buttonView.setClickable(false);
            buttonView.setEnabled(false);
            if (userSelection != null && userSelection.containsKey(row) && userSelection.get(row).contains(column)
                    && containsAnswer(rowWiseSelection[row-1], column+1)) {
                buttonView.setChecked(true);
                buttonView.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.correct_answer_status)));

            } else if ((userSelection != null && userSelection.containsKey(row) && !userSelection.get(row).contains(column)
                    && containsAnswer(rowWiseSelection[row-1], column+1))) {
                buttonView.setChecked(true);
                buttonView.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.correct_answer_status)));

            } else if ((userSelection != null && userSelection.containsKey(row) && userSelection.get(row).contains(column))
                    && !containsAnswer(rowWiseSelection[row-1], column+1)) {
                buttonView.setChecked(true);
                buttonView.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.wrong_answer_status)));

            }

        }
    }

    /**
     * Text selections map a column to row numbers, and every answer sits in rowWiseSelection[0] as
     * plain row numbers, so row 2 matches "2".
     */
    private void setStatusForTextView(final TextView textView, final int row, final int column) {
        if (isUpdationAllowed) {
            if (userSelection != null && userSelection.containsKey(column) && userSelection.get(column).contains(row)) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.shadowColor));
                textView.setBackground(context.getDrawable(R.drawable.textviewborder));

            }
        }
        if (isShowAnswer) {
            textView.setClickable(false);
            textView.setEnabled(false);
            // With nothing selected anywhere, every correct sentence is shown; otherwise correct
            // sentences in a column that has a selection are shown, and a chosen wrong sentence
            // gets the wrong color.
            if (userSelection != null && userSelection.isEmpty() && containsAnswer(rowWiseSelection[0], row)) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.correct_answer_sentence));
            } else if (userSelection != null && userSelection.containsKey(column) && userSelection.get(column).contains(row)
                    && containsAnswer(rowWiseSelection[0], row)) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.correct_answer_sentence));

            } else if ((userSelection != null && userSelection.containsKey(column) && !userSelection.get(column).contains(row)
                    && containsAnswer(rowWiseSelection[0], row))) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.correct_answer_sentence));

            } else if ((userSelection != null && userSelection.containsKey(column) && userSelection.get(column).contains(row))
                    && !containsAnswer(rowWiseSelection[0], row)) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.wrong_answer_sentence));

            }

        }
    }

    /**
     * Splits on runs of non-digits and compares whole numbers, so "2,12" matches 2 and 12 but not
     * 1; the empty first token left by a leading separator never equals a number.
     */
    private boolean containsAnswer(String answers, int value) {
        String target = String.valueOf(value);
        for (String token : answers.split("\\D+")) {
            if (token.equals(target))
                return true;
        }
        return false;
    }

    /**
     * Treats the input as dp and returns pixels, truncated: 5 at density 3 gives 15.
     */
    private int convertPxtoDpx(float integer) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, integer, context.getResources().getDisplayMetrics());
        return (int) px;
    }

    private int getDeviceWidthPx() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
