/*
 * Holds an id and an image url, both set through setters only.
 */
package com.daltarex.app.bean;

/**
 * 广告轮播图
 */
public class ADInfo {
	private String id;
	private String url;

	public void setId(String id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
