/*
 * Shop activities tab: it only sets the shop_action layout for BaseFragment to inflate, and it
 * loads no data and handles no clicks.
 */
package com.daltarex.app.mall.shop.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.R;

/**
 * 店铺活动
 */
public class ShopActionFragment extends BaseFragment{
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		resId = R.layout.shop_action;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

}
