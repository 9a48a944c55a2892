// Stand-in for Tencent Bugly's CrashReport, which no registry serves. The real one uploads
// crash reports to Bugly's servers; this one contacts nothing and only logs the call.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean isDebug) {
		Log.i("CrashReport", "Bugly stand-in: crash reports are not uploaded");
	}
}
