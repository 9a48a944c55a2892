/*
 * JSON wrapper for a page of favorite goods. responseData.rows gives each item's name, price,
 * summary and image URL, with the price kept as text.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏商品分页列表：返回json
 */
public class CollectionGoodsBean implements Serializable {
	public ResponseData responseData;

	public static class ResponseData implements Serializable {
		public List<Rows> rows;

		/**
		 * 一条收藏的商品
		 */
		public static class Rows implements Serializable {
			public String name;// 商品名称
			public String price;// 价格
			public String summary;// 简介
			public String imageurl;// 商品图片地址
		}
	}
}
