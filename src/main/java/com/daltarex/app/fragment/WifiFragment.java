/*
 * Shows nearby Wi-Fi access points in an expandable list split into three groups, driven by system
 * Wi-Fi broadcasts and by explicit loads. loadData reads the scan results and joins their BSSIDs
 * into one comma-separated string. It then either posts that string to a remote service or looks
 * it up in the local database. Both paths end in refreshData, which files each scan result under
 * share, alliance or ordinary by the type of its matching record, then rebuilds the adapter. The
 * receiver registered in onCreate and unregistered in onDestroy reloads the list when Wi-Fi turns
 * on or a network connects, and the static currentSsid and isCheckedEWifi carry state across
 * refreshes.
 */
package com.daltarex.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.adapter.WifiListAdapter;
import com.daltarex.app.bean.WifiEntity;
import com.daltarex.app.database.WifiDbHelper;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.main.PopupWinManager;
import com.daltarex.app.main.WifiAdmin;
import com.daltarex.app.main.WifiVerify;
import com.daltarex.app.utils.ConfigUtils;
import com.daltarex.app.utils.WifiNetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索WIFI
 */
public class WifiFragment extends Fragment implements OnClickListener {

	/**
	 * Holds the SSID from WifiAdmin after a CONNECTED network broadcast, and an empty string after
	 * Wi-Fi is disabled or the network leaves the CONNECTED state; being static, every instance
	 * and other classes see one value.
	 */
	public static String currentSsid;
	/**
	 * Set once checkEWifi finds the connected SSID outside the share list; each CONNECTED
	 * broadcast clears it so the following refresh checks again.
	 */
	private static boolean isCheckedEWifi = false;

