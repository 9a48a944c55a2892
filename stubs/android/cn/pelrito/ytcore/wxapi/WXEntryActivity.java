// Stand-in for the YouTui share SDK's WXEntryActivity (package cn.pelrito.ytcore.wxapi), which no
// registry serves. The real one receives WeChat's answer after a share and closes; with no WeChat
// here there is nothing to receive, so it only closes.
package cn.pelrito.ytcore.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class WXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
