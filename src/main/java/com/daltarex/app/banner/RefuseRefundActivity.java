/*
 * Shows a form for the reason a refund is refused. initView sets the back icon and title, hides
 * the QR and expand icons, and labels the action button "submit". Back and submit share one
 * listener that switches on the view id. initData adds nothing beyond the base class.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.R;

public class RefuseRefundActivity extends BaseActivity {
	private ImageButton imgbtn_left;
	private TextView txt_title;
	private TextView tv_button;
	private ImageView iv_qr_scan;
	private ImageView iv_zhankai;
	private View rl_back;
	private View rl_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refuse_refund);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		super.initView();
		tv_button = (TextView) findViewById(R.id.tv_button);
		tv_button.setText("提交");
		rl_button = findViewById(R.id.rl_button);
		rl_back = findViewById(R.id.rl_back);
		imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		imgbtn_left.setImageResource(R.drawable.fanhui);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("拒绝原因");

		iv_qr_scan = (ImageView) findViewById(R.id.iv_qr_scan);
		iv_qr_scan.setVisibility(View.INVISIBLE);
		iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
		iv_zhankai.setVisibility(View.INVISIBLE);

		final EditText et_why_refuse = (EditText) findViewById(R.id.et_why_refuse);

		View.OnClickListener ocl = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The switch has no default, so taps on any other view given this listener are
				// ignored.
				switch (v.getId()) {
				case R.id.rl_back:
					finish();
					break;
				case R.id.rl_button:
					// Submit only shows a toast built with the application context and leaves the
					// screen open. Nothing is sent or stored here.
					Toast.makeText(getApplicationContext(), "提交",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};

		// The same listener instance serves both views, and the view id alone decides the action.
		rl_back.setOnClickListener(ocl);
		rl_button.setOnClickListener(ocl);

	}

	@Override
	protected void initData() {
		super.initData();

	}

}
