/*
 * A product linked to its shop by merchant_id. Every field, price included, is a string, so any
 * arithmetic needs the price parsed first.
 */
package com.daltarex.app.bean;

/**
 * 商城首页推荐商品
 */
public class TuiJianItem {
	/**
	 * id 商品编号
	 */
	private String id;
	/**
	 * merchant_id 商家编号
	 */
	private String merchant_id;
	/**
	 * imageurl 商品图片
	 */
	private String imageurl;
	/**
	 * name 商品名称
	 */
	private String name;
	/**
	 * price 价格
	 */
	private String price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returned as stored, so a price of "12.50" stays text.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
