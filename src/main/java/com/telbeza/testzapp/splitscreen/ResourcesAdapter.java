/*
 * Feeds an expandable list with sections of Item objects, showing each group and each child by its
 * name. Children are reported only when the list type is "hierarchical"; with any other type every
 * group reports zero children, so only groups appear. Ids are plain positions and are declared
 * unstable.
 */
package com.telbeza.testzapp.splitscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.repository.models.Item;

import java.util.List;

public class ResourcesAdapter extends BaseExpandableListAdapter
{
    private Context mContext;
    /**
     * Backing list shared with the caller; updateDataForAdapter refills this same object.
     */
    private List<Item> mListSections;
    private String mHierarchicalListType;
    private String mHierarchicalListDisplayName;

    public ResourcesAdapter(Context context, List<Item> listSections, String hierarchicalListType, String hierarchicalListDisplayName)
    {
        super();
        mContext = context;
        mListSections = listSections;
        mHierarchicalListType = hierarchicalListType;
        mHierarchicalListDisplayName = hierarchicalListDisplayName;
    }

    /**
     * Replaces the contents in place without notifying; the caller must call notifyDataSetChanged
     * for the list to redraw.
     */
    public void updateDataForAdapter(List<Item> listSections)
    {
        mListSections.clear();
        mListSections.addAll(listSections);
    }

    @Override
    public Object getChild(int groupPosititon, int childPosititon)
    {
        // Indexes into the group's own items list, so the child position must be below that
        // group's item count.
        return mListSections.get(groupPosititon).items.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        final Item child = (Item) getChild(groupPosition, childPosition);
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so layout parameters on the item layout's root are not
            // applied.
            convertView = infalInflater.inflate(R.layout.resources_list_child_item, null);
        }

        // Child and group layouts share this label id, so the same lookup works for both.
        TextView title = (TextView) convertView.findViewById(R.id.label_list_header);
        title.setText(child.Name);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosititon)
    {
        int count = 0;
        // The comparison is case-sensitive, so "Hierarchical" yields zero children.
        if(mHierarchicalListType.equals("hierarchical"))
        {
            count = mListSections.get(groupPosititon).items.size();
        }

        return count;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return mListSections.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return mListSections.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        Item item = (Item) getGroup(groupPosition);

        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.resources_list_group_item, null);
        }

        TextView label = (TextView) convertView.findViewById(R.id.label_list_header);
        label.setText(item.Name);

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        // Ids are positions, which change when sections are replaced, so they are not declared
        // stable.
        return false;
    }

    /**
     * Child views are selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
