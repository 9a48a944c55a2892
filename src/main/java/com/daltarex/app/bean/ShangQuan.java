/*
 * Plain bean whose id, name, image URL and summary are all strings with a getter and setter each;
 * no field is parsed or checked here.
 */
package com.daltarex.app.bean;

/**
 * 商城首页热门商圈
 */
public class ShangQuan {
	/**
	 * id 商圈编号
	 */
	private String id;
	/**
	 * name 商圈名称
	 */
	private String name;
	/**
	 * imageurl 商圈图片
	 */
	private String imageurl;
	/**
	 * summary 商圈简介
	 */
	private String summary;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
