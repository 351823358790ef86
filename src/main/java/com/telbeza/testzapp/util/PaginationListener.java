/*
 * Scroll listener for a grid-backed RecyclerView that calls the requestNewPage hook once the last
 * item is on screen, but only when the list already holds at least PAGE_SIZE items.
 */
package com.telbeza.testzapp.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PaginationListener extends RecyclerView.OnScrollListener{
    /**
     * Lists smaller than this never ask for another page.
     */
    public static final int PAGE_SIZE = 1000;

    private GridLayoutManager mGridLayoutManager;

    protected PaginationListener(GridLayoutManager gridLayoutManager) {
        this.mGridLayoutManager = gridLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Positive dy means the content scrolled down.
        onScrolledUpOrDown(dy > 0);

        int visibleItemCount = mGridLayoutManager.getChildCount();
        int totalItemCount = mGridLayoutManager.getItemCount();
        int firstVisibleItemPosition = mGridLayoutManager.findFirstVisibleItemPosition();

        // With 1000 items, first visible position 990 and 10 visible children, 990 + 10 >= 1000
        // triggers. A first position of -1, meaning no visible item, is skipped.
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {
            requestNewPage();
        }

    }

    protected void requestNewPage() {
        /* Implement functionality to request a new page */
    }

    private void onScrolledUpOrDown(boolean isScrolledDown) {
    }
}
