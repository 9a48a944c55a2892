/*
 * Shows only the trading-area VIP layout, which it assigns before the base fragment creates the
 * view.
 */
package com.daltarex.app.tradingarea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.R;

public class ShangQuanVip extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		resId = R.layout.fragment_shangquan_vip;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
