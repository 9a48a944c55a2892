/*
 * Category set once through the constructor and then only read. getSecondList returns the stored
 * list itself, so callers must check for null before iterating.
 */
package com.daltarex.app.bean;

import java.util.List;

/**
 * 一级分类（左侧列表的一项）：编号、名称和它的二级分类，没有二级分类时为null
 */
public class FirstClassItem {
	private int id;
	private String name;
	private List<SecondClassItem> secondList;

	public FirstClassItem(int id, String name, List<SecondClassItem> secondList) {
		this.id = id;
		this.name = name;
		this.secondList = secondList;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<SecondClassItem> getSecondList() {
		return secondList;
	}
}
