/*
 * Sets state "1", which is stored for the details screen when its link is tapped.
 */
package com.daltarex.app.fragment;

/**
 * 卖家订单管理:未付款
 */
public class ObligationOfSellerFragment extends NoShipmentOfSellerFragment {
	public ObligationOfSellerFragment() {
		label = "未付款的订单";
		state = "1";
	}
}
