// Stand-in for xUtils 2 (com.lidroid.xutils) BitmapUtils, which no registry serves.
// The app only constructs it (CompressImageUtils); it keeps the application context.
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {

	private final Context context;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}
}
