/*
 * Edits the shop name stored through SPUtil under SPConstrant.SHOPNAME. onCreate loads the saved
 * value into the edit field and wires two exits. The save area writes the trimmed text back under
 * the same key and finishes, while the back area finishes without writing.
 */
package com.daltarex.app.mine.shopadmin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.constant.SPConstrant;
import com.daltarex.app.utils.SPUtil;

public class ShopSettingNameActivity extends Activity{
	

	/**
	 * Kept as a field so the save listener can read the current text at click time.
	 */
	private EditText et_shop_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_setting_name);
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		TextView tvButton = (TextView) findViewById(R.id.tv_button);
		View rl_button = findViewById(R.id.rl_button);
		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		et_shop_name = (EditText) findViewById(R.id.et_shop_name);
		tvTitle.setText("店铺名称");
		tvButton.setText("保存");
		String name = SPUtil.getString(EWifi.getMainActivity(), SPConstrant.SHOPNAME);
		
		et_shop_name.setText(name );//保存后的名字
		// Places the cursor after the last character, e.g. a saved five-character name gives
		// selection index 5.
		et_shop_name.setSelection(name.length());
		left.setBackgroundResource(R.drawable.fanhui);
		rl_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// trim() drops surrounding whitespace, so "  Shop A " is stored as "Shop A" and a
				// blank field as an empty string.
				String nameStr = et_shop_name.getText().toString().trim();
				SPUtil.put(EWifi.getMainActivity(), SPConstrant.SHOPNAME, nameStr);
				finish();
			}
		});
		rlBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
