/*
 * Shop with id, image URL, name, and latitude and longitude as doubles, set once by the
 * constructor and read through getters.
 */
package com.daltarex.app.bean;

/**
 * 周边商家
 */
public class NearShopInfo {
	private String id;
	private String imageUrl;
	private double latitude;
	private double longitude;
	private String name;

	/**
	 * The parameter order puts introduce second and imageUrl third, so positional calls must
	 * follow that order.
	 */
	public NearShopInfo(String id, String introduce, String imageUrl,
			double latitude, double longitude, String name) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.latitude = latitude;
		this.longitude = longitude;
		this.name = name;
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

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
