/*
 * Shows plain strings, one per row, for the goods-or-shop popup.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltarex.app.R;

import java.util.List;

/**
 * 分销商品页"商品/店铺"弹窗的列表
 */
public class GroupAddFxAdapter extends BasicAdapter<String> {

	public GroupAddFxAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated once and reused. Only the text is reset.
			convertView = View.inflate(context, R.layout.item_group_add_fx, null);
		}
		TextView tv_group_item = (TextView) convertView.findViewById(R.id.tv_group_item);
		tv_group_item.setText(list.get(position));
		return convertView;
	}
}
