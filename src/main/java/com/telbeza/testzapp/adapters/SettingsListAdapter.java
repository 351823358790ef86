/*
 * Fills a list with rows that each pair a title string with the drawable id at the same index. The
 * image array must be at least as long as the title array.
 */
package com.telbeza.testzapp.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbeza.testzapp.R;

public class SettingsListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] listItems;

    private final Integer[] listImages;

    public SettingsListAdapter(Activity context, String[] listItems, Integer[] imageId) {

        super(context, R.layout.settings_list_item, listItems);

        this.context = context;

        this.listItems = listItems;

        this.listImages = imageId;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflates a new row on every call and ignores the recycled view; with a null parent, the
        // layout's root params are not applied.
        View rowView = inflater.inflate(R.layout.settings_list_item, null, true);

        TextView txtTitle = rowView.findViewById(R.id.txt);
        ImageView imageView = rowView.findViewById(R.id.img);
        txtTitle.setText(listItems[position]);

        imageView.setImageResource(listImages[position]);
        return rowView;
    }
}
