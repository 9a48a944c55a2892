/*
 * Product set once through the constructor and read through getters. The list price and the
 * current price are kept as separate floats.
 */
package com.daltarex.app.bean;

/**
 * 周边商品
 */
public class NearGoodsInfo {
	private String id;
	private String imageUrl;
	private String name;
	private String desc;
	/** 定价 */
	private float init_price;
	/** 现价 */
	private float discount_price;
	/** 已售数量 */
	private int selledCount;

	/**
	 * Arguments are stored in the order given. With init_price 99.0 and discount_price 79.0, both
	 * the original and the discounted figure are kept.
	 */
	public NearGoodsInfo(String id, String imageUrl, String name, String desc,
			float init_price, float discount_price, int selledCount, int distance) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.name = name;
		this.desc = desc;
		this.init_price = init_price;
		this.discount_price = discount_price;
		this.selledCount = selledCount;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public float getInit_price() {
		return init_price;
	}

	public float getDiscount_price() {
		return discount_price;
	}

	public int getSelledCount() {
		return selledCount;
	}
}
