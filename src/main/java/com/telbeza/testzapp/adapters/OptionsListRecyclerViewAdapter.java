/*
 * Lists the options of one Question in a RecyclerView, one row per option, all from one item
 * layout. The first constructor fills the option map used when the type id is not 6. The second
 * fills the LHS and RHS maps used when it is 6, where each row shows a left item plus either a
 * dropdown of right items or, with explanations on, the right item chosen. Callers record picks
 * with addSelectedItem, and the next bind marks selected rows and, outside exam mode, grades them
 * against the question's answer string.
 */
package com.telbeza.testzapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.repository.models.Question;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class OptionsListRecyclerViewAdapter extends RecyclerView.Adapter<OptionsListRecyclerViewAdapter.OptionViewHolder> {

    public OnItemClickListener itemClickListener;
    int mDisableOptionsIndicesIndex;
    /**
     * Row keys. getItemCount uses its size in both modes, and in the two-column mode it holds the
     * LHS keys unsorted.
     */
    private final List<String> mOptionKeyList = new ArrayList<>();
    private final List<String> mOptionKeyListLHS = new ArrayList<>();
    private final List<String> mOptionKeyListRHS = new ArrayList<>();
    private final LayoutInflater mInflater;
    /**
     * Adapter positions passed to addSelectedItem. Duplicates are kept, and each bind scans the
     * whole list.
     */
    private final List<Integer> mSelectedItems;
    private final Question mQuestion;
    private final Context mContext;
    private final List<String> mLocationsForImageFiles;
    private AdapterView.OnItemSelectedListener mMatchColumnSelector;
    private Quiz mQuizByUser;
    private Map<String, String> mOptionMap;
    private Map<String, String> mOptionMapLHS;
    private Map<String, String> mOptionMapRHS;
    private boolean mShowExplanation;
    /**
     * The RHS key chosen for each row, indexed by row position. It is read only when
     * mShowExplanation is true.
     */
    private ArrayList<String> mFinalUserSelectedOptions;
    private List<Integer> mDisableOptionsIndices;
    /**
     * Set from a boolean resource in onCreateViewHolder. When true, answers are option numbers (1
     * for row 0); otherwise they are letters (A for row 0).
     */
    private boolean optionChoiceNumerical;

    /**
     * Fills the fields for the single-column path and leaves the LHS and RHS maps, the
     * match-column listener and the explanation fields unset.
     */
    public OptionsListRecyclerViewAdapter(Context context, List<String> locationsForImageFiles, Question question, OnItemClickListener itemClickListener, Quiz quiz) {
        mContext = context;
        mOptionMap = question.getOptions();
        mOptionKeyList.addAll(mOptionMap.keySet());

        // Keys that are both whole numbers compare by value, so "2" comes before "10". If either
        // key is not a whole number, the pair compares as plain strings, so "A" comes before "B".
        Collections.sort(mOptionKeyList, new Comparator<String>() {
            public int compare(String o1, String o2) {
                if (o1.matches("^-?\\d+$") && o2.matches("^-?\\d+$")) {
                    return Integer.valueOf(Integer.parseInt(o1)).compareTo(Integer.parseInt(o2));
                } else {
                    return o1.compareTo(o2);
                }
            }

        });

        mLocationsForImageFiles = locationsForImageFiles;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelectedItems = new ArrayList<>();
        mQuestion = question;
        this.itemClickListener = itemClickListener;
        mQuizByUser = quiz;
        mDisableOptionsIndices = question.getDisableOptionIndices();
    }

    /**
     * Fills the fields for the two-column path, while the option map, quiz and item click listener
     * stay null.
     */
    public OptionsListRecyclerViewAdapter(Context context, AdapterView.OnItemSelectedListener matchColumnSelector, Question question, boolean showExplanation, ArrayList<String> finalUserSelectedOptions, List<String> locationsForImageFiles) {
        mContext = context;
        mShowExplanation = showExplanation;
        mFinalUserSelectedOptions = finalUserSelectedOptions;
        mOptionMapLHS = question.getOptionsLHS();
        mOptionMapRHS = question.getOptionsRHS();
        mOptionKeyList.addAll(mOptionMapLHS.keySet());
        mOptionKeyListLHS.addAll(mOptionMapLHS.keySet());
        mOptionKeyListRHS.addAll(mOptionMapRHS.keySet());
        mLocationsForImageFiles = locationsForImageFiles;
        // Orders keys by the digits they contain: "lch2" (2) comes before "lch10" (10), and a key
        // with no digits counts as 0. Keys with equal digit values keep their relative order
        // because Collections.sort is stable.
        Collections.sort(mOptionKeyListLHS, new Comparator<String>() {
            public int compare(String s1, String s2) {
                return (extractInt(s1) - extractInt(s2));
            }

            int extractInt(String s) {
                String num = s.replaceAll("\\D", "");
                // return 0 if no digits found
                return num.isEmpty() ? 0 : Integer.parseInt(num);
            }

        });
        // Applies the same digit order to the RHS keys, which index the dropdown entries built in
        // onBindViewHolder.
        Collections.sort(mOptionKeyListRHS, new Comparator<String>() {
            public int compare(String s1, String s2) {
                return (extractInt(s1) - extractInt(s2));
            }

            int extractInt(String s) {
                String num = s.replaceAll("\\D", "");
                // return 0 if no digits found
                return num.isEmpty() ? 0 : Integer.parseInt(num);
            }

        });
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelectedItems = new ArrayList<>();
        mQuestion = question;
        mMatchColumnSelector = matchColumnSelector;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.normal_option_item, parent, false);
        // Read here because RecyclerView always creates a holder before binding it. The resource
        // gives the same value for every holder.
        optionChoiceNumerical = mContext.getResources().getBoolean(R.bool.option_choice_numerical);
        return new OptionViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final OptionViewHolder holder, int position) {
        // The two-column path does not use this key and takes its rows from the sorted LHS list
        // instead.
        final String currentKey = mOptionKeyList.get(position);
        final RelativeLayout strikeThrough = holder.itemView.findViewById(R.id.strikethrough_segment);

        if (Integer.parseInt(mQuestion.getTypeId()) != 6) {
            if (!mQuestion.isNumbering()) {
                holder.mOptionNumberContainer.setVisibility(View.GONE);
            } else {
                // The key itself becomes the visible option label, followed by a space.
                holder.mOptionNumber.setText(currentKey + " ");
            }

            final String currentValue = mOptionMap.get(currentKey);
            // An option whose text starts with <img is shown as an image file. For "<img
            // src='a.png'>", the name between the first and last single quotes is "a.png".
            if (currentValue.startsWith("<img")) {
                holder.mOption.setVisibility(View.GONE);
                holder.mOptionImage.setVisibility(View.VISIBLE);

                final String imageFile = currentValue.substring(currentValue.indexOf("'") + 1,
                        currentValue.lastIndexOf("'"));

                // Each location that holds the file sets the image again, so the last matching
                // location wins. If no location holds it, the view keeps whatever it last showed.
                for (String location : mLocationsForImageFiles) {
                    final String imageFile_location = location + File.separator + imageFile;
                    final File imgFile = new File(imageFile_location);

                    if (imgFile.exists()) {
                        holder.mOptionImage.setImageURI(Uri.fromFile(imgFile));
                        // Returning false leaves the touch unconsumed, so other handlers still
                        // receive it.
                        holder.mOptionImage.setOnTouchListener(new View.OnTouchListener() {
                            public boolean onTouch(View v, MotionEvent event) {
                                displayEnlargedImage(imgFile);

                                return false;
                            }
                        });
                    }
                }
            } else {
                holder.mOption.setVisibility(View.VISIBLE);
                holder.mOptionImage.setVisibility(View.GONE);

                // ImageGetter resolves inline <img> sources against the same image locations.
                holder.mOption.setText(Html.fromHtml(currentValue, new ImageGetter(), null));
            }

            // A comma marks several correct answers. Without a comma, ansList stays empty and the
            // single-answer branches compare against ans directly.
            String ans = mQuestion.getAnswer();
            String[] ansList = new String[0];
            if (ans.contains(",")) {
                ansList = ans.split(",");
            }

            // color is the text colour for correct marks, and colorForCancel is the text colour
            // for wrong picks.
            int color = Color.rgb(102, 205, 170);
            int colorForCancel = Color.rgb(204, 64, 83);
            int selectedOption = mContext.getResources().getColor(R.color.selected_option);

            // With six or more options, the row background is cleared and the number gets the
            // empty box drawable before any selection marks are applied.
            if (getItemCount() >= 6) {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.empty_option_box));
            }

            // Rows in mSelectedItems get the selected-option background. s == position unboxes s,
            // so values are compared.
            for (Integer s : mSelectedItems) {
                if (s == position) {
                    holder.itemView.setBackgroundColor(selectedOption);
                }
            }
            // Becomes true whenever this row is selected, whether or not it is correct, and ends
            // up as the selected state of mOptionTypeImage.
            boolean correctOptionSelected = false;
            // Exam mode only marks the selection: a background plus a box drawable chosen by type
            // id, one kind for 1 and 4 and another for 2. Correctness is not shown.
            if (null != mQuizByUser && mQuizByUser.isExamMode()) {
                try {
                    if (mSelectedItems.contains(position)) {
                        int colorSelectedOption = mContext.getResources().getColor(R.color.selected_option);
                        holder.itemView.setBackgroundColor(colorSelectedOption);
                        correctOptionSelected = true;
                        if (mQuestion.getTypeId().equals(String.valueOf(1))
                                ||
                                mQuestion.getTypeId().equals(String.valueOf(4))
                        ) {

                            holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.option_selected_box));
                        } else if (mQuestion.getTypeId().equals(String.valueOf(2))) {
                            holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.option_checked_box));
                        }
                    }

                } catch (Exception e) {
                    // The exception is printed and binding carries on with whatever was already
                    // set.
                    e.printStackTrace();
                }
            } else {
                try {
                    // Outside exam mode, a selected row hides its strike-through control and gets
                    // a green mark when correct. With numerical choices and answer "1,3", row 2 is
                    // marked because 3 == 2 + 1.
                    for (Integer s : mSelectedItems) {
                        if (s == position) {
                            strikeThrough.setVisibility(View.INVISIBLE);

                            if (ans.contains(",")) {
                                for (String correctAns : ansList) {
                                    // Letter answers compare with the character at 65 + position,
                                    // so row 0 is "A" and row 2 is "C".
                                    if (optionChoiceNumerical ? Integer.parseInt(correctAns.trim()) == position + 1 : correctAns.trim().equals(Character.toString((char) (position + 65)))) {
                                        holder.mOptionNumberContainer.setVisibility(View.VISIBLE);
                                        holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_svg_checkbox_green));
                                        holder.mOptionNumber.setTextColor(color);
                                    }
                                }
                            } else if (optionChoiceNumerical) {
                                if (Integer.parseInt(ans) == position + 1) {
                                    holder.mOptionNumberContainer.setVisibility(View.VISIBLE);
                                    holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_svg_checkbox_green));
                                    holder.mOptionNumber.setTextColor(color);
                                }
                            } else {
                                if (ans.equals(Character.toString((char) (position + 65)))) {
                                    holder.mOptionNumberContainer.setVisibility(View.VISIBLE);
                                    holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_svg_checkbox_green));
                                    holder.mOptionNumber.setTextColor(color);
                                }
                            }

                            correctOptionSelected = true;

                            // This runs after the green mark above, so for type ids 1, 2 and 4 the
                            // box drawable replaces it. The block after this loop can set the
                            // drawable again.
                            if (mQuestion.getTypeId().equals(String.valueOf(1))
                                    ||
                                    mQuestion.getTypeId().equals(String.valueOf(4))
                            ) {

                                holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.option_selected_box));
                            } else if (mQuestion.getTypeId().equals(String.valueOf(2))) {
                                holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.option_checked_box));
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Once anything is selected, every row is graded, selected or not: correct options
                // get the green mark and selected wrong ones get the cancel mark. The
                // strike-through is also cleared from this row's text.
                if (!mSelectedItems.isEmpty()) {
                    strikeThrough.setVisibility(View.INVISIBLE);
                    // Remove strike through from segment
                    holder.mOption.setPaintFlags(holder.mOption.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                    if (ans.contains(",")) {
                        for (String correctAns : ansList) {
                            if (optionChoiceNumerical) {
                                // The break stops at the first listed answer that matches this
                                // row. Before that, a non-matching answer marks the row cancelled
                                // only if it is selected and the answer text does not contain its
                                // number.
                                if (Integer.parseInt(correctAns.trim()) == (position + 1)) {
                                    holder.mOptionNumberContainer.setVisibility(View.VISIBLE);
                                    holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_svg_checkbox_green));
                                    holder.mOptionNumber.setTextColor(color);

                                    break;
                                } else {
                                    for (Integer s : mSelectedItems) {
                                        if (s == position && !ans.contains(String.valueOf(position + 1))) {
                                            holder.mOptionNumberContainer.setVisibility(View.VISIBLE);
                                            holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_svg_checkbox_cancel));
                                            holder.mOptionNumber.setTextColor(colorForCancel);
                                            holder.itemView.setBackgroundColor(selectedOption);
                                        }
                                    }
                                }
                            } else {
                                // Each listed letter is compared as it stands against this row's
                                // letter. A selected row is marked cancelled when a listed letter
                                // differs and the answer text lacks its letter.
                                if (correctAns.equals(Character.toString((char) (position + 65)))) {
                                    holder.mOptionNumberContainer.setVisibility(View.VISIBLE);
                                    holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_svg_checkbox_green));
                                    holder.mOptionNumber.setTextColor(color);
                                } else {
                                    for (Integer s : mSelectedItems) {
                                        if (s == position && !ans.contains(Character.toString((char) (position + 65)))) {
                                            holder.mOptionNumberContainer.setVisibility(View.VISIBLE);
                                            holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_svg_checkbox_cancel));
                                            holder.mOptionNumber.setTextColor(colorForCancel);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (optionChoiceNumerical) {
                        // Single numerical answer: ans "2" marks row 1 green and any other
                        // selected row as cancelled.
                        if (Integer.parseInt(ans) == (position + 1)) {
                            holder.mOptionNumberContainer.setVisibility(View.VISIBLE);
                            holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_svg_checkbox_green));
                            holder.mOptionNumber.setTextColor(color);
                        } else {
                            for (Integer s : mSelectedItems) {
                                if (s == position) {
                                    holder.mOptionNumberContainer.setVisibility(View.VISIBLE);
                                    holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_svg_checkbox_cancel));
                                    holder.mOptionNumber.setTextColor(colorForCancel);
                                }
                            }
                        }
                    } else {
                        // Single letter answer: ans "B" marks row 1 green and any other selected
                        // row as cancelled.
                        if (ans.equals(Character.toString((char) (position + 65)))) {
                            holder.mOptionNumberContainer.setVisibility(View.VISIBLE);
                            holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_svg_checkbox_green));
                            holder.mOptionNumber.setTextColor(color);
                        } else {
                            for (Integer s : mSelectedItems) {
                                if (s == position) {
                                    holder.mOptionNumberContainer.setVisibility(View.VISIBLE);
                                    holder.mOptionNumber.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ic_svg_checkbox_cancel));
                                    holder.mOptionNumber.setTextColor(colorForCancel);
                                }
                            }
                        }
                    }
                }
            }

            holder.mOptionTypeImage.setSelected(correctOptionSelected);

        } else {
            // Two-column row text is the LHS key without "lch", a dot, then its text, so key
            // "lch1" with text "Paris" gives "1.Paris".
            String segmentLHS = mOptionKeyListLHS.get(position).replace("lch", "") + "." + mOptionMapLHS.get(mOptionKeyListLHS.get(position));
            holder.mOptionLHS.setText(Html.fromHtml(segmentLHS, new ImageGetter(), null));

            if (mShowExplanation) {
                holder.mOptionDropdownRHS.setVisibility(View.GONE);
                holder.mOptionRHS.setVisibility(View.VISIBLE);
                // The RHS key picked for this row, such as "rch3". Its text is shown followed by a
                // line like "1 : rch3".
                String choiceMade = mFinalUserSelectedOptions.get(position);

                String segmentRHS = mQuestion.getOptionsRHS().get(choiceMade);
                String segmentRHSExplanation = mOptionKeyListLHS.get(position).replace("lch", "") + " : " + choiceMade;
                segmentRHS += "\n" + segmentRHSExplanation;
                holder.mOptionRHS.setText(Html.fromHtml(segmentRHS, new ImageGetter(), null));
            } else {
                holder.mOptionDropdownRHS.setVisibility(View.VISIBLE);
                holder.mOptionRHS.setVisibility(View.GONE);

                // Every row builds the same dropdown. The entry count comes from the RHS map, but
                // the text comes from the sorted key list by index, so "rch2" yields "2." plus its
                // text with HTML tags stripped.
                List<String> dropdownOptions = new ArrayList<String>();
                int index = 0;
                for (Map.Entry<String, String> entry : mOptionMapRHS.entrySet()) {
                    String segment = mOptionKeyListRHS.get(index).replace("rch", "") + "." + mOptionMapRHS.get(mOptionKeyListRHS.get(index));
                    dropdownOptions.add(Html.fromHtml(segment).toString());

                    index++;
                }

                String[] dropdownOptionsArray = new String[dropdownOptions.size()];
                dropdownOptions.toArray(dropdownOptionsArray);
                ArrayAdapter<String> adapterRHS = new ArrayAdapter<String>(mContext, R.layout.spinner_item, dropdownOptionsArray);

                holder.mOptionDropdownRHS.setPrompt(mContext.getResources().getString(R.string.select));
                // The plain adapter is wrapped in NothingSelectedSpinnerAdapter along with the
                // spinner_nothing_selected layout, after the "select" prompt is set.
                holder.mOptionDropdownRHS.setAdapter(new NothingSelectedSpinnerAdapter(adapterRHS, R.layout.spinner_nothing_selected, mContext));

                final AdapterView.OnItemSelectedListener listener = mMatchColumnSelector;
                holder.mOptionDropdownRHS.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // This position is the spinner's own, which shadows the row position, so
                        // the listener receives the dropdown index, not the row.
                        listener.onItemSelected(parent, view, position, id);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }

        // Row taps report the bound position to itemClickListener.
        holder.mOptionLayout.setOnClickListener(v -> itemClickListener.onItemClick(position));
        // The strike-through control toggles the row between struck out (grey background, image
        // hidden, plus icon shown) and normal. The visibility of the cross icon serves as the
        // current state.
        strikeThrough.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // To check for Strike through
                if (holder.itemView.findViewById(R.id.cross_vector).getVisibility() == View.VISIBLE) {
                    holder.itemView.findViewById(R.id.cross_vector).setVisibility(View.INVISIBLE);

                    // Strike through the segment
                    holder.mOption.setPaintFlags(holder.mOption.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    holder.mOptionLayout.setBackgroundColor(Color.rgb(228, 228, 228));
                    holder.mOptionImage.setVisibility(View.GONE);

                    holder.itemView.findViewById(R.id.plus_vector).setVisibility(View.VISIBLE);
                } else {
                    // A hidden cross icon means the row is struck out, so this branch shows the
                    // cross again, removes the text strike and hides the plus icon.
                    holder.itemView.findViewById(R.id.cross_vector).setVisibility(View.VISIBLE);

                    // Remove strike through from segment
                    holder.mOption.setPaintFlags(holder.mOption.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                    holder.mOptionLayout.setBackgroundColor(Color.TRANSPARENT);

                    holder.itemView.findViewById(R.id.plus_vector).setVisibility(View.INVISIBLE);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOptionKeyList.size();
    }

    /**
     * Appends without notifying the RecyclerView, so the mark appears only when the row is bound
     * again. Adding the same position twice keeps both entries.
     */
    public void addSelectedItem(int item) {
        mSelectedItems.add(item);
    }

    /**
     * Empty hook that receives the image file when an option image is touched. Subclasses override
     * it to react.
     */
    protected void displayEnlargedImage(File imageFile) {

    }

    /**
     * Loads an inline HTML image from the first location that holds the file, or returns null when
     * none does.
     */
    private class ImageGetter implements Html.ImageGetter {
        public Drawable getDrawable(String source) {
            for (String location : mLocationsForImageFiles) {
                String imageFile_location = location + File.separator + source;

                File f = new File(imageFile_location);

                if (f.exists()) {
                    Drawable d = Drawable.createFromPath(imageFile_location);
                    float multiplier = mContext.getResources().getDisplayMetrics().density;
                    // The size is intrinsic × density × 2, then divided by 6 in setBounds, which
                    // is density / 3 of the intrinsic size. A 300 px width at density 3 gives
                    // 1800, and the bounds become 300.
                    int w = (int) (d.getIntrinsicWidth() * multiplier * 2);
                    int h = (int) (d.getIntrinsicHeight() * multiplier * 2);
                    d.setBounds(0, 0, w / 6, h / 6);
                    return d;
                }
            }

            return null;
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the views for both the single-option and the two-column parts of normal_option_item,
     * and each bind path sets the ones it uses.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mOptionLayout;

        RelativeLayout mOptionNumberContainer;
        TextView mOptionNumber;
        TextView mOption;
        ImageView mOptionImage;

        ImageView mOptionTypeImage;

        TextView mOptionLHS;
        Spinner mOptionDropdownRHS;
        TextView mOptionRHS;

        public OptionViewHolder(View view) {
            super(view);
            mOptionLayout = (RelativeLayout) view.findViewById(R.id.question_listview_layout);

            mOptionNumberContainer = (RelativeLayout) view.findViewById(R.id.option_number_container);

            mOptionNumber = (TextView) view.findViewById(R.id.option_number);
            mOption = (TextView) view.findViewById(R.id.option_txt);
            mOptionImage = (ImageView) view.findViewById(R.id.option_img);

            mOptionTypeImage = (ImageView) view.findViewById(R.id.option_type_image);

            mOptionLHS = (TextView) view.findViewById(R.id.lhs_option_txt);
            mOptionDropdownRHS = (Spinner) view.findViewById(R.id.rhs_option_spinner);
            mOptionRHS = (TextView) view.findViewById(R.id.rhs_option_txt);
        }
    }
}
