/*
 * Displays a static help-and-feedback menu. onCreate sets the title and wires three rows to open
 * the new-user guide, the feedback screen and the about screen. The back row closes this activity.
 */
package com.daltarex.app.mine.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.banner.NewHandHelpActivity;
import com.daltarex.app.mine.setting.AboutActivity;
import com.daltarex.app.mine.setting.FeedbackActivity;

/**
 * 帮助和反馈
 *
 */
public class HelperAndFeedBack extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_helper_feedback);
		
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("帮助和反馈");
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		LinearLayout ll_newhand = (LinearLayout) findViewById(R.id.ll_new_hand);
		LinearLayout ll_feedback = (LinearLayout) findViewById(R.id.ll_feedback);
		LinearLayout ll_about = (LinearLayout) findViewById(R.id.ll_about);
		// All three rows start their screens through EWifi.getMainActivity(), not through this
		// activity. The new screens therefore launch from that activity's context.
		ll_newhand.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//新人指南
				EWifi.getMainActivity().startActivity(new Intent(EWifi.getMainActivity(),NewHandHelpActivity.class ));
			}
		});
		
		ll_feedback.setOnClickListener(new View.OnClickListener() {
			//意见反馈
			@Override
			public void onClick(View v) {

				EWifi.getMainActivity().startActivity(new Intent(EWifi.getMainActivity(),FeedbackActivity.class ));
			}
		});
		ll_about.setOnClickListener(new View.OnClickListener() {
			//关于我们
			@Override
			public void onClick(View v) {
				EWifi.getMainActivity().startActivity(new Intent(EWifi.getMainActivity(),AboutActivity.class ));
			}
		});
		// The back icon is set on the button, but the click handler is attached to the surrounding
		// rl_back layout.
		left.setBackgroundResource(R.drawable.fanhui);
		rl_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			   finish();				
			}
		});
	}
	

	
	
	
}
