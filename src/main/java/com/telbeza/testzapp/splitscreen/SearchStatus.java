/*
 * Holds one process-wide search flag, false until set, in a lazily created single instance shared
 * by every caller of getInstance.
 */
package com.telbeza.testzapp.splitscreen;

public class SearchStatus {
	private static SearchStatus searchStatus;
	boolean searchStatusValue = false;

	private SearchStatus() {
	}

	/**
	 * Singleton method of class.
	 */
	public static SearchStatus getInstance() {
		// Creates the instance on the first call; later calls return that same object.
		if (searchStatus == null)
			searchStatus = new SearchStatus();
		return searchStatus;
	}

	public boolean isSearchStatusValue() {
		return searchStatusValue;
	}

	public void setSearchStatusValue(boolean searchStatusValue) {
		this.searchStatusValue = searchStatusValue;
	}

}
