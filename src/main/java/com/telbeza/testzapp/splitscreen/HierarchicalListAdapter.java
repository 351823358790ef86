/*
 * Feeds an ExpandableListView with section items split into two runs, each headed by a divider
 * row: row 0 and the row at mSectionDivPos are dividers labelled with the in-progress and
 * completed strings. getGroupType classifies each row, getGroup and dataPosition turn a row into a
 * list index that skips the dividers, and the view methods inflate either a divider or an item
 * card. Tapping an item's percentage card opens purchase, the custom-quiz flow or the right-hand
 * question list, depending on the item's flags. updateDataForAdapter must run before items show,
 * since a divider position of zero makes every row a divider.
 */
package com.telbeza.testzapp.splitscreen;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.PurchaseActivity;
import com.telbeza.testzapp.repository.models.Item;
import com.telbeza.testzapp.statistics.DataManager;

import java.util.ArrayList;
import java.util.List;

public class HierarchicalListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "HierarchicalListAdapter";

    /**
     * Group view types; getGroupTypeCount reports all three so recycled views are reused only for
     * rows of the same type.
     */
    private static final int SECTION_DIV = 0;
    private static final int SECTION_ONE = 1;
    private static final int SECTION_TWO = 2;
    private Context mContext;
    private List<Item> mListSections;
    private String mHierarchicalListType;
    /**
     * Row index of the second divider; it stays 0 until updateDataForAdapter sets it, and while it
     * is 0 every row is treated as a divider.
     */
    private int mSectionDivPos;
    private final HierarchicalListFragment mHierarchicalListFragment;
    private boolean isTablet;
    private DataManager mDataManager;
    ISplitScreen iSplitScreen;

    public HierarchicalListAdapter(Context context, List<Item> listSections, String hierarchicalListType, final ISplitScreen iSplitScreen, HierarchicalListFragment hierarchicalListFragment) {
        this.iSplitScreen = iSplitScreen;
        mContext = context;
        mListSections = listSections;
        mHierarchicalListType = hierarchicalListType;
        mHierarchicalListFragment = hierarchicalListFragment;
    }

    /**
     * Copies into the list held since construction rather than replacing it, so listSections must
     * be a different list object, or clear() empties both and nothing is copied back. It does not
     * notify observers, and divPos must be the row index of the second divider, counting row 0 as
     * the first.
     */
    public void updateDataForAdapter(List<Item> listSections, int divPos) {
        mListSections.clear();
        mListSections.addAll(listSections);
        mSectionDivPos = divPos;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return ((Item) this.getGroup(groupPosition)).items.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        int questionListType = getGroupType(groupPosition);
        // Divider rows report no children, so this branch runs only for item groups; otherwise
        // convertView is returned as given.
        if (questionListType != SECTION_DIV) {
            final Item item = (Item) getChild(groupPosition, childPosition);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.hierarchical_list_child_item, null);
            }
            CardView cardViewPercentage = (CardView) convertView.findViewById(R.id.card_view_percentage);
            CardView cardViewTitle = (CardView) convertView.findViewById(R.id.card_view_title);
            TextView labelPercentage = (TextView) convertView.findViewById(R.id.label_percentage);
            TextView labelTitle = (TextView) convertView.findViewById(R.id.label_title);
            // Locked is a string flag: only the exact value "true" dims the title, and null counts
            // as unlocked.
            if (item.Locked != null && (item.Locked.equals("true"))) {
                labelTitle.setTextColor(ContextCompat.getColor(mContext, R.color.subheaderTextColor));
            } else {
                labelTitle.setTextColor(ContextCompat.getColor(mContext, R.color.headerTextColor));
            }
            // The percentage card appears only for items with at least one question, so a
            // correctPercentage of 75 shows "75%".
            if (null != item.questions && item.questions.size() != 0) {
                cardViewPercentage.setVisibility(View.VISIBLE);
                labelPercentage.setText("" + item.correctPercentage + "%");
            } else {
                cardViewPercentage.setVisibility(View.GONE);
            }
            labelPercentage.setTextColor(ContextCompat.getColor(mContext, R.color.questionCorrectColor));
            cardViewPercentage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checks run in order, so a locked item always goes to purchase even if it
                    // is also a custom quiz. FLAG_ACTIVITY_NEW_TASK lets startActivity work when
                    // mContext is not an Activity.
                    if (item.Locked != null && (item.Locked.equals("true"))) {
                        Intent intent = new Intent(mContext, PurchaseActivity.class);
                        intent.putExtra("show_carousel", false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if (null != item.IsCustomeQuiz && item.IsCustomeQuiz.equals("true")) {
                        mHierarchicalListFragment.launchCustomQuizFlow(item);
                    } else {
                        // Passes a null quiz with the item's question ids; the cast requires
                        // item.questions to be an ArrayList at runtime.
                        iSplitScreen.launchQuestionListFragmentRightSide(null, (ArrayList<Integer>) item.questions, item.Name);
                    }
                }
            });
            labelTitle.setText(item.Name);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only the "hierarchical" list type has children. Divider rows return "" from getGroup, so
        // the Item cast throws and the catch turns that into 0; a null list type or a null items
        // list also ends at 0.
        try {
            if (mHierarchicalListType.equals("hierarchical")) {
                return ((Item) getGroup(groupPosition)).items.size();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public int getDivPosition() {
        return mSectionDivPos;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Every divider row, and every row while mSectionDivPos is 0, returns an empty string
        // instead of an Item, so callers must check getGroupType before casting.
        if (mSectionDivPos == 0 || groupPosition == mSectionDivPos || groupPosition == 0) {
            return "";
        }
        return mListSections.get(dataPosition(groupPosition));
    }

    @Override
    public int getGroupCount() {
        // Two extra rows for the dividers, so 5 items give 7 groups.
        return mListSections.size() + 2;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        int questionListType = getGroupType(groupPosition);
        // Item rows follow the same colour and click rules as getChildView; SECTION_ONE and
        // SECTION_TWO rows both use the group item layout.
        if (questionListType != SECTION_DIV) {
            TextView labelTitle;
            CardView cardViewTitle;
            TextView labelPercentage;
            CardView cardViewPercentage;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.hierarchical_list_group_item, null);
            }
            cardViewPercentage = (CardView) convertView.findViewById(R.id.card_view_percentage);
            cardViewTitle = (CardView) convertView.findViewById(R.id.card_view_title);
            labelPercentage = (TextView) convertView.findViewById(R.id.label_percentage);
            labelTitle = (TextView) convertView.findViewById(R.id.label_title);
            final Item item = (Item) getGroup(groupPosition);
            if (item.Locked != null && (item.Locked.equals("true"))) {
                labelTitle.setTextColor(ContextCompat.getColor(mContext, R.color.subheaderTextColor));
            } else {
                labelTitle.setTextColor(ContextCompat.getColor(mContext, R.color.headerTextColor));
            }
            if (null != item.questions && item.questions.size() != 0) {
                cardViewPercentage.setVisibility(View.VISIBLE);
                labelPercentage.setText("" + item.correctPercentage + "%");
            } else {
                cardViewPercentage.setVisibility(View.GONE);
            }
            labelPercentage.setTextColor(ContextCompat.getColor(mContext, R.color.questionCorrectColor));
            cardViewPercentage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.Locked != null && (item.Locked.equals("true"))) {
                        Intent intent = new Intent(mContext, PurchaseActivity.class);
                        intent.putExtra("show_carousel", false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if (null != item.IsCustomeQuiz && item.IsCustomeQuiz.equals("true")) {
                        mHierarchicalListFragment.launchCustomQuizFlow(item);
                    } else {
                        iSplitScreen.launchQuestionListFragmentRightSide(null, (ArrayList<Integer>) item.questions, item.Name);
                    }
                }
            });
            labelTitle.setText(item.Name);
        } else {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.section_div, null);
            }
            TextView labelSectionDiv = (TextView) convertView.findViewById(R.id.label_section_div);
            // The completed check runs first, so when mSectionDivPos is 0, row 0 gets the
            // completed text and other rows get no text set here.
            if (groupPosition == mSectionDivPos) {
                labelSectionDiv.setText(mContext.getResources().getString(R.string.sections_completed));
            } else if (groupPosition == 0) {
                labelSectionDiv.setText(mContext.getResources().getString(R.string.sections_in_progress));
            }
        }
        return convertView;
    }

    /*
     * Maps a group position to its index in mListSections, skipping the divider rows.
     */
    private int dataPosition(int groupPosition) {
        // With 5 items and mSectionDivPos 3, rows 1 and 2 map to indices 0 and 1, and rows 4 to 6
        // map to indices 2 to 4; divider rows never reach here because getGroup returns early for
        // them.
        if (groupPosition > mSectionDivPos) {
            return groupPosition - 2;
        } else {
            return groupPosition - 1;
        }
    }

    @Override
    public int getGroupType(int groupPosition) {
        if (mSectionDivPos == 0) {
            return SECTION_DIV;
        } else {
            if (groupPosition == mSectionDivPos || groupPosition == 0) {
                return SECTION_DIV;
            } else if (groupPosition < mSectionDivPos) {
                return SECTION_ONE;
            } else {
                return SECTION_TWO;
            }
        }
    }

    @Override
    public int getGroupTypeCount() {
        return 3;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are row positions, which shift whenever the data changes, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
