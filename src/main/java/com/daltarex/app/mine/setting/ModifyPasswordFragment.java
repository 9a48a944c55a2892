/*
 * Fragment for changing the password. It hands BaseFragment the layout id. Once the view exists,
 * it reads the title, action button and back row from mRootView to set the submit label, the title
 * text and the back icon.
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

public class ModifyPasswordFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// resId is assigned ahead of super.onCreateView, whose return value becomes this
		// fragment's view.
		resId = R.layout.mine_modify_password;
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		TextView tvTitle = (TextView) mRootView
				.findViewById(R.id.txt_title);

		TextView tvButton = (TextView) mRootView
				.findViewById(R.id.tv_button);

		tvButton.setText("提交");

		tvTitle.setText("修改密码");

		ImageButton left = (ImageButton) mRootView
				.findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) mRootView
				.findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		// The listener body is empty, so a tap on the back row takes no action within this
		// fragment.
		rlBack.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
	}
}
