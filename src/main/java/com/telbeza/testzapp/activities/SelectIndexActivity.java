/*
 * Shows a horizontal, fixed-size list of index entries passed in the launching intent under
 * "index_list", and returns the chosen entry to the caller. onCreate sets the layout first, then
 * builds the list and wires the close button, because both look their views up by id in that
 * layout.
 */
package com.telbeza.testzapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.adapters.IndexSelectionAdapter;

import java.util.ArrayList;

public class SelectIndexActivity extends BaseActivity{

    private RecyclerView mIndexSelectionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_index);
        setIndexSelectionDisplay();
        setCloseButton();
    }

    private void setCloseButton() {
        ImageView btnClose = (ImageView) findViewById(R.id.select_index_close);
        btnClose.setClickable(true);
        btnClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void setIndexSelectionDisplay() {
        Intent intent = getIntent();
        // Raw list from the "index_list" extra; if the extra is absent this is null and goes to
        // the adapter as is.
        final ArrayList contentList = intent.getParcelableArrayListExtra("index_list");
        mIndexSelectionView = findViewById(R.id.indexList_recycler_view);
        mIndexSelectionView.setHasFixedSize(true);
        // Horizontal orientation, not reversed, so entries scroll left to right.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        mIndexSelectionView.setLayoutManager(layoutManager);
        IndexSelectionAdapter indexSelectionAdapter =
                new IndexSelectionAdapter(
                        SelectIndexActivity.this,
                        SelectIndexActivity.this,
                        contentList);
        mIndexSelectionView.setAdapter(indexSelectionAdapter);
    }

    /**
     * Returns the selected index string under "selected_index" with result code 5, then closes;
     * the close button finishes without setting a result, so the caller then gets the default
     * canceled result.
     */
    public void openSelectedIndex(String selectedIndex) {
        Intent intent = new Intent();
        intent.putExtra("selected_index", selectedIndex);
        setResult(5, intent);
        finish();
    }
}
