package com.daltarex.app.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.fragment.WifiFragment;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the WiFi area: the device's WiFi (scan, connection, DHCP, network state, as Robolectric's
 * shadows report them), the server's hotspots, and the taps through the WiFi tab's list and popup.
 */
public class WifiDevice {
	/**
	 * Starts below 0xffffff and only counts up, so MACs never repeat within one process run and
	 * begin as 0a:00:00:…
	 */
	private static long next = System.nanoTime() % 0xffffff;

	/** A MAC no other test uses. */
	public static synchronized String mac() {
		next++;
		// 0a marks a locally administered unicast address. The bytes come from bits 32 down to 0,
		// e.g. next = 0x1b2c3d gives 0a:00:00:1b:2c:3d. The hex is lower case; register
		// upper-cases it for the server.
		return String.format("0a:%02x:%02x:%02x:%02x:%02x", (next >> 32) & 0xff, (next >> 24) & 0xff, (next >> 16) & 0xff,
				(next >> 8) & 0xff, next & 0xff);
	}

	/**
	 * Each call gives a fresh BSSID, so rows the server keeps by MAC never match another test's
	 * hotspot.
	 */
	public static ScanResult spot(String ssid, String capabilities, int level) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.BSSID = mac();
		result.capabilities = capabilities;
		result.level = level;
		return result;
	}

	public static WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * WiFi on with these hotspots around, on a mobile network, connected to no hotspot; the statics the app keeps
	 * in its process (EWifi, WifiFragment) start as in a fresh process.
	 */
	public static void around(ScanResult... spots) {
		TestServer.start();
		// These statics outlive a test inside the same process, so they are reset before the tab
		// is built.
		EWifi.isWifiOpened = false;
		EWifi.isAuthenticated = false;
		WifiFragment.currentSsid = null;
		wifi().setWifiEnabled(true);
		shadowOf(wifi()).setScanResults(Arrays.asList(spots));
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = 0x0101a8c0; // 192.168.1.1
		// Same byte order as the gateway: the lowest byte holds the first octet.
		dhcp.ipAddress = 0x6401a8c0;
		shadowOf(wifi()).setDhcpInfo(dhcp);
		// Ends on the mobile network, so the app sees a connection but no joined hotspot.
		connectedTo(null);
	}

	/** The device joins this hotspot (null: leaves any), as the system reports it. */
	public static void connectedTo(ScanResult spot) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		// A joined SSID is reported in double quotes, a missing one as <unknown ssid>;
		// 02:00:00:00:00:00 is Android's placeholder for a MAC it withholds.
		shadowOf(info).setSSID(spot == null ? "<unknown ssid>" : "\"" + spot.SSID + "\"");
		shadowOf(info).setBSSID(spot == null ? "02:00:00:00:00:00" : spot.BSSID);
		shadowOf(info).setMacAddress("02:00:00:00:00:00");
		shadowOf(info).setLinkSpeed(spot == null ? 0 : 72);
		shadowOf(wifi()).setConnectionInfo(info);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNet = ShadowNetworkInfo.newInstance(spot == null ? NetworkInfo.DetailedState.DISCONNECTED
				: NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, spot != null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiNet);
		// Once joined, WiFi is the active network. Otherwise mobile stays active while WiFi reads
		// DISCONNECTED.
		shadowOf(cm).setActiveNetworkInfo(spot == null ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, true) : wifiNet);
	}

	/** Waits until the app has configured the hotspot, then the device joins it; returns the app's configuration. */
	public static WifiConfiguration join(final ScanResult spot) {
		// A one-element array lets the anonymous condition hand the match out.
		final WifiConfiguration[] config = new WifiConfiguration[1];
		assertTrue("configured " + spot.SSID, TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				for (WifiConfiguration c : wifi().getConfiguredNetworks()) {
					// Configured networks keep the SSID in double quotes too.
					if (("\"" + spot.SSID + "\"").equals(c.SSID)) {
						config[0] = c;
						return true;
					}
				}
				return false;
			}
		}));
		// The device joins only after the app has configured the hotspot; the test fails if that
		// never happens.
		connectedTo(spot);
		return config[0];
	}

	/** No network at all. */
	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the active network is cleared. The WiFi entry set by connectedTo stays as it was.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The system's broadcast after the device joined a network. */
	public static void broadcastConnected() {
		Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, true));
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Idles so that the receivers have run when this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Behind a hotspot's login page every plain HTTP request reaches the hotspot's gateway (here the stand-in),
	 * whatever host it names, until the gateway lets the device through: the outside network is never asked.
	 */
	public static void behindGateway() {
		// The registry is static for the whole JVM, so every later commons-httpclient http request
		// goes here until leaveGateway. All three variants ignore the host, port, local address
		// and params.
		Protocol.registerProtocol("http", new Protocol("http", new ProtocolSocketFactory() {
			public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
				return new Socket("127.0.0.1", 8080);
			}

			public Socket createSocket(String host, int port, InetAddress local, int localPort, HttpConnectionParams params)
					throws IOException {
				return new Socket("127.0.0.1", 8080);
			}

			public Socket createSocket(String host, int port) throws IOException {
				return new Socket("127.0.0.1", 8080);
			}
		}, 80));
	}

	public static void leaveGateway() {
		// Drops the override, so http requests again reach the host they name.
		Protocol.unregisterProtocol("http");
	}

	/** The hotspot registered on the server (type 1 shared, 2 alliance); the server answers its MAC in upper case. */
	public static Map<String, Object> register(ScanResult spot, int type, String key) {
		TestServer.start();
		// Locale.ROOT keeps the upper-casing independent of the device locale. user_id, status and
		// mid start at 0.
		return Store.insert("device", StubServer.map("device_name", spot.SSID, "device_mac", spot.BSSID.toUpperCase(Locale.ROOT),
				"device_password", key, "device_type", type, "user_id", 0, "status", 0, "mid", 0));
	}

	/** The app opened at its WiFi tab. */
	public static MainActivity wifiTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// setup drives the activity to resumed; idling then runs what it posted.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Waits until the WiFi tab lists these numbers of hotspots in its groups (share, alliance, ordinary). */
	public static void waitForList(MainActivity main, final int... counts) {
		final ExpandableListView list = (ExpandableListView) main.findViewById(R.id.wifi_listview);
		assertTrue(Arrays.toString(counts), TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				ExpandableListAdapter groups = list.getExpandableListAdapter();
				// The adapter is null until the tab sets it. The group count must match exactly,
				// so empty groups are given as 0.
				if (groups == null || groups.getGroupCount() != counts.length) {
					return false;
				}
				for (int i = 0; i < counts.length; i++) {
					if (groups.getChildrenCount(i) != counts[i]) {
						return false;
					}
				}
				return true;
			}
		}));
	}

	/** Taps the hotspot's row in the WiFi tab and returns the popup it opens. */
	public static View tap(MainActivity main, String ssid) {
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.wifi_listview);
		ExpandableListAdapter groups = list.getExpandableListAdapter();
		for (int g = 0; g < groups.getGroupCount(); g++) {
			for (int c = 0; c < groups.getChildrenCount(g); c++) {
				if (ssid.equals(((ScanResult) groups.getChild(g, c)).SSID)) {
					// Expands first, since a collapsed group's children have no flat position to
					// click.
					list.expandGroup(g);
					int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
					// The row view is built fresh because the child may not be on screen.
					list.performItemClick(groups.getChildView(g, c, false, null, list), flat, c);
					shadowOf(Looper.getMainLooper()).idle();
					// The popup is the window added last.
					List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
					return windows.get(windows.size() - 1);
				}
			}
		}
		throw new AssertionError("not listed: " + ssid);
	}
}
