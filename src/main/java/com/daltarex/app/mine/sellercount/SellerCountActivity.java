/*
 * Shows a shop QR code screen with a back row and a save-to-phone row. Tapping the save row shows
 * a toast naming a file path. The path is built from the external storage directory and the
 * current time.
 */
package com.daltarex.app.mine.sellercount;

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

public class SellerCountActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_qr_code);
		
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		LinearLayout saveToMobile = (LinearLayout) findViewById(R.id.ll_save_to_mobile);
		
		saveToMobile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The file name is System.currentTimeMillis() read at tap time, so each tap gives
				// a different name. For example, a value of 1234 makes the message end in
				// "/1234.jpg" after the storage directory path.
				Toast.makeText(SellerCountActivity.this, "已保存至" + Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg", Toast.LENGTH_SHORT).show();
			}
		});
		
		((TextView)findViewById(R.id.txt_title)).setText("二维码");
		
		left.setBackgroundResource(R.drawable.fanhui);
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SellerCountActivity.this.finish();
			}
		});
	}
}
