/*
 * Record filled through setters, with the id, image URL and name as strings and the price as a
 * float.
 */
package com.daltarex.app.bean;

/**
 * 推荐商品
 */
public class RecommendGoodInfo {
	private String id;
	private String imageUrl;
	private String name;
	private float price;

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(float price) {
		this.price = price;
	}
}