	private TextView titleLabel;
	private ProgressBar loadingBar;
	private ImageView emptyLoadImgView, wifiMapImgView;
	private ExpandableListView wifiListView;
	private WifiAdmin wifiAdmin;
	private WifiListAdapter adapter;
	/**
	 * Reused across loads: refreshData clears and refills these same lists, and each map handed to
	 * an adapter points at them.
	 */
	private ArrayList<ScanResult> allianceList, shareList, ordinaryList;
	private BroadcastReceiver receiver;
	private AlertDialog alertDialog;
	private View emptyLayout;
	private ImageButton emptyButton;
	private ImageView filllistImgView;
	private Animation anim;
	private LayoutInflater inflater;
	private MainActivity act;
	private PopupWinManager popupWinManager;
	/**
	 * Keys are the three group titles from string resources; values are the three lists above.
	 */
	private Map<String, ArrayList<ScanResult>> dataMap;
	private WifiDbHelper wifiDbHelper;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainActivity or this cast throws; act is later used by the receiver,
		// adapters and popups.
		act = (MainActivity) activity;
		popupWinManager = new PopupWinManager(act);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		// 系统状态监听
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// onReceive acts only on the Wi-Fi state and network state actions; the other actions
		// registered here reach it but match neither check.
		filter.addAction("com.mingen.ewifi.REFRESH_WIFI");
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);

		// Uses wifiListView and wifiAdmin, which are assigned in onViewCreated.
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {// 打开，关闭状态改变
					// A missing extra falls back to DISABLED, which takes the clearing branch
					// below.
					int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
							WifiManager.WIFI_STATE_DISABLED);
					switch (wifistate) {
					case WifiManager.WIFI_STATE_DISABLED: // 关闭

						EWifi.isWifiOpened = false;
						currentSsid = "";
						// An adapter built with a null map lets the empty view with the open-Wi-Fi
						// button show.
						adapter = new WifiListAdapter(act, null);
						wifiListView.setAdapter(adapter);
						Log.e("asd", "WifiManager.WIFI_STATE_DISABLED ");
						break;
					case WifiManager.WIFI_STATE_DISABLING: // 正在关闭
						Log.e("asd", "WifiManager.WIFI_STATE_DISABLING");
						break;
					case WifiManager.WIFI_STATE_ENABLED: // 打开
						EWifi.isWifiOpened = true;
						loadData();
						Log.e("asd", "WifiManager.WIFI_STATE_ENABLED");
						break;
					case WifiManager.WIFI_STATE_ENABLING: // 正在打开
						Log.e("asd", "WifiManager.WIFI_STATE_ENABLING");
						break;
					case WifiManager.WIFI_STATE_UNKNOWN: // 未知
						Log.e("asd", " WifiManager.WIFI_STATE_UNKNOWN");
						break;
					}
				}

				if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {// 其实这里的监听跟信号没关系，是网络状态改变
					System.out.println("网络状态改变");
					NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
					// Resetting isCheckedEWifi here makes the reload that follows run checkEWifi
					// against the newly connected SSID.
					if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
						currentSsid = wifiAdmin.getSSID();
						isCheckedEWifi = false;
						loadData();
					} else if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
						currentSsid = "";
					} else {
						currentSsid = "";
					}
				}
			}
		};

		// Registered on the activity, so the receiver lives from onCreate until onDestroy,
		// independent of the fragment's view.
		act.registerReceiver(receiver, filter);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		this.inflater = inflater;
		// 获取WIFI保存的对象
		wifiDbHelper = WifiDbHelper.getInstance(getActivity());
		return inflater.inflate(R.layout.fragment_wifi2, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadingBar = (ProgressBar) view.findViewById(R.id.loading_progressbar);
		titleLabel = (TextView) view.findViewById(R.id.title_label);

		allianceList = new ArrayList<ScanResult>();
		shareList = new ArrayList<ScanResult>();
		ordinaryList = new ArrayList<ScanResult>();

		wifiListView = (ExpandableListView) view.findViewById(R.id.wifi_listview);
		// Inflated without a parent, then added to the list's parent so setEmptyView can show it
		// in place of the list.
		emptyLayout = inflater.inflate(R.layout.inflate_net_disable, null);// 加载到LISTVIEW中
		emptyButton = (ImageButton) emptyLayout.findViewById(R.id.open_wifi_imgbtn);
		emptyButton.setOnClickListener(openWifiListener);
		emptyLoadImgView = (ImageView) emptyLayout.findViewById(R.id.wifi_loading_imgview);
		((ViewGroup) wifiListView.getParent()).addView(emptyLayout);
		wifiListView.setEmptyView(emptyLayout);

		anim = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_loading);// 加载动画
		wifiAdmin = new WifiAdmin(act);

		wifiListView.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				// Group 0 holds share hotspots (type 1), group 1 alliance (type 2) and group 2
				// ordinary (type 0); refreshData expands groups by the same indexes.
				int wifiType = 0;
				switch (groupPosition) {
				case 0:
					wifiType = 1;
					break;
				case 1:
					wifiType = 2;
					break;
				case 2:
					wifiType = 0;
					break;
				}
				EWifi.wifiType = wifiType;
				ScanResult scanResult = adapter.getChild(groupPosition, childPosition);
				ImageView wifImgView = (ImageView) v.findViewById(R.id.wifi_imgview);
				// The tapped row's image view must carry a tag that parses as an integer,
				// otherwise parseInt throws; returning false leaves default child-click handling
				// in place.
				popupWinManager.showPopupWin(wifiType, Integer.parseInt(wifImgView.getTag().toString()), scanResult,
						getView());
				return false;
			}
		});
		// First load once every view and wifiAdmin are ready.
		loadData();
	}

	/**
	 * load wifi data.
	 */
	private void loadData() {
		// 判断WIFI是否已打开
		int wifiState = wifiAdmin.getWifiState();
		// EWifi.isWifiOpened, set by the ENABLED broadcast, lets the load go ahead even when
		// getWifiState reports another state.
		if (wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING
				|| EWifi.isWifiOpened) {
			Resources res = act.getResources();
			// An adapter over the current lists is set before the lookup, so the previous grouping
			// stays visible until refreshData replaces it.
			dataMap = new HashMap<String, ArrayList<ScanResult>>();
			dataMap.put(res.getString(R.string.ordinary_wifi_data), ordinaryList);
			dataMap.put(res.getString(R.string.alliance_wifi_data), allianceList);
			dataMap.put(res.getString(R.string.share_wifi_data), shareList);
			adapter = new WifiListAdapter(getActivity(), dataMap);
			wifiListView.setAdapter(adapter);

			List<ScanResult> scanList = wifiAdmin.getScanResult();
			// Each BSSID is followed by a comma: BSSIDs A and B give "A,B,". The same string goes
			// to the server or to the database search.
			StringBuffer buffer = new StringBuffer();
			for (ScanResult s : scanList) {
				buffer.append(s.BSSID + ",");
			}

			boolean isNetAvailable = WifiNetUtils.isNetAvailable(act);
			if (isNetAvailable) {// 判断是否有网络
				loadRemoteData(buffer.toString());
			} else {
				loadLocalData(buffer.toString());
			}
		} else {
			adapter = new WifiListAdapter(act, null);
			wifiListView.setAdapter(adapter);
		}
	}

	/**
	 * load remote wifi(s)
	 * 
	 * @param macs
	 *            多个mac地址
	 */
	private void loadRemoteData(String macs) {
		try {
			// The progress bar stays visible until onSuccess or onFailure restores the title.
			showTitleText(TITLE_STATE.LOADING);
			emptyLoadImgView.setVisibility(View.VISIBLE);
			// The base address comes from the config value "URL", with a fixed service path
			// appended.
			String reqUrl = ConfigUtils.getInstance(getActivity()).getAttrValue("URL") + "app/device/ismultiexsit.do";
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("macs", macs);
			client.post(reqUrl, params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					showTitleText(TITLE_STATE.TITLE);
					String code = response.optString("code");
					String msg = response.optString("message");
					// Only this code is treated as success; any other code shows the server
					// message in a toast and leaves the lists as they are.
					if ("1001".equals(code)) {
						List<WifiEntity> wifiList = new ArrayList<WifiEntity>();
						// Both responseData and rows must be present in a success reply, since
						// optJSONObject and optJSONArray return null when a key is missing.
						JSONArray rows = response.optJSONObject("responseData").optJSONArray("rows");
						for (short i = 0; i < rows.length(); i++) {
							JSONObject row = rows.optJSONObject(i);
							String wifiName = row.optString("device_name");
							String mac = row.optString("device_mac");
							String key = row.optString("device_password");
							// optInt gives 0 when the field is missing; refreshData files type 2
							// as alliance and every other type as share.
							int wifiType = row.optInt("device_type");
							WifiEntity entity = new WifiEntity();
							entity.setWifiName(wifiName);
							entity.setMac(mac);
							entity.setKey(key);
							entity.setWifiType(wifiType);
							wifiList.add(entity);
						}

						/**
						 * 将WIFI添加进数据库
						 */
						for (WifiEntity wifiEntity : wifiList) {
							// MACs are stored in lower case so that later lookups compare the same
							// way refreshData does; an older row of the same MAC is replaced.
							String mac = wifiEntity.getMac().toLowerCase(Locale.CHINA);
							wifiDbHelper.deleteByMac(mac);
							wifiDbHelper.insert(wifiEntity.getWifiName(),
									mac, wifiEntity.getWifiType(),
									wifiEntity.getKey());
						}

						// Classifies against the server rows just received, not against what the
						// database held before.
						refreshData(wifiList);

					} else {
						Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					// On failure only the title is reset; the lists keep their previous contents.
					showTitleText(TITLE_STATE.TITLE);
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 本地加载wifi(s)
	 * 
	 * @param macs
	 */
	private void loadLocalData(String macs) {
		// Takes the same comma-joined BSSID string that the remote request would have sent.
		List<WifiEntity> wifiList = wifiDbHelper.searchByMacs(macs.toString());
		refreshData(wifiList);
	}

	/**
	 * 监测连接当前网络是否真伪网络
	 */
	ScanResult scanResult = null;
	int wifiType = 1;

	/**
	 * Runs from refreshData while isCheckedEWifi is false. When the connected SSID matches a share
	 * hotspot, the popup manager takes over and the flag stays false, so the next refresh checks
	 * again. Otherwise any showing dialog is dismissed and the flag is set.
	 */
	private void checkEWifi() {
		if (shareList == null || shareList.size() == 0)
			return;

		wifiType = 1;
		scanResult = shareList.get(0);
		String curSSID = wifiAdmin.getSSID();

		for (ScanResult item : shareList) {
			// SSIDs are compared exactly as the scan result and wifiAdmin.getSSID report them.
			if (item.SSID.equals(curSSID)) {
				popupWinManager.validateIsNavidate(item);// 验真，跳转验真页面
				return;
			}
		}
		// 上面for中有，这里就没有 ，或是链接的是普通wifi
		if (alertDialog != null && alertDialog.isShowing())
			alertDialog.dismiss();
		isCheckedEWifi = true;
	}

	/**
	 * 刷新WIFI列表
	 * 
	 * @param wifiList
	 *            已保存的WIFI对象
	 */
	public void refreshData(List<WifiEntity> wifiList) {

		// Clearing first means an empty or null scan returns with all three lists empty and the
		// adapter left untouched.
		shareList.clear();
		allianceList.clear();
		ordinaryList.clear();

		// 获取所有连接到的WIFI热点
		List<ScanResult> scanList = wifiAdmin.getScanResult();

		if (scanList == null || scanList.size() == 0) {
			return;
		}

		// Each scan result lands in exactly one list. The first record whose MAC matches its
		// BSSID, ignoring case, decides alliance (type 2) or share (any other type); with no match
		// it counts as ordinary.
		for (ScanResult wifi : scanList) {
			boolean isOrdinary = true;
			for (WifiEntity wifiEntity : wifiList) {
				if (wifi.BSSID.toLowerCase(Locale.CHINA).equals(wifiEntity.getMac().toLowerCase(Locale.CHINA))) {
					if (wifiEntity.getWifiType() == 2) {
						allianceList.add(wifi);
						isOrdinary = false;
						break;
					} else {
						shareList.add(wifi);
						// Overwritten on every share match, so it ends as the BSSID of the last
						// share hotspot in scan order.
						EWifi.currentEBSSID = wifi.BSSID;
						isOrdinary = false;
						break;
					}
				}
			}
			if (isOrdinary) {
				// A stored record found for an unmatched BSSID is deleted, so the database drops
				// hotspots the latest lookup did not return.
				WifiEntity entity = wifiDbHelper.searchByMac(wifi.BSSID);
				if (entity != null) {
					wifiDbHelper.delete(entity.getId());
				}
				ordinaryList.add(wifi);
			}
		}

		// 根据wifi的level降序排序
		Collections.sort(shareList, new Comparator<ScanResult>() {
			@Override
			public int compare(ScanResult lhs, ScanResult rhs) {
				// Stronger signal first: for levels -40 (lhs) and -70 (rhs) this gives -70 - (-40)
				// = -30, so -40 sorts ahead.
				return (rhs.level - lhs.level);
			}
		});

		Collections.sort(allianceList, new Comparator<ScanResult>() {
			@Override
			public int compare(ScanResult lhs, ScanResult rhs) {
				return (rhs.level - lhs.level);
			}
		});

		Collections.sort(ordinaryList, new Comparator<ScanResult>() {
			@Override
			public int compare(ScanResult lhs, ScanResult rhs) {
				return (rhs.level - lhs.level);
			}
		});

		Resources res = act.getResources();
		// The map is rebuilt over the refilled lists so the new adapter sees the sorted contents.
		dataMap = new HashMap<String, ArrayList<ScanResult>>();
		dataMap.put(res.getString(R.string.ordinary_wifi_data), ordinaryList);
		for (int i = 0; i < ordinaryList.size(); i++)
			System.out.println("测试id：" + (ordinaryList.get(i).SSID));

		dataMap.put(res.getString(R.string.alliance_wifi_data), allianceList);
		dataMap.put(res.getString(R.string.share_wifi_data), shareList);
		adapter = new WifiListAdapter(getActivity(), dataMap);
		wifiListView.setAdapter(adapter);

		// 展开自己所连接的WIFI
		boolean hasExpand = false;
		if (!hasExpand) {
			for (ScanResult scanResult : ordinaryList) {
				if (scanResult.SSID.equals(wifiAdmin.getSSID())) {
					wifiListView.expandGroup(2);
					hasExpand = true;
					break;
				}
			}
		}

		if (!hasExpand) {
			for (ScanResult scanResult : allianceList) {
				if (scanResult.SSID.equals(wifiAdmin.getSSID())) {
					wifiListView.expandGroup(1);
					hasExpand = true;
					break;
				}
			}
		}

		if (!hasExpand) {
			for (ScanResult scanResult : shareList) {
				if (scanResult.SSID.equals(wifiAdmin.getSSID())) {
					wifiListView.expandGroup(0);
					break;
				}
			}
		}

		// 是否连上指定WIFI
		WifiVerify wifiVerify = new WifiVerify();
		wifiVerify.addWifi(act, wifiAdmin.getSSID());

		// Skipped once a check has set the flag, until the next CONNECTED broadcast clears it.
		if (!isCheckedEWifi)
			checkEWifi();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	private enum TITLE_STATE {
		LOADING, TITLE,
	}

	/**
	 * 根据不同的状态标题显示不同的文字
	 * 
	 * @param titleState
	 *            标题状态
	 */
	private void showTitleText(TITLE_STATE titleState) {
		switch (titleState) {
		case LOADING:
			loadingBar.setVisibility(View.VISIBLE);
			titleLabel.setText("正在获取WFIFI...");
			break;
		case TITLE:
			loadingBar.setVisibility(View.GONE);
			titleLabel.setText("一点无线");
			break;
		}
	}

	/**
	 * open wifi card
	 */
	private OnClickListener openWifiListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The animation runs while the worker asks WifiAdmin to turn the radio on; the ENABLED
			// broadcast then triggers loadData.
			emptyLoadImgView.setVisibility(View.VISIBLE);
			emptyLoadImgView.startAnimation(anim);
			final WifiAdmin wifiadmin = new WifiAdmin(getActivity());
			// Runs on a worker thread, so its 5 second sleep leaves the main thread and the
			// loading animation running.
			new Thread(new Runnable() {
				@Override
				public void run() {
					wifiadmin.openWifiCard();
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			// Paired with the registration in onCreate on the same activity; receiver is non-null
			// only if onCreate ran.
			act.unregisterReceiver(receiver);
		}
	}

}
