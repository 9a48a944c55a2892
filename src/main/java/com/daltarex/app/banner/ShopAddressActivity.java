/*
 * Loads the shop address from preferences into a single text field. On save it writes the trimmed
 * text back under the same key and closes. Back closes without writing, so edits made on this
 * screen are discarded.
 */
package com.daltarex.app.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;

/**
 * Edits the shop address kept in preferences under SPConstrant.SHOPADDRESS; the shop settings
 * screen sends it on save.
 */
public class ShopAddressActivity extends BaseActivity {

	private EditText et_shop_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_address);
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
		et_shop_address = (EditText) findViewById(R.id.et_shop_address);

		String address = SPUtil.getString(this, SPConstrant.SHOPADDRESS);
		et_shop_address.setText(address);
		// Puts the cursor after the loaded text so typing appends. For example, a 12-character
		// address places the cursor at index 12.
		et_shop_address.setSelection(et_shop_address.getText().length());
		txt_title.setText("门店地址");
		imgbtn_left.setImageResource(R.drawable.fanhui);
		tv_button.setText("保存");

		rl_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String address = et_shop_address.getText().toString().trim();
				// There is no empty check here, so a blank field is stored as an empty string
				// under the same key.
				SPUtil.put(ShopAddressActivity.this, SPConstrant.SHOPADDRESS, address);
				finish();
			}
		});

		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaves without calling SPUtil.put, so the stored address stays as it was.
				finish();
			}
		});
	}
}
