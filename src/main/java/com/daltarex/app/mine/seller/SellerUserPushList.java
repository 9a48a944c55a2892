/*
 * Static push-list screen. It sets the shared title bar's text and back icon and finishes when the
 * back area is tapped. Everything else on the screen comes from the seller_user_push_list layout.
 */
package com.daltarex.app.mine.seller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.R;

/**
 * 推送列表：发新信息还不能发送，所以这里只显示暂无推送记录
 */
public class SellerUserPushList extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_user_push_list);

		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		tvTitle.setText("推送列表");

		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		// The whole back area takes the tap, not only the icon.
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SellerUserPushList.this.finish();
			}
		});
	}

}
