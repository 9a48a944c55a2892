package com.daltarex.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltarex.app.R;

/**
 * 订单列表：待发货的订单
 */
public class NoShipmentFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_state, container, false);
		TextView tvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
		tvOrderState.setText("您还没有待发货的订单");
		return view;
	}
}
