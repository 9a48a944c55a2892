/*
 * Shows the message top-up screen. It inflates a shared account layout, sets the title and the
 * action button's label, and makes the back row finish the activity. onTurn is required by
 * PullScrollView.OnTurnListener and has an empty body.
 */
package com.daltarex.app.mine.seller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.view.PullScrollView;

public class SellerUserPushPay extends Activity implements PullScrollView.OnTurnListener {

	private PullScrollView mScrollView;
	private ImageView mHeadImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_message_account);

		TextView tvTitle = (TextView) findViewById(R.id.txt_title);

		// tv_button is the label inside the rl_button row, and only its text is set here.
		TextView tvButton = (TextView) findViewById(R.id.tv_button);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_button);

		tvButton.setText("充值");
		tvTitle.setText("消息充值");

		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		// Tapping the back row finishes this activity, which returns the user to the screen
		// beneath it on the back stack.
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SellerUserPushPay.this.finish();
			}
		});
	}

	@Override
	public void onTurn() {
	}

}
