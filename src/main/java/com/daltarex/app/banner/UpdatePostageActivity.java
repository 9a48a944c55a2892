/*
 * Postage-editing screen that sets up the same title bar as the address screen, with a submit
 * label, and hides the scan and expand icons. A single shared listener handles both the back row
 * and the submit row by switching on the clicked view's id. Back finishes the activity, and submit
 * shows a toast.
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

public class UpdatePostageActivity extends BaseActivity {

	private ImageButton imgbtn_left;
	private ImageView iv_qr_scan;
	private View rl_button, rl_back;
	private ImageView iv_zhankai;
	private TextView txt_title, tv_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatepostage);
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
		txt_title.setText("修改运费");
		iv_qr_scan = (ImageView) findViewById(R.id.iv_qr_scan);
		// INVISIBLE keeps the icons' space, so the title text stays where the layout places it.
		iv_qr_scan.setVisibility(View.INVISIBLE);
		iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
		iv_zhankai.setVisibility(View.INVISIBLE);

		TextView tv_postage = (TextView) findViewById(R.id.tv_postage);
		EditText et_postage = (EditText) findViewById(R.id.et_postage);

		// Dispatch depends only on the view id, so any other view given this listener falls
		// through the switch and does nothing.
		View.OnClickListener ocl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A switch on R.id values needs them to be compile-time constants, which holds in
				// an application module but not in an Android library module.
				switch (v.getId()) {
				case R.id.rl_back:
					finish();
					break;
				case R.id.rl_button:
					Toast.makeText(getApplicationContext(), "提交", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};

		rl_back.setOnClickListener(ocl);
		rl_button.setOnClickListener(ocl);
	}

	@Override
	protected void initData() {
		super.initData();
	}
}
