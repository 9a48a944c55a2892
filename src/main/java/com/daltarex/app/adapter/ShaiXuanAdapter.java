/*
 * Binds filter rows that can each be ticked on their own. The state for each row is read, by row
 * index, from the app-wide status that EWifi holds, and shown as a tick with green text.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.bean.FirstClassItem;

import java.util.List;

/**
 * 筛选弹出窗口：每一项可以单独勾选，勾选状态取自EWifi的getSelectedShaiXuanStatus（与行号一一对应）
 */
public class ShaiXuanAdapter extends BasicAdapter<FirstClassItem> {

	public ShaiXuanAdapter(Context context, List<FirstClassItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shaixuan, parent, false);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_shaixuan_name);
		ImageView ivTick = (ImageView) convertView.findViewById(R.id.iv_shaixuan_tick);
		tvName.setText(list.get(position).getName());
		// The state is read on every bind, so a toggle made elsewhere shows after
		// notifyDataSetChanged. The status needs an entry for every row position.
		if (EWifi.getApp().getSelectedShaiXuanStatus().get(position)) {
			ivTick.setVisibility(View.VISIBLE);
			tvName.setTextColor(Color.parseColor("#3AA238"));
		} else {
			// INVISIBLE keeps the tick's space, so names line up whether ticked or not.
			ivTick.setVisibility(View.INVISIBLE);
			tvName.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	/**
	 * 没有单选项，弹窗总是从第一行显示
	 */
	public int getSelectedPosition() {
		// Returns a fixed 0 so callers that scroll to the selected row always start at the top.
		return 0;
	}
}
