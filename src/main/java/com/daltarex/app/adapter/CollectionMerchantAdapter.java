/*
 * Shows the followed shops, one row each with name, summary and a logo loaded by URL through
 * Universal Image Loader.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.bean.CollectionMerchantBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 关注的店铺列表适配器，每条显示店铺logo、名称和简介
 */
public class CollectionMerchantAdapter extends BasicAdapter<CollectionMerchantBean.ResponseData.Rows> {

	public CollectionMerchantAdapter(Context context,
	                                 List<CollectionMerchantBean.ResponseData.Rows> rows) {
		super(context, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused. A new row is inflated on every call.
		View view = View.inflate(context, R.layout.collection_merchant_item, null);
		ImageView ivShop = (ImageView) view.findViewById(R.id.iv_shop);
		TextView tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
		TextView tvShopSummary = (TextView) view.findViewById(R.id.tv_shop_summary);
		tvShopName.setText(list.get(position).name);
		tvShopSummary.setText(list.get(position).summary);
		// The logo loads asynchronously by URL. Each new row view starts with no earlier image in
		// it.
		ImageLoader.getInstance().displayImage(list.get(position).logoimageurl, ivShop);
		return view;
	}
}
