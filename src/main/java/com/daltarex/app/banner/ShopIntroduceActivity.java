/*
 * Shows a block of text passed in the launching Intent's "jieshao" extra and picks the title from
 * that text; the back row just finishes. The text is read once in onCreate and is never saved.
 */
package com.daltarex.app.banner;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltarex.app.BaseActivity;
import com.daltarex.app.R;

public class ShopIntroduceActivity extends BaseActivity {

	private String text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_introduce);

		ImageView imgbtn_left = (ImageView) findViewById(R.id.imgbtn_left);
		imgbtn_left.setImageResource(R.drawable.fanhui);
		View rl_back = findViewById(R.id.rl_back);
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		TextView tv_shop_introduce = (TextView) findViewById(R.id.tv_shop_introduce);

		Intent intent = getIntent();

		// A missing extra becomes the empty string, so the equals check below never receives null.
		if (intent.getStringExtra("jieshao") != null) {
			text = intent.getStringExtra("jieshao");
		} else {
			text = "";
		}

		tv_shop_introduce.setText(text);
		// Only an exact match of this literal switches the title and centres the text; any other
		// value, including the empty string, takes the else branch.
		if (text.equals("暂无店铺评价")) {
			txt_title.setText("店铺评价");
			tv_shop_introduce.setGravity(Gravity.CENTER);
		} else {
			txt_title.setText("店铺介绍");
		}

		rl_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
