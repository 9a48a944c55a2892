/*
 * Screen for editing consignee details that sets up the title bar with a back icon, a title and a
 * save label, and hides the scan and expand icons. The save row and the locate row each only show
 * a short toast with fixed text, and the back row finishes the activity. No input is read or
 * stored here.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.R;

public class UpdateAddressActivity extends BaseActivity {

	private ImageButton imgbtn_left;
	private ImageView iv_qr_scan;
	private View rl_button, rl_back;
	private ImageView iv_zhankai;
	private TextView txt_title, tv_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_address);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		super.initView();

		tv_button = (TextView) findViewById(R.id.tv_button);
		tv_button.setText("保存");
		rl_button = findViewById(R.id.rl_button);
		rl_back = findViewById(R.id.rl_back);
		imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		imgbtn_left.setImageResource(R.drawable.fanhui);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("修改收货人信息");
		iv_qr_scan = (ImageView) findViewById(R.id.iv_qr_scan);
		// INVISIBLE rather than GONE keeps the icons' space in the layout, so the rest of the
		// title bar does not shift.
		iv_qr_scan.setVisibility(View.INVISIBLE);
		iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
		iv_zhankai.setVisibility(View.INVISIBLE);
		// Kept local because only its own click listener needs it.
		View ll_update_address_dw = findViewById(R.id.ll_update_address_dw);

		rl_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "保存", Toast.LENGTH_SHORT).show();
			}
		});

		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ll_update_address_dw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the application context for the toast, so it does not depend on this
				// activity's window.
				Toast.makeText(getApplicationContext(), "定位", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
	}
}
