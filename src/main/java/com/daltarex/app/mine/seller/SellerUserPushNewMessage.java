/*
 * Builds a screen for composing a new push message. It inflates the layout, fills a spinner with
 * push-mode choices from a string array resource, and wires a back row that closes the activity.
 * Choosing a spinner entry shows a short toast naming that entry. The entry is read from the same
 * array that feeds the adapter, so one position indexes both. The class registers as a
 * PullScrollView turn listener, and its onTurn callback has an empty body.
 */
package com.daltarex.app.mine.seller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.view.PullScrollView;

public class SellerUserPushNewMessage extends Activity implements
		PullScrollView.OnTurnListener {

	private PullScrollView mScrollView;
	private ImageView mHeadImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seller_new_message);
		
		TextView tvTitle = (TextView) findViewById(R.id.txt_title);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_button);
		
		Spinner pushUserMode = (Spinner) findViewById(R.id.spinner_user_push_mode);
		
		// Declared final so the anonymous selection listener below can read it. Because the same
		// array backs the adapter, every position the spinner reports is a valid index into
		// modeItems.
		final String[] modeItems = this.getResources().getStringArray(R.array.spinner_push_user_mode);
		
		ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, modeItems);
		modeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		pushUserMode.setAdapter(modeAdapter);

		// A Spinner also reports its initial selection after layout, so the toast for the first
		// entry can appear when the screen opens, before any tap.
		pushUserMode
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						// The toast is shown through EWifi.getMainActivity() rather than this
						// activity.
						Toast.makeText(EWifi.getMainActivity(),
								"您点击了" + modeItems[position], Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		
		tvTitle.setText("新建推送");
		
		ImageButton left = (ImageButton) findViewById(R.id.imgbtn_left);
		RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
		left.setBackgroundResource(R.drawable.fanhui);
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SellerUserPushNewMessage.this.finish();
			}
		});
	}
	
	
	@Override
	public void onTurn() {
	}

}
