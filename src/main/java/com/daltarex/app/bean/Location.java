/*
 * Latitude and longitude are kept as unparsed strings. toString prints both, so values 1.5 and 2.5
 * give "Location [latitude=1.5, longitude=2.5]".
 */
package com.daltarex.app.bean;

/**
 * 商家位置（经纬度为字符串）
 */
public class Location {
	private String latitude;
	private String longitude;

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "Location [latitude=" + latitude + ", longitude=" + longitude + "]";
	}
}
