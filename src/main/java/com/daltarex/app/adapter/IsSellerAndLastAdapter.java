/*
 * Shows each Goodslist entry as a goods row with its first image, title, description, price,
 * stock, sales count and collection count. getView inflates a fresh row on every call, so no
 * values carry over between rows. If the list is null or empty, or the entry at the position is
 * null, the row is left unfilled and an error Toast is shown instead. When the entry has no
 * deafultgoodmarqu, price, stock, sales and title are blanked, while description and collection
 * keep the layout's defaults. getCount reads the list directly, so the list must be non-null
 * whenever the list view asks for a count.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.R;
import com.daltarex.app.bean.IsSellerAndLastGoodsBeans.ResponseData.Goodslist;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IsSellerAndLastAdapter extends BaseAdapter {

	
	/**
	 * Held by reference; setGoodslist swaps it, and the constructor also sets it.
	 */
	List<Goodslist> goodslist;
	Context context;
	
	public List<Goodslist> getGoodslist() {
		return goodslist;
	}

	public void setGoodslist(List<Goodslist> goodslist) {
		this.goodslist = goodslist;
	}

	@Override
	public int getCount() {
		return goodslist.size();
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
		// A new view is inflated on every call; convertView is never reused.
		View view = View.inflate(context, R.layout.isseller_and_last_goods,
				null);
		

		// This Toast appears each time such a row is bound, and the row returns with only the
		// layout's default content.
		if (goodslist==null||goodslist.size() == 0 || goodslist.get(position) == null) {
			Toast.makeText(context, "从服务器获取数据失败！",
					Toast.LENGTH_SHORT).show();

		} else {
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
			TextView tvDefaultPrice = (TextView) view
					.findViewById(R.id.default_price);
			TextView tvStock = (TextView) view.findViewById(R.id.tv_stock);
			TextView tvSellCount = (TextView) view
					.findViewById(R.id.sell_count);
			TextView tvCollection = (TextView) view
					.findViewById(R.id.tv_collection);
			ImageView ivGood = (ImageView) view.findViewById(R.id.iv_good);
			System.out.println("价格:"+goodslist.get(position).default_price);

			// Only the first image is shown. images must be a non-null list, or size() throws.
			if (goodslist.get(position).images.size() != 0) {
				ImageLoader.getInstance().displayImage(
						goodslist.get(position).images.get(0).imageurl, ivGood);
			}
			// With a deafultgoodmarqu, each field gets its value or just its label. For example, a
			// null stock shows "剩余 件" and a null sales count shows "销量:".
			if (goodslist.get(position).deafultgoodmarqu != null) {

				if (goodslist.get(position).deafultgoodmarqu.price != null) {
					tvDefaultPrice.setText("￥ "
							+ goodslist.get(position).deafultgoodmarqu.price);
				} else {
					tvDefaultPrice.setText("￥ ");
				}

				if (goodslist.get(position).deafultgoodmarqu.stock != null) {
					tvStock.setText("剩余" + goodslist.get(position).deafultgoodmarqu.stock + "件");
				} else {
					tvStock.setText("剩余" + " " + "件");
				}
				if(goodslist.get(position).sales!=null){
					tvSellCount.setText("销量:"+goodslist.get(position).sales);	
				}else{
				tvSellCount.setText("销量:");
				}
				if (goodslist.get(position).goodname != null) {
					tvTitle.setText(goodslist.get(position).goodname);
					
				} else {
					tvTitle.setText("");
				}
				if (goodslist.get(position).collection != null) {
					tvCollection.setText("收藏:"+goodslist.get(position).collection);	
				} else {
					tvCollection.setText("收藏:");
				}
				if (goodslist.get(position).description != null) {
					tvDesc.setText(goodslist.get(position).description);
				} else {
					tvDesc.setText("");
				}

			} else {

				// Only these four fields are cleared. tvDesc and tvCollection keep whatever the
				// freshly inflated layout holds.
				tvDefaultPrice.setText("");

				tvStock.setText("");

				tvSellCount.setText("");

				tvTitle.setText("");
			}
		}

		return view;

	}

/**
 * Keeps the caller's list and context. The context is used for inflating rows and showing the
 * Toast.
 */
public IsSellerAndLastAdapter(List<Goodslist> goodslist,Context context){
	
	this.goodslist = goodslist;
	this.context = context;
}
}
