/*
 * Reuses the beginner guide list and swaps in rules item names.
 */
package com.daltarex.app.fragment;

/**
 * 新手指南"一点生活规则"页：与新手开店页同样的条目列表
 */
public class YiDianFragment extends NewHandFragment {
	{
		name = new String[] { "商家认证规则", "商品发布规则", "交易规则", "退款规则" };
	}
}
