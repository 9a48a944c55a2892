/*
 * Checks the WiFi tab's expandable hotspot list, built by MainActivity from WifiDevice's scan
 * results and the server's device registrations. Each test sets the hotspots around the device,
 * opens the tab and waits through WifiDevice.waitForList for the expected count in each of three
 * groups. The first test shows the group order as shared, alliance, then ordinary. Registered
 * hotspots are also expected in the WifiDbHelper cache, which the second test relies on to build
 * the list while offline. The third test starts with WiFi off and turns it on from the list's
 * empty view.
 */
package com.daltarex.app.fragment;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.bean.WifiEntity;
import com.daltarex.app.database.WifiDbHelper;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.main.WifiDevice;
import com.daltarex.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WiFi tab's hotspot list: grouped from the server's answer, cached in SQLite, shown offline, WiFi turned on. */
@RunWith(RobolectricTestRunner.class)
public class WifiListTest {

	@Test
	public void scanIsGroupedIntoSharedAllianceAndOrdinaryByTheServerSortedBySignalAndCached() {
		ScanResult shared = WifiDevice.spot("分享店" + System.nanoTime(), "[ESS]", -60);
		ScanResult alliance = WifiDevice.spot("联盟店" + System.nanoTime(), "[WPA2-PSK-CCMP][ESS]", -50);
		ScanResult weak = WifiDevice.spot("邻居A", "[WPA2-PSK-CCMP][ESS]", -75);
		ScanResult strong = WifiDevice.spot("邻居B", "[ESS]", -45);
		WifiDevice.register(shared, 1, "");
		WifiDevice.register(alliance, 2, "key12345");
		// The scan lists the spots out of order, so the order asserted below comes from the app's
		// grouping and sorting.
		WifiDevice.around(weak, shared, strong, alliance);
		MainActivity main = WifiDevice.wifiTab();
		WifiDevice.waitForList(main, 1, 1, 2);

		ExpandableListAdapter groups = ((ExpandableListView) main.findViewById(R.id.wifi_listview)).getExpandableListAdapter();
		assertEquals("易无线分享", groups.getGroup(0));
		assertEquals(shared.SSID, ((ScanResult) groups.getChild(0, 0)).SSID);
		assertEquals(alliance.SSID, ((ScanResult) groups.getChild(1, 0)).SSID);
		assertEquals(strong.SSID, ((ScanResult) groups.getChild(2, 0)).SSID);
		// Unregistered spots go to the ordinary group strongest first: -45 dBm before -75 dBm.
		assertEquals(weak.SSID, ((ScanResult) groups.getChild(2, 1)).SSID);
		// The group header is built directly with no convert view or parent and shows the group's
		// child count in brackets.
		View row = groups.getGroupView(2, false, null, null);
		assertEquals("(2)", ((TextView) row.findViewById(R.id.wifi_groupcount_label)).getText().toString());
		assertEquals("一点无线", ((TextView) main.findViewById(R.id.title_label)).getText().toString());

		WifiEntity cached = WifiDbHelper.getInstance(main).searchByMac(alliance.BSSID);
		assertEquals("key12345", cached.getKey());
		assertEquals(2, cached.getWifiType());
		// Only registered hotspots are cached; the unregistered strong spot has no row.
		assertNull(WifiDbHelper.getInstance(main).searchByMac(strong.BSSID));
	}

	@Test
	public void offlineTheListIsBuiltFromTheCacheWithTheLatestKey() {
		ScanResult shared = WifiDevice.spot("分享店" + System.nanoTime(), "[ESS]", -60);
		final ScanResult alliance = WifiDevice.spot("联盟店" + System.nanoTime(), "[WPA2-PSK-CCMP][ESS]", -50);
		WifiDevice.register(shared, 1, "");
		Map<String, Object> device = WifiDevice.register(alliance, 2, "oldkey11");
		WifiDevice.around(shared, alliance);
		final MainActivity main = WifiDevice.wifiTab();
		WifiDevice.waitForList(main, 1, 1, 0);

		// the owner changes the key: the next refresh (on joining a network) replaces the cached one
		device.put("device_password", "newkey22");
		WifiDevice.broadcastConnected();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// searchByMacs is given a comma-terminated list of BSSIDs; exactly one row with
				// the new key means the cached row was replaced, not added to.
				List<WifiEntity> rows = WifiDbHelper.getInstance(main).searchByMacs(alliance.BSSID + ",");
				return rows.size() == 1 && "newkey22".equals(rows.get(0).getKey());
			}
		}));

		// With the device deleted on the server and the device offline, the cache is the only
		// place the alliance hotspot can come from.
		Store.delete("device", device.get("id"));
		WifiDevice.offline();
		MainActivity offline = WifiDevice.wifiTab();
		WifiDevice.waitForList(offline, 1, 1, 0);
		assertEquals(alliance.SSID, ((ScanResult) ((ExpandableListView) offline.findViewById(R.id.wifi_listview))
				.getExpandableListAdapter().getChild(1, 0)).SSID);
	}

	@Test
	public void wifiOffShowsTheOpenButtonWhichTurnsWifiOnAndTheListLoads() {
		ScanResult spot = WifiDevice.spot("邻居" + System.nanoTime(), "[ESS]", -50);
		WifiDevice.around(spot);
		WifiDevice.wifi().setWifiEnabled(false);
		MainActivity main = WifiDevice.wifiTab();
		ExpandableListView list = (ExpandableListView) main.findViewById(R.id.wifi_listview);
		// With WiFi off the adapter has no groups and the list shows its empty view instead.
		assertEquals(0, list.getExpandableListAdapter().getGroupCount());
		View openButton = list.getEmptyView().findViewById(R.id.open_wifi_imgbtn);
		assertTrue(openButton.isShown());

		long tapped = System.currentTimeMillis();
		openButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the screen is not held while WiFi turns on
		assertTrue(System.currentTimeMillis() - tapped < 5000);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return WifiDevice.wifi().isWifiEnabled();
			}
		}));
		// the system tells the app that WiFi is on
		Intent enabled = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION);
		enabled.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED);
		main.sendBroadcast(enabled);
		// After the enabled broadcast the list is expected to hold the single unregistered spot as
		// an ordinary one and to hide its empty view.
		WifiDevice.waitForList(main, 0, 0, 1);
		assertFalse(list.getEmptyView().isShown());
	}
}
