/*
 * Collects user feedback through two text fields, a submit row and a back row. Submit checks that
 * both trimmed fields are non-empty, then posts them on a worker thread with doPostWithServer.
 * When a bean comes back, the server's message is shown as a toast on the UI thread and the
 * activity finishes.
 */
package com.daltarex.app.mine.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.R;
import com.daltarex.app.bean.FeedBackBean;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.netcontrol.NetControlCenter;

import java.util.HashMap;

public class FeedbackActivity extends Activity {

	/**
	 * Held as fields so the click handler and the worker thread it starts can read them after
	 * onCreate returns.
	 */
	private EditText etContent,etContact;
	private RelativeLayout rlButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_feedback);
		
		etContent = (EditText) findViewById(R.id.et_content);
		etContact = (EditText) findViewById(R.id.et_contact);

		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		
		rlButton = (RelativeLayout) findViewById(R.id.rl_button);
		
		TextView tvButton = (TextView) findViewById(R.id.tv_button);
		
		tvButton.setText("提交");
		rlButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Input made only of spaces trims to an empty string, so "   " in either field
				// counts as missing. In that case only the warning toast is shown and no request
				// starts.
				if(TextUtils.isEmpty(etContent.getText().toString().trim()) || TextUtils.isEmpty(etContact.getText().toString().trim())){
					Toast.makeText(FeedbackActivity.this, "联系方式和建议内容均不能为空！", Toast.LENGTH_SHORT).show();
				}else{
					
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							HashMap map = new HashMap();
							// The suggestion text is posted under "content" and the contact text
							// under "c_id", both trimmed. For example, "  hi " is sent as "hi".
							map.put("content", etContent.getText().toString().trim());
							map.put("c_id", etContact.getText().toString().trim());
							final FeedBackBean feedBackBean =  (FeedBackBean) NetControlCenter.getInstance().doPostWithServer(WebConstrant.suggestSubmit, map, FeedBackBean.class);
							// A null result ends the thread with no toast and leaves the activity
							// open, so the user can submit again.
							if(feedBackBean != null){
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(FeedbackActivity.this, feedBackBean.message, Toast.LENGTH_SHORT).show();
										FeedbackActivity.this.finish();
									}
								});
							}
						}
					}).start();
				}
			}
		});
		
		tvTitle.setText("建议反馈");
		
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		rlBack.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.finish();
			}
		});
	}
}
