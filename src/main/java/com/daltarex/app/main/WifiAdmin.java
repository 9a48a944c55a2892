/*
 * Wraps the system WifiManager taken from the given Context: switching the radio, scanning,
 * reading the current connection, building and removing saved network configurations, and holding
 * a wifi lock. Most getters refresh the cached wifiInfo from getConnectionInfo before reading it.
 * getWifiInfo returns whatever was cached last, and disconnectWifi clears that cache to null.
 * creatWifiLock has to be called before acquireWifiLock or releaseWifiLock, since both use the
 * lock it stores. createWifiInfo only builds a configuration; addNetwork is what registers and
 * enables one.
 */
package com.daltarex.app.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 对wifi进行管理
 */
public class WifiAdmin {

	private static final String TAG = "WifiAdmin";

	private WifiManager wifiManager;

	private WifiInfo wifiInfo;

	private List<WifiConfiguration> wifiConfiguration;

	private WifiManager.WifiLock wifiLock;

	public WifiAdmin(Context context) {
		// 获取系统wifi管理
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// 获取wifi连接信息
		wifiInfo = wifiManager.getConnectionInfo();
	}

	/**
	 * 打开wifi网卡
	 */
	public void openWifiCard() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	/**
	 * 关闭wifi网卡
	 */
	public void closeWifiCard() {
		if (wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(false);
		}
	}

