/*
 * Shows the shop QR-code screen from the shop_qr_code layout, with the same steps as
 * ShopQrActivity. onCreate wires two click targets. The save row shows a short toast naming a path
 * under the external storage directory, and the back area finishes the Activity.
 */
package com.daltarex.app.mine.shopadmin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.R;

public class SellerCountActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_qr_code);
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		LinearLayout save = (LinearLayout) findViewById(R.id.ll_save_to_mobile);
		
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The message is built at click time, so each tap yields a new name; with a
				// storage directory of /sdcard and a clock of 123456 ms it reads
				// 已保存至/sdcard/123456.jpg.
				Toast.makeText(SellerCountActivity.this, "已保存至"+Environment
						.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg", Toast.LENGTH_SHORT).show();
				
			}
		});
		
		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		tvTitle.setText("二维码");
		left.setBackgroundResource(R.drawable.fanhui);
		rlBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SellerCountActivity.this.finish();
				
			}
		});
		
	}
	


}
