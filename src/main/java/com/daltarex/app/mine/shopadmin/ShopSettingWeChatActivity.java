/*
 * Edits the shop's WeChat ID stored through SPUtil under SPConstrant.SHOPWEIXIN. onCreate loads
 * the saved value into the edit field. The save area writes the trimmed text back under the same
 * key before finishing, whereas the back area finishes without writing.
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

public class ShopSettingWeChatActivity extends Activity{
	

	private EditText et_shop_weixin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_setting_weixin);
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		TextView tvButton = (TextView) findViewById(R.id.tv_button);
		et_shop_weixin = (EditText) findViewById(R.id.et_shop_weixin);
		View rl_button = findViewById(R.id.rl_button);
		String weixin = SPUtil.getString(EWifi.getMainActivity(), SPConstrant.SHOPWEIXIN);
		// the stored value may be the literal text "null"
		if("null".equals(weixin)){
			// In that case the field is left empty and no cursor position is set.
			et_shop_weixin.setText("");
		}else{
			et_shop_weixin.setText(weixin);//保存后的微信号
			// Moves the cursor to the end of the loaded text, e.g. index 6 for a six-character ID.
			et_shop_weixin.setSelection(weixin.length());
		}
		
		tvButton.setText("保存");
		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		tvTitle.setText("微信号");
		left.setBackgroundResource(R.drawable.fanhui);
		rl_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Whitespace is trimmed before storing, so an empty field saves an empty string
				// rather than the text "null".
				String weixinStr = et_shop_weixin.getText().toString().trim();
				SPUtil.put(EWifi.getMainActivity(), SPConstrant.SHOPWEIXIN, weixinStr);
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
