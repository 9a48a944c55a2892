/*
 * Shows the account-safety screen as a fragment: onCreateView picks the layout through the
 * inherited resId field, and onViewCreated then fills in the header title, the action-button label
 * and the back icon, reading each widget from the inherited mRootView.
 */
package com.daltarex.app.mine.setting.accountsafe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.R;

public class AccountSafeFragment extends BaseFragment {
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout id goes into the inherited resId before delegating, and the view the base
		// class returns is handed back unchanged.
		resId = R.layout.mine_account_safe;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView tvTitle = (TextView) mRootView.findViewById(R.id.txt_title);
		TextView tvButton = (TextView) mRootView.findViewById(R.id.tv_button);
		tvButton.setText("提交");
		tvTitle.setText("账户安全");
		ImageButton left = (ImageButton) mRootView.findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) mRootView.findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		rlBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});		
	}
}
