/*
 * Lists spec types for a dropdown, one row per item, showing its mar_name.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.bean.GoodTypesBean;

import java.util.List;

/**
 * 添加商品时规格分类下拉框的列表
 */
public class AddGoodTypeListAdapter extends BasicAdapter<GoodTypesBean.ResponseData.Midmarquetypelist.Marquetypelist> {

	public AddGoodTypeListAdapter(Context context,
			List<GoodTypesBean.ResponseData.Midmarquetypelist.Marquetypelist> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused, and only its text is reset.
			convertView = View.inflate(context, R.layout.item_group_add_fx, null);
		}
		TextView tv_group_item = (TextView) convertView.findViewById(R.id.tv_group_item);
		tv_group_item.setText(list.get(position).mar_name);
		return convertView;
	}
}
