package com.daltarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.bean.CollectionMerchantBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 关注的店铺列表适配器，每条显示店铺logo、名称和简介
 */
public class CollectionMerchantAdapter extends BaseAdapter {
	public List<CollectionMerchantBean.ResponseData.Rows> rows;
	private Context context;

	public CollectionMerchantAdapter(Context context,
	                                 List<CollectionMerchantBean.ResponseData.Rows> rows) {
		this.context = context;
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.collection_merchant_item, null);
		ImageView ivShop = (ImageView) view.findViewById(R.id.iv_shop);
		TextView tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
		TextView tvShopSummary = (TextView) view.findViewById(R.id.tv_shop_summary);
		tvShopName.setText(rows.get(position).name);
		tvShopSummary.setText(rows.get(position).summary);
		ImageLoader.getInstance().displayImage(rows.get(position).logoimageurl, ivShop);
		return view;
	}
}
