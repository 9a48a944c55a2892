/*
 * Shows the strings in itemOne as selectable rows. The title turns green and a check icon appears
 * when itemOneStatus holds true for that string; otherwise the title is black and the icon is
 * hidden. The status map must be supplied through setItemStatus before the list is drawn, and it
 * needs an entry for every string. getView inflates a new row on every call, and getItem and
 * getItemId carry no data.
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

public class GoodsItemChoiceAdpater extends BaseAdapter {

	protected HashMap<String, Boolean> itemOneStatus;
	ArrayList<String> itemOne;
	protected Context context;

	/**
	 * The map is read by reference on each getView, so updating its values changes what later
	 * binds show.
	 */
	public void setItemStatus(HashMap<String, Boolean> itemOneStatus) {
		this.itemOneStatus = itemOneStatus;
	}

	public GoodsItemChoiceAdpater(Context context, ArrayList<String> mDatas) {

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
		// Prints this row's status as many times as the map has entries; only logging happens
		// here.
		for(int i = 0;i<itemOneStatus.size();i++){
			
			System.out.println("getView:" + itemOneStatus.get(itemOne.get(position)));
			
		}
		// A string missing from the map yields null here, and unboxing it throws
		// NullPointerException.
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
