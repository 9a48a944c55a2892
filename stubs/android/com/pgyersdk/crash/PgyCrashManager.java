// Stand-in for the Pgyer SDK's PgyCrashManager, which no registry serves. The real one uploads
// crash reports to Pgyer's servers; this one contacts nothing and only logs the call.
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {

	public static void register(Context context) {
		Log.i("PgyCrashManager", "Pgyer stand-in: crash reports are not uploaded");
	}
}
