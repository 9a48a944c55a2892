/*
 * Lets the user type a shop announcement and stores it in shared preferences under
 * SPConstrant.SHOPANN. The save row writes the trimmed text and then closes the screen, while the
 * back row closes it without saving. onCreate inflates the layout before initView runs, so the
 * findViewById lookups have views to find.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;

public class ShopAnnouncementActivity extends BaseActivity {

	/**
	 * Kept as a field so the save listener can read the field's current text when it is clicked.
	 */
	private EditText et_shop_announcement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_announcement);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		super.initView();
		View rl_back = findViewById(R.id.rl_back);
		ImageButton imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		View rl_button = findViewById(R.id.rl_button);
		TextView tv_button = (TextView) findViewById(R.id.tv_button);
		et_shop_announcement = (EditText) findViewById(R.id.et_shop_announcement);

		txt_title.setText("店铺公告");
		imgbtn_left.setImageResource(R.drawable.fanhui);
		tv_button.setText("保存");

		rl_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//将公告信息存入SP
				String annStr = et_shop_announcement.getText().toString().trim();
				// The value is saved even when the field is empty, so an empty input replaces any
				// earlier announcement with an empty string.
				SPUtil.put(EWifi.getMainActivity(), SPConstrant.SHOPANN, annStr);//将店铺公告存入sp
				finish();
			}
		});

		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
	}
}
