/*
 * Reuses the beginner guide list and swaps in daily-operations item names.
 */
package com.daltarex.app.fragment;

/**
 * 新手指南"日常运营"页：与新手开店页同样的条目列表
 */
public class RiChangFragment extends NewHandFragment {
	{
		name = new String[] { "商品管理", "订单管理", "退款处理", "店铺公告", "招聘店员" };
	}
}
