/*
 * Shows the About screen. Its contact-service row asks the server for a service phone number and
 * then starts a phone call to it. The request runs on a new thread because doPostWithServer
 * returns the parsed bean directly. The call intent is handed back to the UI thread with
 * runOnUiThread before startActivity. Tapping the back row finishes the activity.
 */
package com.daltarex.app.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.bean.ServicePhoneBean;
import com.daltarex.app.constant.WebConstrant;
import com.daltarex.app.netcontrol.NetControlCenter;

import java.util.HashMap;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_about);

		TextView tvTitle = (TextView) findViewById(R.id.txt_title);

		RelativeLayout rlContactService = (RelativeLayout) findViewById(R.id.rl_contact_service);
		rlContactService
				.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {

						new Thread(new Runnable() {

							@Override
							public void run() {

								// The request needs no parameters, so an empty map is posted.
								HashMap map = new HashMap();
								final ServicePhoneBean servicePhoneBean = (ServicePhoneBean) NetControlCenter
										.getInstance()
										.doPostWithServer(
												WebConstrant.ServicePhone, map,
												ServicePhoneBean.class);
								// A null result ends the thread silently, leaving the screen
								// unchanged and showing no message.
								if (servicePhoneBean != null) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {

											// ACTION_CALL places the call at once instead of
											// opening the dialer, which Android allows only when
											// the app holds the CALL_PHONE permission. The phone
											// number from the response is appended after "tel:" as
											// it is.
											Intent intent = new Intent(
													Intent.ACTION_CALL, Uri
															.parse("tel:"
																	+ servicePhoneBean.responseData.phone));
											startActivity(intent);
										}
									});
								}
							}
						}).start();
					}
				});
		tvTitle.setText("关于");

		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
			}
		});
	}
}
