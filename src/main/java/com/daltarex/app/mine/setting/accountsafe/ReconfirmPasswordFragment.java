/*
 * Shows the second-entry password screen on the mine_password_confirm layout. onCreateView only
 * chooses that layout by setting resId before delegating to the base class. onViewCreated, which
 * runs after it, reads its widgets from mRootView, sets the grid password input to the NUMBER
 * type, and fills in the header title and the back icon.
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

public class ReconfirmPasswordFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		resId = R.layout.mine_password_confirm;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView tvTitle = (TextView) mRootView.findViewById(R.id.txt_title);
		GridPasswordView rePassword = (GridPasswordView) mRootView.findViewById(R.id.gpv_normal);
		// Selects the NUMBER password type on the grid input; the other screens that share this
		// layout make the same call.
		rePassword.setPasswordType(PasswordType.NUMBER);
		tvTitle.setText("再次确认");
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
