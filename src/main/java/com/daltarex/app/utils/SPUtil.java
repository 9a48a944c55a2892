/*
 * Wraps the private "config" preferences file. put chooses the typed setter from the runtime class
 * of the value and commits. The getters return fixed defaults when a key is missing.
 */
package com.daltarex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写SharedPreferences文件"config"，其他代码也直接按同样的键读写这个文件
 */
public class SPUtil {
	public static final String FILE_NAME = "config";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 按值的类型保存：String、int、boolean，其他类型存为字符串
	 */
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getSp(context).edit();
		// Values that are neither Integer nor Boolean are stored as strings: a Long 5L becomes
		// "5", and null becomes "null".
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	/**
	 * 没有保存过时返回""
	 */
	public static String getString(Context context, String key) {
		return getSp(context).getString(key, "");
	}

	/**
	 * 没有保存过时返回0
	 */
	public static int getInt(Context context, String key) {
		return getSp(context).getInt(key, 0);
	}

	/**
	 * 没有保存过时返回false
	 */
	public static boolean getBoolean(Context context, String key) {
		return getSp(context).getBoolean(key, false);
	}
}
