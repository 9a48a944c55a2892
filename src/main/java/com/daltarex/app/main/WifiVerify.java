/*
 * Reports a network the user has just joined to the server, filed under the logged-in user.
 * addWifi reads the user id from preferences and skips placeholder SSIDs. It then posts the uid,
 * the SSID (sent both as ssid and as wifi name) and the BSSID from WifiAdmin to the configured
 * base URL plus the add-wifi action.
 */
package com.daltarex.app.main;

import android.app.Activity;
import android.text.TextUtils;

import com.daltarex.app.constant.WebConstant;
import com.daltarex.app.utils.ConfigUtils;
import com.daltarex.app.utils.SPUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;

/**
 * 是否连上指定WIFI：把当前连上的WIFI记入登录用户的WIFI历史记录（WebConstant.action_addwifi）
 */
public class WifiVerify {

	/**
	 * @param act
	 * @param ssid
	 *            已连接WIFI的名称（不带引号）
	 */
	public void addWifi(Activity act, String ssid) {
		// SPUtil.getInt returns 0 when no id is stored, so 0 stands for no logged-in user.
		int uid = SPUtil.getInt(act, "uuid");
		// 未登录或没有连上WIFI时不记录
		if (uid == 0 || TextUtils.isEmpty(ssid) || "NULL".equals(ssid) || "<unknown ssid>".equals(ssid)) {
			return;
		}
		try {
			String reqUrl = ConfigUtils.getInstance(act).getAttrValue("URL") + WebConstant.action_addwifi;
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put(WebConstant.WEB_ATTR_UID, uid);
			params.put(WebConstant.WEB_ATTR_SSID, ssid);
			params.put(WebConstant.WEB_ATTR_WIFINAME, ssid);
			params.put(WebConstant.WEB_ATTR_MAC, new WifiAdmin(act).getBSSID());
			// The reply is not inspected, so a failed upload goes unnoticed here.
			client.post(reqUrl, params, new JsonHttpResponseHandler());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
