/*
 * Builds one row per string in itemOne and marks it as chosen when itemOneStatus maps that string
 * to true: green title and a visible check icon, otherwise a black title and a hidden icon.
 * setItemStatus must be called before the first getView, because the map starts null. Every string
 * in itemOne must also be a key in the map, since a missing key unboxes null and throws. Each call
 * inflates a fresh row and ignores convertView.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodSortItemChoiceAdapter extends BaseAdapter {

	protected HashMap<String, Boolean> itemOneStatus;
	ArrayList<String> itemOne;
	protected Context context;

	/**
	 * Keeps the caller's map itself, so changes to its values are read on the next getView.
	 */
	public void setItemStatus(HashMap<String, Boolean> itemOneStatus) {
		this.itemOneStatus = itemOneStatus;
	}

	public GoodSortItemChoiceAdapter(Context context, ArrayList<String> mDatas) {

		this.itemOne = mDatas;
		this.context = context;
	}

	@Override
	public int getCount() {
		return itemOne.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.goods_admin_item_choice,
				null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_goods_item_title);
		ImageView ivSelected = (ImageView)view.findViewById(R.id.iv_selected);
		tvTitle.setText(itemOne.get(position));
		// This only logs the current row's status once per map entry. It does not change anything.
		for(int i = 0;i<itemOneStatus.size();i++){
			
			System.out.println("getView:" + itemOneStatus.get(itemOne.get(position)));
			
		}
		// Unboxing the Boolean throws NullPointerException when this row's string is not a key in
		// the map.
		if (itemOneStatus.get(itemOne.get(position))) {
			tvTitle.setTextColor(Color.parseColor("#70c26f"));
			ivSelected.setVisibility(View.VISIBLE);
			
			
			
		} else {
		
			
			tvTitle.setTextColor(Color.BLACK);
			ivSelected.setVisibility(View.GONE);

		}
		return view;
	}

}
