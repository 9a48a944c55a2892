/*
 * Sets state "3", which is stored for the details screen when its link is tapped.
 */
package com.daltarex.app.fragment;

/**
 * 卖家订单管理:已完成
 */
public class AlreadyOkFragment extends NoShipmentOfSellerFragment {
	public AlreadyOkFragment() {
		label = "已完成的订单";
		state = "3";
	}
}
