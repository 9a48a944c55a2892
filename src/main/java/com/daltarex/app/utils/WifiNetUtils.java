/*
 * Network helpers. They read the active connection from ConnectivityManager to report availability
 * and type, and find the first non-loopback IPv4 address across all interfaces. They also run a
 * blocking Commons HttpClient GET that releases its connection in every case. Failures come back
 * as false, -1 or an empty string instead of exceptions.
 */
package com.daltarex.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class WifiNetUtils {

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean isNetAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// Being connected is also required, so a network that exists but is still connecting
		// counts as unavailable.
		return info != null && info.isAvailable() && info.isConnected();
	}

	/**
	 * 当前网络类型（ConnectivityManager.TYPE_WIFI等），没有网络时为-1
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info == null ? -1 : info.getType();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and a missing active network both yield null, which the callers above
		// turn into false or -1.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * 本机的IPv4地址（不含回环地址），没有时为""
	 */
	public static String getipv4() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						// Returns the first match in enumeration order, so on a device with
						// several interfaces the result depends on that order.
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 同步GET请求，返回页面内容；请求失败时返回""（不返回null）
	 */
	public static String http_get(String url, NameValuePair[] params) {
		GetMethod get = null;
		try {
			get = new GetMethod(url);
			if (params != null) {
				get.setQueryString(params);
			}
			new HttpClient().executeMethod(get);
			String body = get.getResponseBodyAsString();
			return body == null ? "" : body;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (get != null) {
				// Runs on both success and failure, so the connection is released even when
				// reading the body throws.
				get.releaseConnection();
			}
		}
	}
}
