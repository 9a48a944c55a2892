/*
 * Shows the form for shipping details: a tracking-number field and a choice among four courier
 * rows. initView sets the back icon and title, labels the button "save", and gives one shared
 * listener to back, save and the four rows, which switches on the tapped view id. Choosing a row
 * shows its check image and hides the other three, so the choice exists only as view visibility.
 * initData adds nothing beyond the base class.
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

public class ShipmentActivity extends BaseActivity {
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
		setContentView(R.layout.activity_shipment);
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
		txt_title.setText("填写发货信息");

		iv_qr_scan = (ImageView) findViewById(R.id.iv_qr_scan);
		iv_qr_scan.setVisibility(View.INVISIBLE);
		iv_zhankai = (ImageView) findViewById(R.id.iv_zhankai);
		iv_zhankai.setVisibility(View.INVISIBLE);

		// The tracking-number field is bound as a final local so the anonymous listener below can
		// capture it.
		final EditText et_danhao = (EditText) findViewById(R.id.et_danhao);
		View ll_ems = findViewById(R.id.ll_ems);
		View ll_st = findViewById(R.id.ll_st);
		View ll_sf = findViewById(R.id.ll_sf);
		View ll_yt = findViewById(R.id.ll_yt);

		// The check images are final locals for the same reason: the listener toggles them
		// directly instead of keeping a selection field.
		final ImageView iv_ems = (ImageView) findViewById(R.id.iv_ems);
		final ImageView iv_st = (ImageView) findViewById(R.id.iv_st);
		final ImageView iv_sf = (ImageView) findViewById(R.id.iv_sf);
		final ImageView iv_yt = (ImageView) findViewById(R.id.iv_yt);

		View.OnClickListener ocl = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.rl_back:
					finish();
					break;

				// Each row case sets all four images explicitly, so the result never depends on
				// the previous selection. Adding a courier means adding its image to every case.
				case R.id.ll_ems:
					iv_ems.setVisibility(View.VISIBLE);
					iv_st.setVisibility(View.INVISIBLE);
					iv_sf.setVisibility(View.INVISIBLE);
					iv_yt.setVisibility(View.INVISIBLE);
					break;

				case R.id.ll_st:
					iv_ems.setVisibility(View.INVISIBLE);
					iv_st.setVisibility(View.VISIBLE);
					iv_sf.setVisibility(View.INVISIBLE);
					iv_yt.setVisibility(View.INVISIBLE);
					break;

				case R.id.ll_sf:
					iv_ems.setVisibility(View.INVISIBLE);
					iv_st.setVisibility(View.INVISIBLE);
					iv_sf.setVisibility(View.VISIBLE);
					iv_yt.setVisibility(View.INVISIBLE);
					break;

				case R.id.ll_yt:
					iv_ems.setVisibility(View.INVISIBLE);
					iv_st.setVisibility(View.INVISIBLE);
					iv_sf.setVisibility(View.INVISIBLE);
					iv_yt.setVisibility(View.VISIBLE);
					break;

				// Save shows a toast and keeps the screen open. The selection and tracking number
				// stay on screen only.
				case R.id.rl_button:
					Toast.makeText(getApplicationContext(), "保存",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};

		// Until a row is tapped, the check images keep their layout visibility, because nothing
		// here sets an initial choice.
		rl_back.setOnClickListener(ocl);
		rl_button.setOnClickListener(ocl);
		// All six views use the same listener, so the view id must match one of the switch cases
		// or the tap does nothing.
		ll_ems.setOnClickListener(ocl);
		ll_st.setOnClickListener(ocl);
		ll_sf.setOnClickListener(ocl);
		ll_yt.setOnClickListener(ocl);

	}

	@Override
	protected void initData() {
		super.initData();

	}
}
