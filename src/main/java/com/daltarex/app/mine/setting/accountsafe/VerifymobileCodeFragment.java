/*
 * Shows the identity-check step, reusing the mine_password_confirm layout and turning it into a
 * code-entry screen. onCreateView chooses the layout. onViewCreated then makes the get-code button
 * and the bottom button bar visible and labels the bottom button. It also writes the tip text,
 * sets the grid input to the NUMBER type, and fills in the title and the back icon.
 */
package com.daltarex.app.mine.setting.accountsafe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.BaseFragment;
import com.daltarex.app.R;
import com.daltarex.app.view.gridpasswordview.GridPasswordView;
import com.daltarex.app.view.gridpasswordview.PasswordType;

public class VerifymobileCodeFragment extends BaseFragment {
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
		
		TextView tips = (TextView) mRootView.findViewById(R.id.password_tips);
		
		Button verifyCodeButton = (Button) mRootView.findViewById(R.id.get_verify_code_button);
		LinearLayout bottomButton = (LinearLayout) mRootView.findViewById(R.id.bottom_button);
		// These two views are switched to VISIBLE here because the password screens sharing this
		// layout never touch them. That makes this the only screen that sets the get-code button
		// and the bottom bar visible.
		verifyCodeButton.setVisibility(View.VISIBLE);
		bottomButton.setVisibility(View.VISIBLE);
		TextView tvButton = (TextView) mRootView.findViewById(R.id.tv_button);
		tvButton.setText("下一步");
		
		
		tips.setText("验证码已发送至手机:");
		
		GridPasswordView codeInput = (GridPasswordView) mRootView.findViewById(R.id.gpv_normal);
		codeInput.setPasswordType(PasswordType.NUMBER);
		tvTitle.setText("核实身份");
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
