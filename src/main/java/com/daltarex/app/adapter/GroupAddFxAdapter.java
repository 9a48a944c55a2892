package com.daltarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltarex.app.R;

import java.util.List;

/**
 * 分销商品页"商品/店铺"弹窗的列表
 */
public class GroupAddFxAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public GroupAddFxAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_group_add_fx, null);
		}
		TextView tv_group_item = (TextView) convertView.findViewById(R.id.tv_group_item);
		tv_group_item.setText(list.get(position));
		return convertView;
	}
}
