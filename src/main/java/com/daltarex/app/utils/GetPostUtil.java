/*
 * Sends HTTP GET requests and keeps a session id in static state shared by all callers. sendGet
 * uses a plain URLConnection with no cookies and swallows every error. sendGet2 uses the Apache
 * client and sends the stored SESSIONID as a cookie. It refreshes that id from the response
 * cookies when a login URL returns 200. getCookie fetches a fixed endpoint under
 * ConfigUtils.getHost() for an id. It or a login call must run before other sendGet2 calls carry a
 * real session.
 */
package com.daltarex.app.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GetPostUtil {
	private static DefaultHttpClient client;
	/**
	 * Set by getCookie or a successful login through sendGet2, and read by every later sendGet2
	 * request.
	 */
	static String mSESSIONID;
	private static String urlName;
	public static String sendGet(String url, String param) {
		String result = "";
		BufferedReader in = null;
		try {
			// A null param sends the url as given; otherwise param is appended after a question
			// mark and must already be encoded, so url a and param x=1 give a?x=1.
			if (param == null) {
				urlName = url;
			} else {
				urlName = url + "?" + param;
			}
			URL realUrl = new URL(urlName);

			URLConnection connection = realUrl.openConnection();
			connection.setRequestProperty("accept", "*/*");
			connection.setRequestProperty("connection", "Keep-Alive");
			connection.setRequestProperty("Accept-Encoding", "gizp,deflate");
			connection.setRequestProperty("Accept-Language", "zh-cn");
			connection.setRequestProperty("User-Agent",
					"ltyc_dev/1.2CFNetwork/711.2.23 Darwin/14.0.0");
			connection.connect();

			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				// Each line gets a leading newline, so a two-line body a, b comes back as newline,
				// a, newline, b; callers may need to trim.
				result += "\n" + line;
			}
		} catch (Exception e) {
			// Any failure, such as a bad URL or a failed connection, is only printed, and the
			// method returns the text read so far, often an empty string.
			System.out.println("发送GET请求出现异常！" + e);
		}

		finally {
			// Closes the reader whether or not the read succeeded.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	public static String sendGet2(String url, String param)
			throws ClientProtocolException, IOException {
		System.out.println("sendGet2");
		String result = "";
		HttpGet httpGet = new HttpGet(param == null ? url : url + "?" + param);
		// 设置请求头信息（header）
		httpGet.setHeader("Accept", "*/*");
		httpGet.setHeader("Accept-Encoding", "gzip, deflate");
		httpGet.setHeader("Accept-Language", "zh-cn");
		httpGet.setHeader("User-Agent",
				"ltyc_dev/8 CFNetwork/711.2.23 Darwin/14.0.0");
		// Until a session id has been captured, string concatenation puts the text null after
		// SESSIONID=.
		httpGet.setHeader("Cookie", "SESSIONID=" + mSESSIONID);
		HttpResponse httpResponse = null; // 获取相应
		try {
			// A new client is made per call and kept in the static field so its cookie store can
			// be read below.
			client = new DefaultHttpClient();

			// Network and protocol errors are caught here, so they do not reach the caller;
			// httpResponse stays null and an empty string is returned.
			httpResponse = client.execute(httpGet);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (httpResponse != null) {

			// 对请求服务器状态进行判断，是否200，或者其他
			if ((httpResponse.getStatusLine() != null)
					&& (httpResponse.getStatusLine().getStatusCode() == 200)) {
				System.out.println("xxurl:" + url);

				// Only URLs containing login update the session id, and only on status 200 with a
				// cookie named SESSIONID present; otherwise the old id is kept.
				if (url.indexOf("login") != -1) {
					httpResponse.getEntity();
					BasicCookieStore mCookieStore = (BasicCookieStore) client
							.getCookieStore();
					List<Cookie> cookies = mCookieStore.getCookies();
					System.out.println("mSESSIONID.size:" + cookies.size());
					for (int i = 0; i < cookies.size(); i++) {
						if ("SESSIONID".equals(cookies.get(i).getName())) {
							mSESSIONID = cookies.get(i).getValue();
							System.out.println("mSESSIONID" + mSESSIONID);
							break;
						}
					}
				}
			}
			
			try {
				// The body is read for any status code, so error pages come back as text; a read
				// failure leaves result empty.
				result = EntityUtils.toString(httpResponse.getEntity());
			} catch (Exception e) {

			}
		}
		// These checks only log an empty body or the known server error texts; the result is
		// returned unchanged.
		if ("".equals(result)) {
			Log.d("GetPost", "result == ");
		} else if (result.indexOf("系统错误") != -1) {
			Log.d("GetPost", "系统错误");
		} else if (result.indexOf("页面不存在") != -1) {
			Log.d("GetPost", "页面不存在");
		}
		return result;
	}

	public static String getCookie() throws ClientProtocolException,
			IOException {

		// Unlike sendGet2, exceptions from this request reach the caller.
		HttpGet httpGet = new HttpGet(
				ConfigUtils.getHost() + "app/appinterface/getAppSygl/YOUR_APP_ID");
		System.out.println("getcookie");
		DefaultHttpClient httpClient = new DefaultHttpClient();

		HttpResponse httpResponse = httpClient.execute(httpGet);

		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			httpResponse.getEntity();
			BasicCookieStore mCookieStore = (BasicCookieStore) httpClient
					.getCookieStore();
			List<Cookie> cookies = mCookieStore.getCookies();
			System.out.println("mSESSIONID.size:" + cookies.size());
			// The first cookie's value is taken first, then replaced by the value of a cookie
			// named SESSIONID if one exists.
			mSESSIONID = cookies.get(0).getValue();
			System.out.println("mSESSIONID" + mSESSIONID);
			for (int i = 0; i < cookies.size(); i++) {
				if ("SESSIONID".equals(cookies.get(i).getName())) {
					mSESSIONID = cookies.get(i).getValue();
					System.out.println("mSESSIONID" + mSESSIONID);
					break;
				}
			}
		}
		// When the status is not 200, the id stored earlier is returned unchanged.
		return mSESSIONID;
	}
}
