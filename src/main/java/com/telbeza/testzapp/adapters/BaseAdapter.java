/*
 * Tracks a selected position and a list of DataSetObserver instances, and notifies every
 * registered observer when the selection or the data changes.
 */
package com.telbeza.testzapp.adapters;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter {

	private List dataSetObservers = new ArrayList();
	private Object[] items;
	private int selectedPosition = -1;


	public BaseAdapter() {
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		// Skips an observer that is already registered, so each one gets a single callback per
		// notification.
		if (!dataSetObservers.contains(observer)) {
			dataSetObservers.add(observer);
		}
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		dataSetObservers.remove(observer);
	}

	protected void onSelectedPositionChanged() {

		int itemCount = dataSetObservers.size();

		//any selected position cant be greater then the count -1

		if (items != null && selectedPosition >= items.length) {
			// Clamps a selection that is too large: with 3 items, position 5 becomes 2; with no
			// items it becomes -1.
			selectedPosition = items.length - 1;
		}

		for (int i = 0; i < itemCount; i++) {
			((DataSetObserver) dataSetObservers.get(i)).onChanged();
		}
	}

	protected void onChanged() {	/* the data set has changed. */
		// Any data change drops the selection back to -1, the same value the field starts with.
		selectedPosition = -1;
		int itemCount = dataSetObservers.size();

		for (int i = 0; i < itemCount; i++) {
			((DataSetObserver) dataSetObservers.get(i)).onChanged();
		}
	}

	protected void onInvalidated() {	/* the data set is no longer valid. */

		selectedPosition = -1;
		int itemCount = dataSetObservers.size();

		for (int i = 0; i < itemCount; i++) {
			((DataSetObserver) dataSetObservers.get(i)).onInvalidated();
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Takes any value unchecked; only onSelectedPositionChanged clamps it against the items.
	 */
	protected void setSelectedPosition(int position) {
		selectedPosition = position;
	}

}
