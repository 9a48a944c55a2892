/*
 * Starts an HTTP request through a new StringRequestHelper on each call, after removing all
 * whitespace from the URL. The callback receives the result on the main thread.
 */
package com.daltarex.app.http;

import android.content.Context;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpRequestDAO {
	private static HttpRequestDAO mDao = null;

	public static HttpRequestDAO getInstance() {
		if (mDao == null) {
			mDao = new HttpRequestDAO();
		}
		return mDao;
	}

	public void request(String url, Map<String, String> param, Context context,
			IStringRequestCallback callback) {
		if (context != null) {
			StringRequestHelper helper = new StringRequestHelper(context);
			// The callback is set before the request starts so that a fast response still has a
			// callback to reach.
			helper.setIAsyncCallBack(callback);
			helper.request(replaceBlank(url), param);
		}
	}
	/**
	 * 去除回车符，制表符，空格
	 */
	public   static String replaceBlank(String str) {
		String dest = "";
		if (str!=null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}
}
