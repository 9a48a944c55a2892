// Stand-in for the JPush push SDK's JPushInterface, which no registry serves. The real one
// registers the device with JPush's servers and counts activity use; this one contacts nothing
// and only logs init.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	public static void setDebugMode(boolean debugMode) {
	}

	public static void init(Context context) {
		Log.i("JPushInterface", "JPush stand-in: push is not available");
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
