package com.daltarex.app.view;

import android.content.Context;

/**
 * 排序/筛选：选中后回调选项的值和显示文字
 */
public class ViewRight extends ViewMiddle {
	private static final String[] SORTS = new String[] { "智能排序", "离我最近", "人气最高", "价格最低", "价格最高" };
	private static final String[] SORT_VALUES = new String[] { "0", "1", "2", "3", "4" };

	public ViewRight(Context context) {
		super(context, SORTS, SORT_VALUES);
	}
}
