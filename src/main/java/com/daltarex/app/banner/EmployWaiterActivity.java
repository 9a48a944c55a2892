/*
 * A job-application screen with an agreement checkmark that toggles on each tap. The apply button
 * only shows its toast while the agreement is toggled on. The shared count field records the taps,
 * and its parity decides both the checkmark's visibility and whether applying is allowed.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;

public class EmployWaiterActivity extends BaseActivity {

	private ImageView iv_argree_employ_waiter;
	/**
	 * Parity holds the agreement state: odd means agreed and the checkmark is visible, even means
	 * not agreed.
	 */
	private int count = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employ_waiter);
		
		ImageView imgbtn_left = (ImageView) findViewById(R.id.imgbtn_left);
		View rl_back = findViewById(R.id.rl_back);
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		View ll_agree_employ_waiter = findViewById(R.id.ll_agree_employ_waiter);
		View applywork = findViewById(R.id.applywork);
		iv_argree_employ_waiter = (ImageView) findViewById(R.id.iv_argree_employ_waiter);
		
		TextView tv_button = (TextView) findViewById(R.id.tv_button);
		tv_button.setText("申请打工");
		
		imgbtn_left.setImageResource(R.drawable.fanhui);
		txt_title.setText("应聘店小二");
		rl_back.setOnClickListener(new  View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ll_agree_employ_waiter.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				count++;
				// For example, the third tap makes count 3, which is odd, so the checkmark shows;
				// the fourth tap makes it 4 and hides it.
				if(count%2==1){
					iv_argree_employ_waiter.setVisibility(View.VISIBLE);
				}
				if(count%2==0){
					iv_argree_employ_waiter.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		applywork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same odd-count test as the checkmark, so applying does nothing until
				// the agreement is toggled on.
				if(count%2==1){
					Toast.makeText(EWifi.getMainActivity(), "申请打工", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
