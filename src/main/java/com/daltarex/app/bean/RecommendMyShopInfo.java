/*
 * Record filled through setters. setLocation stores the array reference as passed in, without
 * copying it.
 */
package com.daltarex.app.bean;

/**
 * 推荐商家，location为{纬度, 经度}
 */
public class RecommendMyShopInfo {
	private String id;
	private String imageUrl;
	private String shopName;
	private String introduce;
	private Double[] location;

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setLocation(Double[] location) {
		this.location = location;
	}
}
