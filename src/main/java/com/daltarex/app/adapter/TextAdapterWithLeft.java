/*
 * Adapter for the left-hand first-level list that reuses TextAdapter's row view and, for the row
 * whose position equals selectedPos, replaces the text color with SELECTED_TEXT_COLOR.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 左边一级列表的文字条目：和TextAdapter相同，另外选中的条目文字为红色
 */
public class TextAdapterWithLeft extends TextAdapter {
	private static final int SELECTED_TEXT_COLOR = 0xfffc554c;

	public TextAdapterWithLeft(Context context, List<String> list, int selectedDrawable, int selectorDrawable) {
		super(context, list, selectedDrawable, selectorDrawable);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		// Only the selected row is recolored here; every other row keeps whatever color
		// super.getView left on it.
		if (position == selectedPos) {
			view.setTextColor(SELECTED_TEXT_COLOR);
		}
		return view;
	}
}
