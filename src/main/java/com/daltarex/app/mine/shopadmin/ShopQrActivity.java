/*
 * Shows the shop QR-code screen from the shop_qr_code layout. onCreate sets the header title and
 * back icon and wires two click targets. The save row shows a short toast naming a path under the
 * external storage directory, and the back area finishes this Activity.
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

public class ShopQrActivity extends Activity{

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
				// The path joins getExternalStorageDirectory(), "/", System.currentTimeMillis()
				// and ".jpg" at the moment of the click, so two taps a second apart show different
				// names.
				Toast.makeText(ShopQrActivity.this, "已保存至"+Environment
						.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg", Toast.LENGTH_SHORT).show();
				
			}
		});
		
		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		tvTitle.setText("二维码");
		left.setBackgroundResource(R.drawable.fanhui);
		rlBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShopQrActivity.this.finish();
				
			}
		});
		
	}
	


}
