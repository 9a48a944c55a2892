/*
 * Only sets state, which produces the message "您还没有待发货的订单".
 */
package com.daltarex.app.fragment;

/**
 * 订单列表：待发货的订单
 */
public class NoShipmentFragment extends AllOrderFragment {
	public NoShipmentFragment() {
		state = "待发货的";
	}
}
