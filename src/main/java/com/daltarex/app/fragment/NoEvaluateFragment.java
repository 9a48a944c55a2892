/*
 * Only sets state, which produces the message "您还没有待评价的订单".
 */
package com.daltarex.app.fragment;

/**
 * 订单列表：待评价的订单
 */
public class NoEvaluateFragment extends AllOrderFragment {
	public NoEvaluateFragment() {
		state = "待评价的";
	}
}
