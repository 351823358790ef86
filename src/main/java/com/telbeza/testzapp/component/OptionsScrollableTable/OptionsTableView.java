/*
 * Shows an adapter's rows inside a horizontally scrolling TableLayout. Setting the adapter at once
 * asks it for every row in order and appends those rows to the table.
 */
package com.telbeza.testzapp.component.OptionsScrollableTable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

public class OptionsTableView extends HorizontalScrollView {

    Context context;
    TableLayout table;
    BaseAdapter optionsTableAdapter;

    public OptionsTableView(Context context) {
        super(context);
        this.context = context;
        table = new TableLayout(context);
        addView(table);
    }

    public OptionsTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        table = new TableLayout(context);
        addView(table);
    }

    /**
     * Positions that already have a child keep it: the newly built row is dropped, so only
     * positions beyond the current child count gain rows.
     */
    public void init(){
        for (int i = 0; i < optionsTableAdapter.getCount(); i++) {
            View convertView = table.getChildAt(i);
            TableRow tableRow = (TableRow) optionsTableAdapter.getView(i, convertView, table);
            if(convertView != null){
                optionsTableAdapter.getView(i , convertView , table);
            }
            else{
                table.addView(tableRow);
            }
        }
    }

    public void setOptionsTableAdapter(BaseAdapter optionsTableAdapter) {
        this.optionsTableAdapter = optionsTableAdapter;
        init();
    }
    public BaseAdapter getOptionTableAdapter() {
        return this.optionsTableAdapter;
    }
}
