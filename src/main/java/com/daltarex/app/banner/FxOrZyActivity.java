/*
 * A dialog-style chooser built on the exit_dialog layout, with two options and a close icon. One
 * shared click listener routes by view id, and each branch finishes this activity after acting. A
 * touch that reaches the activity itself also closes it.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.daltarex.app.R;
import com.daltarex.app.mall.MoreActivityTwo;

public class FxOrZyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_dialog);
		
		ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
		View ll_fx = findViewById(R.id.ll_fx);//分享
		View ll_zy = findViewById(R.id.ll_zy);
		
		View.OnClickListener ocl = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_close:
					finish();
					break;
				case R.id.ll_fx:
					Intent intent = new Intent(FxOrZyActivity.this,MoreActivityTwo.class);
					// The flag is passed as the String "true", not a boolean, so the receiving
					// activity has to read it as a String.
					intent.putExtra("isFromFxOrZyActivity", "true");
					startActivity(intent);
					finish();
					break;
				case R.id.ll_zy:
					startActivity(new Intent(FxOrZyActivity.this,AddGoodActivity.class));
					finish();
					break;
				}
			}
		};
		iv_close.setOnClickListener(ocl);
		ll_fx.setOnClickListener(ocl);
		ll_zy.setOnClickListener(ocl);
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This runs only for touches that no child view consumed, for example taps outside the
		// option rows; it closes the chooser.
		finish();
		return true;
	}
}
