/*
 * Buyer order tab that only shows an empty-state message built from state. Subclasses set state in
 * their constructors, so "待付款的" gives "您还没有待付款的订单".
 */
package com.daltarex.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltarex.app.R;

/**
 * 订单列表：全部订单
 */
public class AllOrderFragment extends Fragment {
	/** 本页的订单状态，如“待付款的”；全部订单为空 */
	protected String state = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_state, container, false);
		TextView tvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
		// With the default empty state this reads "您还没有订单".
		tvOrderState.setText("您还没有" + state + "订单");
		return view;
	}
}
