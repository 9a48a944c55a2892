// Stand-in for xUtils 2 (com.lidroid.xutils) BitmapUtils, which no registry serves.
// The app only constructs it (CompressImageUtils); it keeps nothing.
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {

	public BitmapUtils(Context context) {
	}
}
