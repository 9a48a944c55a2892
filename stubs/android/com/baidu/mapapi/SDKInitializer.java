// Stand-in for the Baidu map SDK's SDKInitializer, which no registry serves. The real one
// checks the API key with Baidu's server; this one contacts nothing and only notes the call.
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {

	public static void initialize(Context context) {
		Log.i("SDKInitializer", "Baidu map SDK stand-in: nothing to initialize");
	}
}
