/*
 * Record with setters only; the id, image URL, address, name and summary are all stored as
 * strings.
 */
package com.daltarex.app.bean;

/**
 * 热门商家
 */
public class HotShoppingInfo {
	private String id;
	private String imageurl;
	private String address;
	private String name;
	private String summary;

	public void setId(String id) {
		this.id = id;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
