package com.daltarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.bean.GoodTypesBean;

import java.util.List;

/**
 * 添加商品时规格分类下拉框的列表
 */
public class AddGoodTypeListAdapter extends BaseAdapter {
	private Context context;
	private List<GoodTypesBean.ResponseData.Midmarquetypelist.Marquetypelist> list;

	public AddGoodTypeListAdapter(Context context,
			List<GoodTypesBean.ResponseData.Midmarquetypelist.Marquetypelist> list) {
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
		return list.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_group_add_fx, null);
		}
		TextView tv_group_item = (TextView) convertView.findViewById(R.id.tv_group_item);
		tv_group_item.setText(list.get(position).mar_name);
		return convertView;
	}
}
