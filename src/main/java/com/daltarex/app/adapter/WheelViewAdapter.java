/*
 * Contract for the data behind a wheel view: an item count, a view per index or an empty
 * placeholder built from a possibly recycled convertView, and registration of observers for data
 * changes.
 */
package com.daltarex.app.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);

	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);

}
