package com.telbeza.testzapp.component.OptionsScrollableTable;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Holds one options table (question types 10 and 11): its header above its OptionsTableView.
 */
public class OptionsTableContainer extends LinearLayout {

    public OptionsTableContainer(Context context) {
        super(context);
        // Vertical, so the header sits above the table.
        setOrientation(VERTICAL);
    }
}
