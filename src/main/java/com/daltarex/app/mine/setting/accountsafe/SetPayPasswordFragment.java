/*
 * Shows the pay-password entry screen on the same mine_password_confirm layout as the confirm and
 * verify-code screens. Only the text it writes into the tip label and the header title sets it
 * apart from them. onCreateView selects the layout, and onViewCreated then sets the tip, the
 * NUMBER password type on the grid input, the title and the back icon.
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
import com.daltarex.app.view.gridpasswordview.GridPasswordView;
import com.daltarex.app.view.gridpasswordview.PasswordType;

public class SetPayPasswordFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Same layout id as the confirm and verify-code fragments, so every difference between
		// these screens comes from onViewCreated.
		resId = R.layout.mine_password_confirm;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView tvTitle = (TextView) mRootView.findViewById(R.id.txt_title);
		TextView tips = (TextView) mRootView.findViewById(R.id.password_tips);
		tips.setText("请输入密码");
		GridPasswordView password = (GridPasswordView) mRootView.findViewById(R.id.gpv_normal);
		password.setPasswordType(PasswordType.NUMBER);
		tvTitle.setText("设置支付密码");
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
