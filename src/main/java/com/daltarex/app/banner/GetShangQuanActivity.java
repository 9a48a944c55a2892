/*
 * Displays the get_shangquan_dialog layout as this activity's content.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.daltarex.app.R;

public class GetShangQuanActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_shangquan_dialog);
		
		ListView lv_get_shangquan=(ListView) findViewById(R.id.lv_get_shangquan);
		
	}

}
