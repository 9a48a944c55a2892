/*
 * Only sets state, which produces the message "您还没有待收货的订单".
 */
package com.daltarex.app.fragment;

/**
 * 订单列表：待收货的订单
 */
public class NoTakeFragment extends AllOrderFragment {
	public NoTakeFragment() {
		state = "待收货的";
	}
}
