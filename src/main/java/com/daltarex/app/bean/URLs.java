/*
 * Builds the full URLs for the shop-index banner, hot circles, shop recommendations and goods
 * recommendations by appending fixed paths to the base URL string resource, and holds two page-URL
 * prefixes as public statics.
 */
package com.daltarex.app.bean;

import android.content.Context;

import com.daltarex.app.R;

/**
 * URL接口类
 */
public class URLs {
	
	/**
	 * 商城商品首页轮播图
	 * */
	private static final String BANNER_URL = "/ad/index/banner.do";
	

	/**
	 * 商城商家首页-热门商圈
	 * */
	private static final String HOTS_SHOPPING =  "/circle/hots.do";
	
	/**
	 * 商城商家首页-店铺推荐
	 * */
	private static final String RECOMMEND_URL = 
			"/merchant/recommend.do";
	
	/**
	 * 商城商品首页-招牌推荐
	 * */
	private static final String RECOMMEND_GOODS_URL = "/goods/index/recommend.do";
	
	/**
	 * 得到商城商品首页服务图片
	 */
	public static String getBannerUrl(Context context){
		// Each path begins with "/", so it is joined straight onto the resource value; a base that
		// ends in "/" would give a double slash.
		return context.getString(R.string.baseurl) + BANNER_URL;
	}
	
	/**
	 * Each call reads the resource again, so it follows whatever value the Context resolves.
	 */
	public static String getHotsShoppingUrl(Context context){
		return context.getString(R.string.baseurl) + HOTS_SHOPPING;
	}
	
	/**
	 * 得到店铺推荐
	 */
	public static String getRecommendUrl(Context context){
		return context.getString(R.string.baseurl) + RECOMMEND_URL;
	}
	
	
	/**
	 * Ends with "mid=", so the caller appends a merchant id; not final, so any code can reassign
	 * it.
	 */
	public static String shopUrl = "http://www.shopmarket.example/shopmarket/index.php/Index/Shop/index.html?mid=";
	/**
	 * Same pattern, ending with "gid=" for a goods id.
	 */
	public static String goodUrl = "http://www.shopmarket.example/shopmarket/index.php/Index/Goods/index.html?gid=";
	
	public static String getRecommendGoodsUrl(Context context){
		return context.getString(R.string.baseurl) + RECOMMEND_GOODS_URL;
	}
	
}
