/*
 * Makes the inherited seller order list the refund tab by setting its label and state "2".
 */
package com.daltarex.app.fragment;

/**
 * 卖家订单管理:退款单
 */
public class RefundFragment extends NoShipmentOfSellerFragment {
	public RefundFragment() {
		label = "退款单";
		state = "2";
	}
}
