/*
 * Only sets state, which produces the message "您还没有待付款的订单".
 */
package com.daltarex.app.fragment;

/**
 * 订单列表：待付款的订单
 */
public class ObligationFragment extends AllOrderFragment {
	public ObligationFragment() {
		state = "待付款的";
	}
}
