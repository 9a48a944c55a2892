// Stand-in for the Pgyer SDK's PgyUpdateManager, which no registry serves. The real one asks
// Pgyer's servers for a newer build and offers it; this one contacts nothing and only logs the call.
package com.pgyersdk.update;

import android.app.Activity;
import android.util.Log;

public class PgyUpdateManager {

	public static void register(Activity activity) {
		Log.i("PgyUpdateManager", "Pgyer stand-in: no update check");
	}
}
