/*
 * Holds only a long id, with a getter and setter.
 */
package com.daltarex.app.bean;

/**
 * 连接wifi后展示的广告
 */
public class AdvertEntity {
	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
