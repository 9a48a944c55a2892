/*
 * Sets state "4", which is stored for the details screen when its link is tapped.
 */
package com.daltarex.app.fragment;

/**
 * 卖家订单管理:已关闭
 */
public class AlreadyColoseFragment extends NoShipmentOfSellerFragment {
	public AlreadyColoseFragment() {
		label = "已关闭的订单";
		state = "4";
	}
}
