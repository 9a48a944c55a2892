/*
 * Holds one Android Context field; the class declares no methods.
 */
package com.daltarex.app.utils;

import android.content.Context;

public class CommTitleBarUtils {
	private Context context;
}
