/*
 * Edits the shop contact number. initView loads the saved value under SPConstrant.SHOPTEL into the
 * field, and the save row writes the trimmed input back under the same key and finishes. The back
 * row finishes without writing, so the stored value stays as it was.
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

public class TelActivity extends BaseActivity {

	private EditText et_tel_activity_tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tel);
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
		et_tel_activity_tel = (EditText) findViewById(R.id.et_tel_activity_tel);
		
		// The next two lines call tel.length(), so this relies on getString handing back a
		// non-null string.
		String tel = SPUtil.getString(EWifi.getMainActivity(), SPConstrant.SHOPTEL);
		et_tel_activity_tel.setText(tel);
		// Places the cursor after the loaded text so typing appends to it; for example, an
		// 11-character number puts the cursor at index 11.
		et_tel_activity_tel.setSelection(tel.length());
		txt_title.setText("联系电话");
		imgbtn_left.setImageResource(R.drawable.fanhui);
		tv_button.setText("保存");

		rl_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Surrounding spaces are dropped before saving, and the value is stored even when
				// it is empty.
				String tel = et_tel_activity_tel.getText().toString().trim();
				SPUtil.put(EWifi.getMainActivity(), SPConstrant.SHOPTEL, tel);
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
