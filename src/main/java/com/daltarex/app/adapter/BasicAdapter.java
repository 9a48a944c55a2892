/*
 * Base for list adapters backed by a List. It supplies count, item and id from the shared list
 * field, and subclasses only build views.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 基于一个列表的Adapter，子类只需实现getView
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> list;

	public BasicAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty. getItem does not check for null, so it needs a real
		// list.
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when items are inserted or removed.
		return position;
	}
}
