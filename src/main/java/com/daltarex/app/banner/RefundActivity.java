/*
 * Shows the refund and after-sales screen. initView hides the empty-order "go shopping" text and
 * the QR icon, sets the back icon and title, and wires back to finish and the expand row to a
 * toast. initData adds nothing beyond the base class.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;

public class RefundActivity extends BaseActivity {
	private ImageButton imgbtn_left;
	private TextView txt_title;
	private TextView tv_no_order_goshopping;
	private ImageView iv_qr_scan;
	private ImageView iv_zhankai;
	private View rl_back;
	private View ll_zhankai;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		super.initView();

		tv_no_order_goshopping = (TextView) findViewById(R.id.tv_no_order_goshopping);
		// INVISIBLE keeps the text's space in the layout, unlike GONE, so the views around it do
		// not shift.
		tv_no_order_goshopping.setVisibility(View.INVISIBLE);

		rl_back = findViewById(R.id.rl_back);
		imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		imgbtn_left.setImageResource(R.drawable.fanhui);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("退款/售后");

		iv_qr_scan = (ImageView) findViewById(R.id.iv_qr_scan);
		iv_qr_scan.setVisibility(View.INVISIBLE);
		// iv_zhankai is bound but left visible here, unlike the sibling screens that hide it, so
		// the expand row keeps its icon.
		iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
		ll_zhankai = findViewById(R.id.ll_zhankai);
		ll_zhankai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the expand row only shows this toast: nothing expands and no data is
				// loaded.
				Toast.makeText(EWifi.getMainActivity(), "...",
						Toast.LENGTH_SHORT).show();
			}
		});
		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back only finishes the screen, which returns the user to whatever screen is
				// below it.
				finish();
			}
		});

	}

	@Override
	protected void initData() {
		super.initData();

	}

}
