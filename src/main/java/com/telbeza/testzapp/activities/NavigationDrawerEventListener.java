/*
 * Contract for opening, closing and querying the state of a navigation drawer.
 */
package com.telbeza.testzapp.activities;

import android.view.View;

public interface NavigationDrawerEventListener {
    public void openDrawer(View drawerHandleView);

    public void closeDrawer();

    public boolean isDrawerOpen();
}
