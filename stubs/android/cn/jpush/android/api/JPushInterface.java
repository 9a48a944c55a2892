// Stand-in for the JPush push SDK's JPushInterface, which no registry serves. The real one
// registers the device with JPush's servers and counts activity use; this one contacts nothing
// and only logs the calls.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	private static final String TAG = "JPushInterface";
	private static boolean debug;

	public static void setDebugMode(boolean debugMode) {
		debug = debugMode;
	}

	public static void init(Context context) {
		Log.i(TAG, "JPush stand-in: push is not available");
	}

	public static void onResume(Context context) {
		if (debug) {
			Log.d(TAG, "onResume " + context.getClass().getSimpleName());
		}
	}

	public static void onPause(Context context) {
		if (debug) {
			Log.d(TAG, "onPause " + context.getClass().getSimpleName());
		}
	}
}
