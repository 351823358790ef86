/*
 * Each row shows an option's index with a trailing dot and its text parsed as HTML. The adapter
 * keeps the caller's list itself as its data, so the list getAllItems returns is the one the rows
 * are drawn from, and a change to it shows once the adapter is notified.
 */
package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telbeza.testzapp.R;

import java.util.ArrayList;

/**
 * Rows of an ordering question: the user drags them into order in a DragSortListView.
 */
public class ReorderOptionsArrayAdapter extends ArrayAdapter<ReorderOptionsArrayAdapter.ListItem> {

    private final ArrayList<ListItem> mItems;

    public ReorderOptionsArrayAdapter(Context context, ArrayList<ListItem> items) {
        // ArrayAdapter fills option_txt with the item's toString(); getView then overwrites it
        // with the parsed HTML.
        super(context, R.layout.reorder_option_item, R.id.option_txt, items);
        mItems = items;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ListItem item = getItem(position);
        ((TextView) view.findViewById(R.id.option_number)).setText(item.index + ".");
        ((TextView) view.findViewById(R.id.option_txt)).setText(Html.fromHtml(item.text));
        return view;
    }

    /* the items in their current order (remove/insert of a drop work on this list) */
    public ArrayList<ListItem> getAllItems() {
        return mItems;
    }

    public static class ListItem {
        public String index;
        public String text;

        public ListItem(String index, String text) {
            this.index = index;
            this.text = text;
        }
    }
}