	/**
	 * 查询网卡是否打开
	 */
	public void checkNetCardState() {
		// Only logs the state; getWifiState is read again for each comparison.
		if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLING) {
			Log.i(TAG, "网卡正在关闭");
		} else if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
			Log.i(TAG, "网卡已经关闭");
		} else if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
			Log.i(TAG, "网卡正在打开");
		} else if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
			Log.i(TAG, "网卡已经打开");
		} else {
			Log.i(TAG, "没有获取到状态-_-");
		}
	}

	/**
	 * 扫描wifi热点
	 */
	public List<ScanResult> scan() {
		// startScan only requests a scan, so getScanResults returns the results of the latest
		// completed scan, which may predate this request.
		wifiManager.startScan();
		List<ScanResult> listResult = wifiManager.getScanResults();
		if (listResult != null) {
			Log.i(TAG, "当前区域存在无线网络，请查看扫描结果");
		} else {
			Log.i(TAG, "当前区域没有无线网络");
		}
		return listResult;
	}

	public List<ScanResult> getScanResult() {
		List<ScanResult> listResult = scan();

		if (listResult != null) {
			// Sorts the list in place by ascending level; with dBm values -80 and -50, -80 - (-50)
			// = -30 puts the weaker -80 first.
			Collections.sort(listResult, new Comparator<ScanResult>() {
				@Override
				public int compare(ScanResult lhs, ScanResult rhs) {
					return lhs.level - rhs.level;
				}
			});
		}
		return listResult;
	}

	/**
	 * 获取当前连接信息并打印
	 */
	public void connect() {
		wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			Log.d("wifiInfo", wifiInfo.toString());
			Log.d("SSID", wifiInfo.getSSID());
		}
	}

	/**
	 * 断开当前连接的网络
	 */
	public void disconnectWifi() {
		// With no connection info the id is 0, and that id is passed to disableNetwork. The cached
		// wifiInfo is then cleared, so getWifiInfo returns null until another getter refreshes it.
		int netId = getNetworkId();
		wifiManager.disableNetwork(netId);
		wifiManager.disconnect();
		wifiInfo = null;
	}

	/**
	 * 检查网络是否可用
	 */
	public void checkNetWorkState() {
		wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			Log.i(TAG, "网络正常工作");
		} else {
			Log.i(TAG, "网络已断开");
		}
	}

	/**
	 * 得到网络ID
	 * 
	 * @return
	 */
	public int getNetworkId() {
		wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo == null ? 0 : wifiInfo.getNetworkId();
	}

	/**
	 * 得到IP地址
	 * 
	 * @return
	 */
	public int getIPAddress() {
		wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo == null ? 0 : wifiInfo.getIpAddress();
	}

	/**
	 * 得到MAC地址
	 * 
	 * @return
	 */
	public String getMacAddress() {
		wifiInfo = wifiManager.getConnectionInfo();
		// Returns the literal string "NULL", not null, when there is no connection info; getBSSID
		// and getSSID do the same.
		return wifiInfo == null ? "NULL" : wifiInfo.getMacAddress();
	}

	/**
	 * 得到连接的速度
	 * 
	 * @return
	 */
	public int getLinkSpeed() {
		wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo == null ? 0 : wifiInfo.getLinkSpeed();
	}

	/**
	 * Get the gateway address
	 * 
	 * @return String representing the IP address of the gateway
	 */
	public String getGatewayAddress() {
		DhcpInfo dhcp = wifiManager.getDhcpInfo();
		// The gateway int is widened to long; long2ip masks only the low 32 bits, so a negative
		// value still decodes.
		return long2ip(dhcp.gateway);
	}

	/**
	 * 请求wifi锁，以免挂机wifi中断
	 */
	public void acquireWifiLock() {
		// Uses the lock stored by creatWifiLock, which must already have run.
		wifiLock.acquire();
	}

	/**
	 * 释放请求锁
	 */
	public void releaseWifiLock() {
		// Releasing only when held means a second call, or one with no prior acquire, does
		// nothing.
		if (wifiLock.isHeld()) {
			wifiLock.release();
		}
	}

	/**
	 * 创建wifilock锁
	 */
	public void creatWifiLock() {
		wifiLock = wifiManager.createWifiLock("Test");
	}

	/**
	 * 得到wifi配置 表
	 * 
	 * @return
	 */
	public List<WifiConfiguration> getConfiguration() {
		return wifiConfiguration;
	}

	/**
	 * 将当前配置好的网络连接起来
	 * 
	 * @param index
	 */

	public void connectConfiguration(int index) {

		// An index at or past the list size is ignored; the chosen network is enabled with the
		// other networks disabled.
		if (index < wifiConfiguration.size()) {
			wifiManager.enableNetwork(wifiConfiguration.get(index).networkId,
					true);
		}
	}

	public String getBSSID() {
		wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo == null ? "NULL" : wifiInfo.getBSSID();
	}

	public String getSSID() {
		wifiInfo = wifiManager.getConnectionInfo();
		// Saved SSIDs come quoted, so a stored value of "Home" with its quotes becomes the bare
		// name Home.
		return wifiInfo == null ? "NULL" : wifiInfo.getSSID().replace("\"", "");
	}

	public WifiInfo getWifiInfo() {
		return wifiInfo;
	}

	public int addNetwork(WifiConfiguration wcg) {
		int wcgID = wifiManager.addNetwork(wcg);
		// The id from addNetwork is enabled straight away, with other networks disabled, and then
		// returned.
		wifiManager.enableNetwork(wcgID, true);
		return wcgID;
	}

	public int getSecurity(String wifi_type) {
		int type = 0;
		// The mixed check comes first because a mixed capabilities string also contains
		// "WPA2-PSK". "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" gives 1, "[WPA2-PSK-CCMP][ESS]" gives 2
		// and "[ESS]" gives 0.
		if (wifi_type.contains("WPA-PSK") && wifi_type.contains("WPA2-PSK")) {
			// WPA和WPA2混合模式
			type = 1;
		} else if (wifi_type.contains("WPA2-PSK")) {
			// WPA2
			type = 2;
		} else if (wifi_type.contains("WPA-PSK")) {
			// WPA
			type = 4;
		} else if (wifi_type.contains("WEP")) {
			// WEP
			type = 3;
		} else {
			// 无密码
			type = 0;
		}
		return type;
	}

	public WifiConfiguration isExsits(String SSID) {
		List<WifiConfiguration> existingConfigs = wifiManager
				.getConfiguredNetworks();
		WifiConfiguration existingConfig = null;
		for (Iterator<WifiConfiguration> iterator = existingConfigs.iterator(); iterator
				.hasNext();) {
			existingConfig = iterator.next();
			// Saved SSIDs carry quotes, so they are stripped before comparing with the bare name;
			// the first match is returned, and null when none matches.
			if (existingConfig.SSID.replace("\"", "").equals(SSID)) {
				return existingConfig;
			}
		}
		return null;
	}

	public boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return mWifi.isConnected();
	}

	public WifiConfiguration createWifiInfo(String SSID, String Password,
			int Type) {
		WifiConfiguration config = new WifiConfiguration();
		config.allowedAuthAlgorithms.clear();
		config.allowedGroupCiphers.clear();
		config.allowedKeyManagement.clear();
		config.allowedPairwiseCiphers.clear();
		config.allowedProtocols.clear();

		// The SSID is wrapped in quotes as WifiConfiguration expects for a plain name, so Home
		// becomes "Home" with its quotes.
		config.SSID = "\"" + SSID + "\"";
		// A saved network whose bare name equals the SSID argument is removed before the new
		// configuration is built.
		WifiConfiguration tempConfig = this.isExsits(SSID);
		if (tempConfig != null) {
			Log.e("asd", "removeNetwork  ===" + tempConfig.networkId);
			wifiManager.removeNetwork(tempConfig.networkId);
		}

		// 分为三种情况：0用wep加密 1用wpa加密 2没有密码
		if (Type == 0) // WIFICIPHER_WEP
		{
			config.hiddenSSID = true;
			// The WEP key is quoted as an ASCII key and sent from slot 0, with shared-key
			// authentication and no key management.
			config.wepKeys[0] = "\"" + Password + "\"";
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);

			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.wepTxKeyIndex = 0;
		}
		if (Type == 1) // WIFICIPHER_WPA
		{
			// The pre-shared key is quoted as a passphrase; WPA_PSK is allowed with both TKIP and
			// CCMP as group and pairwise ciphers.
			config.preSharedKey = "\"" + Password + "\"";
			config.hiddenSSID = true;
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			config.status = WifiConfiguration.Status.ENABLED;
		}
		if (Type == 2) // WIFICIPHER_NOPASS
		{
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.wepTxKeyIndex = 0;
		}
		// Any Type other than 0, 1 or 2 returns a configuration carrying only the quoted SSID,
		// with all allowed sets cleared.
		return config;
	}

	// 忽略之前的WIFI
	public void removeConfig(String SSID) {
		WifiConfiguration tempConfig = this.isExsits(SSID);
		if (tempConfig != null) {
			wifiManager.removeNetwork(tempConfig.networkId);
		}
	}

	public int getWifiState() {
		return wifiManager.getWifiState();
	}

	/**
	 * Reads the lowest byte first, matching the little-endian order Android uses for these
	 * addresses: 0x0101A8C0 gives 192.168.1.1.
	 */
	private String long2ip(long ip) {
		StringBuffer sb = new StringBuffer();
		sb.append(String.valueOf((int) (ip & 0xff)));
		sb.append('.');
		sb.append(String.valueOf((int) ((ip >> 8) & 0xff)));
		sb.append('.');
		sb.append(String.valueOf((int) ((ip >> 16) & 0xff)));
		sb.append('.');
		sb.append(String.valueOf((int) ((ip >> 24) & 0xff)));
		return sb.toString();
	}
}
