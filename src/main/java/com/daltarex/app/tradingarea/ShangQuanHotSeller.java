/*
 * Shows a fixed hot-seller layout and draws a strike-through across its two old-price text views.
 */
package com.daltarex.app.tradingarea;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.R;

public class ShangQuanHotSeller extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout id is assigned before delegating to the base onCreateView, whose returned
		// view becomes this fragment's root.
		resId = R.layout.fragment_shangquan_hotseller;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView tv_old_price_one = (TextView) mRootView.findViewById(R.id.tv_old_price_one);
		TextView tv_old_price_two = (TextView) mRootView.findViewById(R.id.tv_old_price_two);
		
		// setFlags replaces the paint's whole flag set with the single strike-through flag.
		tv_old_price_one.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tv_old_price_two.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}
}
