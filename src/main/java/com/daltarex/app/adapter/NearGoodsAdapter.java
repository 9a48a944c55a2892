/*
 * Binds NearGoodsInfo items to rows of the neargoods_item layout and reuses convertView when the
 * ListView supplies one. getView finds each widget with ViewHolder.get and hands the image URL to
 * the shared ImageLoader. It then fills the name, description, current price, struck-through
 * original price and sold count.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.bean.NearGoodsInfo;
import com.daltarex.app.bean.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商品适配器
 */
public class NearGoodsAdapter extends BaseAdapter{

	private List<NearGoodsInfo> infos =new ArrayList<NearGoodsInfo>();     //商品信息集合
	
	private LayoutInflater inflater=null;
	public NearGoodsAdapter( Context context,List<NearGoodsInfo> list){
		inflater=LayoutInflater.from(context);
		// The caller's list replaces the empty default and is kept by reference, so a null list
		// makes getCount throw.
		this.infos=list;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public NearGoodsInfo getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return  position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// Inflation happens only when no recycled view is given. On a recycled row every field
			// below is overwritten, so no stale text survives.
			convertView=inflater.inflate(R.layout.neargoods_item, null);
		}
		//得到控件
		ImageView goodsImg=ViewHolder.get(convertView, R.id.goods_img);  //商品图片
		TextView goodsName=ViewHolder.get(convertView, R.id.goodsname_tv);//商品名称标签
		TextView goodsDesc=ViewHolder.get(convertView, R.id.desc_tv);     //商品描述标签
		TextView discountPrice=ViewHolder.get(convertView, R.id.discount_price_tv);//商品现价
		TextView initPrice=ViewHolder.get(convertView, R.id.init_price_tv);//商品定价
		TextView selledCount=ViewHolder.get(convertView, R.id.selled_tv);  //已售数量
		
		//得到数据
		NearGoodsInfo info=getItem(position);
		
		//设置数据
		ImageLoader.getInstance().displayImage(info.getImageUrl(), goodsImg); //设置图片
		System.out.println("info.getImageUrl():"+info.getImageUrl());
		goodsName.setText(info.getName());       //设置商品名称
		goodsDesc.setText(info.getDesc());       //设置商品描述
		discountPrice.setText("￥"+info.getDiscount_price()); 
		initPrice.setText("￥"+info.getInit_price());
		// Paint.setFlags replaces the whole flag set rather than adding to it, which leaves
		// strike-through as the only paint flag on the original price.
		initPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线效果
		selledCount.setText("已售"+info.getSelledCount());
		
		return convertView;
	}

	
}
