/*
 * Generic click callback that receives the clicked position and the item of type T.
 */
package com.telbeza.testzapp.listeners;

public interface ItemClickListener<T> {
	void onItemClicked(int position, T item);
}
