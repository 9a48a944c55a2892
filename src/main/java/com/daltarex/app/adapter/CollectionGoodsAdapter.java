/*
 * Shows a list of collected goods with one row per element of rows: name, price in red after a
 * currency prefix, summary, and an image loaded from imageurl by ImageLoader.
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
import com.daltarex.app.bean.CollectionGoodsBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectionGoodsAdapter extends BaseAdapter {
	/**
	 * Held by reference rather than copied; getCount and getView read it directly.
	 */
	public List<CollectionGoodsBean.ResponseData.Rows> rows;
	private Context context;

	public CollectionGoodsAdapter(Context context,
	                              List<CollectionGoodsBean.ResponseData.Rows> rows) {
		this.context = context;
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return null;

	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("CollectionGoodsAdapter");
		View view = View.inflate(context, R.layout.collection_goods_item, null);
		ImageView ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
		TextView tvCollectionTitle = (TextView) view.findViewById(R.id.tv_collection_title);
		TextView tvCollectionPrice = (TextView) view.findViewById(R.id.tv_collection_price);
		TextView tvCollectionSummary = (TextView) view.findViewById(R.id.tv_collection_summary);
		tvCollectionTitle.setText(rows.get(position).name);
		// The price is concatenated as it stands after the currency prefix, with no formatting.
		tvCollectionPrice.setText("￥:"+rows.get(position).price);
		tvCollectionPrice.setTextColor(Color.RED);
		tvCollectionSummary.setText(rows.get(position).summary);
		ImageLoader.getInstance().displayImage(rows.get(position).imageurl, ivGoods);
		return view;
	}
}
