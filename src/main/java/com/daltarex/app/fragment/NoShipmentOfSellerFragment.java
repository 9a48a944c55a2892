/*
 * Seller order tab that shows label on the page. When the details link is tapped, it stores state
 * under SPConstrant.ORDEROFSELLER and then opens OrderDetailsOfSellerActivity. Subclasses change
 * only label and state in their constructors and reuse this layout and handler.
 */
package com.daltarex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.R;
import com.daltarex.app.banner.OrderDetailsOfSellerActivity;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;

/**
 * 卖家订单管理:待发货
 */
public class NoShipmentOfSellerFragment extends BaseFragment {
	/** 本页的订单状态名，以及订单详情按它显示的状态（0-4，与订单管理的页签顺序一致） */
	protected String label = "待发货的订单";
	protected String state = "0";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// resId is assigned before calling super.onCreateView, so the base class already has this
		// layout when it runs.
		resId = R.layout.fragment_order_of_seller;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The views are looked up in onViewCreated, after the base class has returned the inflated
		// view.
		TextView tv_order_of_seller_state = (TextView) view.findViewById(R.id.tv_order_of_seller_state);
		tv_order_of_seller_state.setText(label);
		view.findViewById(R.id.tv_order_of_seller_details).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 订单详情界面按保存的状态显示
				SPUtil.put(getActivity(), SPConstrant.ORDEROFSELLER, state);
				startActivity(new Intent(getActivity(), OrderDetailsOfSellerActivity.class));
			}
		});
	}
}
