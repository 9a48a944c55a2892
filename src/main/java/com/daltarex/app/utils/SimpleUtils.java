/*
 * Small helpers: a toString that tolerates null, screen width in pixels, lowercase hex encoding of
 * bytes, and window dimming through the window's alpha attribute.
 */
package com.daltarex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class SimpleUtils {

	/**
	 * null得到null，其他对象得到toString()
	 */
	public static String objectToString(Object obj) {
		return obj == null ? null : obj.toString();
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 字节数组转成十六进制字符串，每个字节两位，例如{0x0f, 0xa0}得到"0fa0"
	 */
	public static String byte2hex(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xff turns a negative byte such as -96 into 160, so the result is "a0"
			// rather than the sign-extended "ffffffa0".
			String hex = Integer.toHexString(b[i] & 0xff);
			// A single-digit value such as 15 gives "f", so a leading zero keeps every byte at two
			// characters.
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	/**
	 * 设置界面背景的透明度，弹窗时变暗，1为恢复
	 */
	public static void backgroundAlpha(Activity activity, float bgAlpha) {
		// The alpha applies to the whole window and takes effect only once setAttributes is
		// called.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}
}
