/*
 * Fragment for the bound mobile number screen. It gives BaseFragment the layout id, and once the
 * view exists it looks up the title, action button and back row through mRootView to set their
 * text and icon. The back row's listener has an empty body, so a tap on it takes no action.
 */
package com.daltarex.app.mine.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.R;

public class ChangeMobileNumber extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// resId is assigned ahead of super.onCreateView, the call whose return value becomes this
		// fragment's view.
		resId = R.layout.mine_change_mobile;

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextView tvTitle = (TextView) mRootView.findViewById(R.id.txt_title);

		TextView tvButton = (TextView) mRootView.findViewById(R.id.tv_button);

		tvButton.setText("更换绑定手机号");

		tvTitle.setText("修改密码");

		ImageButton left = (ImageButton) mRootView
				.findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) mRootView
				.findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		rlBack.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}
}
