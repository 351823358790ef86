/*
 * Shows one row per left-hand item of a match-the-columns question. Left and right option keys are
 * sorted by the digits they contain, and each row shows its left text as HTML, with inline images
 * loaded from files. In answer mode a row gets a spinner of right-hand choices; check and uncheck
 * events go to the listener with the row's left key and the first character of the chosen label.
 * In explanation mode the row instead lists the right-hand texts stored as that row's selection.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.repository.models.Question;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MatchTheColumnMultipleChoiceAdapter
        extends RecyclerView.Adapter<MatchTheColumnMultipleChoiceAdapter.OptionViewHolder> {

    /**
     * Unsorted copy of the left keys, read only for the item count.
     */
    private List<String> mOptionKeyList = new ArrayList<>();
    private List<String> mOptionKeyListLHS = new ArrayList<>();
    private List<String> mOptionKeyListRHS = new ArrayList<>();
    private Map<String,String> mOptionMapLHS;
    private Map<String,String> mOptionMapRHS;
    private Map<String,String> mOptionMap;
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<String> mFinalUserSelectedOptions;
    private boolean mShowExplanation;
    private onOptionClickListener mMatchColumnSelector;

    private Question mQuestion;

    /**
     * Directories searched in order for image files named in the option HTML.
     */
    private List<String> mLocationsForImageFiles;

    public MatchTheColumnMultipleChoiceAdapter(Context context, Question question, boolean showExplanation,
                                               ArrayList<String> finalUserSelectedOptions,
                                               onOptionClickListener listItemListener) {
        mContext = context;
        mMatchColumnSelector = listItemListener;
        mShowExplanation = showExplanation;
        mFinalUserSelectedOptions = finalUserSelectedOptions;
        mOptionMapLHS = question.getOptionsLHS();
        mOptionMapRHS = question.getOptionsRHS();
        mOptionKeyList.addAll(mOptionMapLHS.keySet());
        mOptionKeyListLHS.addAll(mOptionMapLHS.keySet());
        mOptionKeyListRHS.addAll(mOptionMapRHS.keySet());
        // Sorts by the number inside each key, so "lch10" comes after "lch2", unlike plain string
        // order. Keys with no digits count as 0.
        Collections.sort(mOptionKeyListLHS, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return extractInt(s) - extractInt(t1);
            }
            int extractInt(String s) {
                // Removes every non-digit, so "lch12" becomes "12" and then 12.
                String num = s.replaceAll("\\D", "");
                // return 0 if no digits found
                return num.isEmpty() ? 0 : Integer.parseInt(num);
            }
        });

        // Same numeric ordering for the right-hand keys, which sets the order of the spinner
        // entries.
        Collections.sort(mOptionKeyListRHS, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return extractInt(s) - extractInt(t1);
            }
            int extractInt(String s) {
                String num = s.replaceAll("\\D", "");
                // return 0 if no digits found
                return num.isEmpty() ? 0 : Integer.parseInt(num);
            }
        });

        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mQuestion = question;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_columns_multiple_option_item, parent,
                        false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder optionViewHolder, int position) {

        // Captured so the spinner callbacks report which left item they belong to.
        final String key = mOptionKeyListLHS.get(position);
        // Builds "number.text" by removing "lch" from the key, so "lch2" with text "Iron" gives
        // "2.Iron". The option HTML is parsed with the image loader, and the joined string is then
        // parsed as HTML again for the view.
        String option = mOptionKeyListLHS.get(position).replace("lch","")
                +"."+Html.fromHtml(mOptionMapLHS.get(mOptionKeyListLHS.get(position)),new ImageGetter(), null);
        optionViewHolder.mOptionLHS.
                setText(Html.fromHtml(option));

        if (mShowExplanation) {
            // Hide the drop down
            optionViewHolder.mOptionDropdownRHS.setVisibility(View.GONE);
            // Show the selected options
            optionViewHolder.mSelectedOptions.setVisibility(View.VISIBLE);

            // The stored selections are indexed by row position; each entry is a bracketed,
            // colon-separated list of right-hand keys.
            SelectedOptionAdapter selectedOptionAdapter = new SelectedOptionAdapter(
                    mContext, getArrayListFromOptionIndices(mFinalUserSelectedOptions.get(position)));

            optionViewHolder.mSelectedOptions.setAdapter(selectedOptionAdapter);

        } else {
            // Show the drop down
            optionViewHolder.mOptionDropdownRHS.setVisibility(View.VISIBLE);
            // The map entries only set how many labels are built. Each label comes from the next
            // sorted right key with "rch" removed, so "rch3" gives "3.<its text>".
            int i = 0;
            List<String> stringList = new ArrayList<>();

            for (Map.Entry<String, String> option1 : mOptionMapRHS.entrySet())
                stringList.add(Html.fromHtml(mOptionKeyListRHS.get(i++).replace("rch","") + "." + mOptionMapRHS.get(mOptionKeyListRHS.get(i - 1))).toString());
            final CheckTextViewAdapter checkTextViewAdapter = new CheckTextViewAdapter(mContext, R.layout.spinner_item_multiple_select,
                    stringList, new CheckTextViewAdapter.onOptionClickListener() {
                        @Override
                        public void onOptionChecked(String option, int position) {
							// The code passed on is only the label's first character, so
							// "3.Copper" gives "3" and "12.Gold" gives "1".
							mMatchColumnSelector.onOptionChecked(option, key, fetchOptionFromSelectedOptionList(option));                        }

                        @Override
                        public void onOptionUnchecked(String option, int position) {
                            mMatchColumnSelector.onOptionUnchecked(option, key, fetchOptionFromSelectedOptionList(option));
                        }

                        @Override
                        public void openSpinner() {
                            // Lets the check-list adapter open this row's spinner.
                            optionViewHolder.mOptionDropdownRHS.performClick();
                        }


                    });
            optionViewHolder.mOptionDropdownRHS.setAdapter(checkTextViewAdapter);
        }
    }

    private class ImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String s) {
            // No image locations configured, so no image can be resolved
            if (mLocationsForImageFiles == null) {
                return null;
            }
            // The first directory that holds the file wins; if none does, null is returned and no
            // image is drawn.
            String imgFilePath = null;
            for (String path: mLocationsForImageFiles) {
                imgFilePath = path + File.separator + s;
                if (new File(imgFilePath).exists()) {
                    Drawable d = Drawable.createFromPath(imgFilePath);
                    float scale = mContext.getResources().getDisplayMetrics().density;
                    // Scaled by screen density times 2, so a 50-pixel-wide image at density 2 is
                    // drawn 200 pixels wide.
                    d.setBounds(0, 0, (int)(d.getIntrinsicWidth() * scale * 2), (int)(d.getIntrinsicHeight() * scale * 2));
                    return d;
                }
            }
            return null;
        }
    }


    /**
     * Removes brackets, splits on colons and trims each key, then maps it to its right-hand text,
     * so "[rch1: rch3]" gives the texts for rch1 and rch3. A key not in the map adds null.
     */
    private ArrayList<String> getArrayListFromOptionIndices(String optionIndices) {
        ArrayList<String> optionIndicesList = new ArrayList<>();

        optionIndices = optionIndices.replace("[", "").replace("]", "");
        String[] arrOptionIndices = optionIndices.split(":");
        String optionIndexString;
        for (String optionIndex : arrOptionIndices) {
            optionIndexString = optionIndex.trim();
            optionIndicesList.add(mQuestion.getOptionsRHS().get(optionIndexString));
        }
        return optionIndicesList;
    }

    private String fetchOptionFromSelectedOptionList(String selectedOption) {
        // First character of the spinner label, the number before the dot for single-digit keys.
        return selectedOption.substring(0,1);
    }

    @Override
    public int getItemCount() {
        return mOptionKeyList.size();
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView mOptionLHS;
        Spinner mOptionDropdownRHS;
        RecyclerView mSelectedOptions;

        public OptionViewHolder(View itemView) {
            super(itemView);
            mOptionLHS = itemView.findViewById(R.id.lhs_option_txt);
            mSelectedOptions = itemView.findViewById(R.id.selected_option_list);
            mOptionDropdownRHS = itemView.findViewById(R.id.rhs_option_spinner);
        }
    }



    /**
     * Implemented by the host to record which right-hand options are matched to each left key.
     */
    public interface onOptionClickListener {
        void onOptionChecked(String option, String key, String selectedOptionCode);

        void onOptionUnchecked(String option, String key, String selectedOptionCode);

        void onPerformClick(String option, String key);
    }

}
