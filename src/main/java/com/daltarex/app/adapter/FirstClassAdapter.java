/*
 * Binds the left-hand column of first-level categories. The row at selectedPosition gets a white
 * background and green text, and others get grey and dark text. The caller changes the selection
 * through the setter.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.bean.FirstClassItem;

import java.util.List;

/**
 * 弹出窗口左侧的一级分类列表，选中的一项用白底绿字标出
 */
public class FirstClassAdapter extends BasicAdapter<FirstClassItem> {
	/**
	 * Defaults to 0, so the first category is highlighted before any tap.
	 */
	private int selectedPosition = 0;

	public FirstClassAdapter(Context context, List<FirstClassItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_first_class, parent, false);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_first_class_name);
		tvName.setText(list.get(position).getName());
		// Both branches set the background and text colour, because a recycled row may carry the
		// other state.
		if (position == selectedPosition) {
			convertView.setBackgroundColor(Color.WHITE);
			tvName.setTextColor(Color.parseColor("#3AA238"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#F2F2F2"));
			tvName.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Only stores the index. The caller must refresh the list to see the new highlight.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
