/*
 * Shows sort options as text rows. The row whose index equals the int under SPConstrant.FLAG is
 * drawn orange with a tick, and others are grey without one. The selection lives in shared
 * preferences, not in the adapter.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;

import java.util.List;

/**
 * 分销商品页"综合排序"弹窗的列表,选中项(SPConstrant.FLAG)显示为橙色并打勾
 */
public class GroupAddFxTwoAdapter extends BasicAdapter<String> {
	/**
	 * flag不用:选中项每次绑定时从SPConstrant.FLAG读取
	 */
	public GroupAddFxTwoAdapter(Context context, List<String> list, int flag) {
		// The flag argument is not stored.
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.goods_admin_item_choice, null);
		}
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_goods_item_title);
		ImageView ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
		tvTitle.setText(list.get(position));
		// 选中的排序方式在点击时保存,弹窗每次刷新时读取
		int flag = SPUtil.getInt(context, SPConstrant.FLAG);
		// The stored value is a row index. Example: 2 marks the third option.
		if (position == flag) {
			tvTitle.setTextColor(Color.parseColor("#FF602A"));
			ivSelected.setVisibility(View.VISIBLE);
		} else {
			tvTitle.setTextColor(Color.parseColor("#646464"));
			ivSelected.setVisibility(View.GONE);
		}
		return convertView;
	}
}
