package com.telbeza.testzapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

/**
 * Wraps a SpinnerAdapter so that position 0 shows the "nothing selected" row until a choice is
 * made; the wrapped items follow from position 1 (item = wrapped position + 1).
 */
public class NothingSelectedSpinnerAdapter extends android.widget.BaseAdapter {

    /**
     * Positions shift by this many rows; position 3 maps to wrapped position 2.
     */
    private static final int EXTRA = 1;

    private final SpinnerAdapter mAdapter;
    private final int mNothingSelectedLayout;
    private final LayoutInflater mLayoutInflater;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, Context context) {
        mAdapter = adapter;
        mNothingSelectedLayout = nothingSelectedLayout;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One more than the wrapped adapter: 4 items give a count of 5.
        return mAdapter.getCount() + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        // The prompt row has no item and id -1.
        return position == 0 ? null : mAdapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? -1 : mAdapter.getItemId(position - EXTRA);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return mLayoutInflater.inflate(mNothingSelectedLayout, parent, false);
        }
        // the prompt row and the items are different views, so they are not recycled
        return mAdapter.getView(position - EXTRA, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // the prompt is not offered as a choice in the list
            return new View(parent.getContext());
        }
        return mAdapter.getDropDownView(position - EXTRA, null, parent);
    }

    @Override
    public boolean isEnabled(int position) {
        // The prompt row cannot be picked from the drop-down.
        return position != 0;
    }
}
