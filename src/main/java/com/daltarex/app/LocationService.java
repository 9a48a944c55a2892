/*
 * Runs a repeating location client for as long as the service is started. Each usable fix is
 * stored as latitude and longitude in EWifi. The first reported city is saved under
 * "current_city", but only while that key is still empty. The recommended list adapter is then
 * refreshed so distances use the new position. onBind returns null, so the service can only be
 * started, not bound.
 */
package com.daltarex.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daltarex.app.utils.SPUtil;

/**
 * 后台定位：把定位结果存到EWifi（经纬度），还没选过城市时存到SPUtil的"current_city"（商城显示的当前城市）
 */
public class LocationService extends Service {
	private LocationClient mLocClient;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");// 设置坐标系类型
		// The span is in milliseconds, so the listener is called about once a second while the
		// client runs.
		option.setScanSpan(1000);// 设置扫描间隔
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.registerLocationListener(new MyLocationListenner());
		mLocClient.start();
	}

	@Override
	public void onDestroy() {
		// Stopping the client here ends the repeated callbacks once the service is destroyed.
		mLocClient.stop();
		super.onDestroy();
	}

	/**
	 * 有定位结果时把经纬度存到EWifi并返回true，没有定位结果时返回false
	 */
	public static boolean saveFix(BDLocation location) {
		// 4.9E-324 表示没有定位结果
		if (location == null
				|| String.valueOf(location.getLatitude()).equals("4.9E-324"))
			return false;
		EWifi.setLatitude(location.getLatitude());
		EWifi.setLongitude(location.getLongitude());
		return true;
	}

	public class MyLocationListenner implements BDLocationListener {
		public void onReceiveLocation(BDLocation location) {
			// When there is no fix, neither the city nor the adapter is touched.
			if (!saveFix(location))
				return;
			// 用户在选择城市页选过的城市不被定位覆盖
			if (location.getCity() != null && SPUtil.getString(getApplicationContext(), "current_city").equals("")) {
				SPUtil.put(getApplicationContext(), "current_city", location.getCity());
			}
			// 推荐商家列表按新位置重算距离
			if (EWifi.getApp().getLvAdapter() != null) {
				// This runs on every accepted fix, so the list redraws about once a second while
				// it is shown.
				EWifi.getApp().getLvAdapter().notifyDataSetChanged();
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
