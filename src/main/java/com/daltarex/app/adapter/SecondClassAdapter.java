/*
 * Binds the right-hand column of second-level categories. Only the row at selectedPosition gets
 * green text.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.bean.SecondClassItem;

import java.util.List;

/**
 * 弹出窗口右侧的二级分类列表，最后点中的一项用绿字标出
 */
public class SecondClassAdapter extends BasicAdapter<SecondClassItem> {
	/**
	 * -1 matches no row, so nothing is highlighted until a selection is set.
	 */
	private int selectedPosition = -1;

	public SecondClassAdapter(Context context, List<SecondClassItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_second_class, parent, false);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_second_class_name);
		tvName.setText(list.get(position).getName());
		if (position == selectedPosition) {
			tvName.setTextColor(Color.parseColor("#3AA238"));
		} else {
			tvName.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	/**
	 * Only stores the index. The list must be refreshed for the colour to change.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
