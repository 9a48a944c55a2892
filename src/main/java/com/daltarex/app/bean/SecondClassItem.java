/*
 * The id and name are set by the constructor and only read afterwards.
 */
package com.daltarex.app.bean;

/**
 * 二级分类（右侧列表的一项）
 */
public class SecondClassItem {
	private int id;
	private String name;

	public SecondClassItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
