/*
 * Drives three hotspot cases through the WiFi tab of MainActivity. Each test uses WifiDevice to
 * set up scan results, saved networks, server registrations and the connected network, then opens
 * the tab. It waits until the list holds the expected group counts and taps the hotspot's popup
 * into its detail screen. The details helper checks which detail activity the popup asks for and
 * builds that activity from the same intent, so the assertions read labels the screen filled from
 * that intent's extras. SSIDs carry a nanoTime suffix so hotspots left by other tests are not
 * matched.
 */
package com.daltarex.app.banner;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltarex.app.R;
import com.daltarex.app.main.EWifiOffDtlActivity;
import com.daltarex.app.main.MainActivity;
import com.daltarex.app.main.WifiDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A hotspot's details from its popup: the connected one (and forgetting it), an alliance one, a shared one out of reach. */
@RunWith(RobolectricTestRunner.class)
public class WifiDetailTest {

	/**
	 * Reads a label's current text; a view under that id that is not a TextView fails with a
	 * ClassCastException.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The detail screen the popup of this hotspot opens. */
	private static Activity details(MainActivity main, ScanResult spot, Class<? extends Activity> expected) {
		// WifiDevice.tap returns the hotspot's popup view; its detail icon starts an activity, so
		// the intent is taken from main's shadow rather than from a visible screen.
		WifiDevice.tap(main, spot.SSID).findViewById(R.id.detail_imgview).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(expected.getName(), opened.getComponent().getClassName());
		// Building the expected class with the captured intent runs its full lifecycle setup with
		// exactly the extras the popup put in.
		return Robolectric.buildActivity(expected, opened).setup().get();
	}

	@Test
	public void connectedHotspotShowsItsLinkAndIsForgotten() {
		ScanResult home = WifiDevice.spot("家" + System.nanoTime(), "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]", -65);
		WifiConfiguration saved = new WifiConfiguration();
		// WifiConfiguration keeps SSIDs in double quotes, so the quoted form is what the check
		// after forgetting compares against.
		saved.SSID = "\"" + home.SSID + "\"";
		saved.preSharedKey = "\"home1234\"";
		WifiDevice.around(home);
		WifiDevice.wifi().addNetwork(saved);
		WifiDevice.connectedTo(home);
		MainActivity main = WifiDevice.wifiTab();
		WifiDevice.waitForList(main, 0, 0, 1);

		Activity screen = details(main, home, OrdinaryWifiOnDtlActivity.class);
		assertEquals(home.SSID, text(screen, R.id.wifi_name_label));
		assertEquals("已连接", text(screen, R.id.wifi_state_label));
		assertEquals("一般", text(screen, R.id.wifi_level_label));
		assertEquals("WPA/WPA2 PSK", text(screen, R.id.wifi_safe_label));
		assertEquals("72Mbps", text(screen, R.id.wifi_speed_label));

		// Forgetting must both close the screen and leave no configured network whose SSID equals
		// the saved quoted one.
		screen.findViewById(R.id.cancel_protect_button).performClick();
		assertTrue(screen.isFinishing());
		for (WifiConfiguration c : WifiDevice.wifi().getConfiguredNetworks()) {
			assertTrue(c.SSID, !saved.SSID.equals(c.SSID));
		}
	}

	@Test
	public void connectedAllianceHotspotShowsTheNameItsOwnerRegistered() {
		ScanResult alliance = WifiDevice.spot("ALLY" + System.nanoTime(), "[WPA2-PSK-CCMP][ESS]", -45);
		// The map register returns is the server's row for this device; adding device_name to it
		// is what the detail screen is expected to show as the owner's name.
		WifiDevice.register(alliance, 2, "shopkey9").put("device_name", "张记面馆的路由");
		WifiDevice.around(alliance);
		WifiDevice.connectedTo(alliance);
		MainActivity main = WifiDevice.wifiTab();
		WifiDevice.waitForList(main, 0, 1, 0);

		Activity screen = details(main, alliance, EWifiOnDtlActivity.class);
		assertEquals(alliance.SSID, text(screen, R.id.wifi_name_label));
		assertEquals("易无线热点", text(screen, R.id.wifi_hostname_label));
		assertEquals("张记面馆的路由", text(screen, R.id.wifi_host_label));
		assertEquals("WPA2 PSK", text(screen, R.id.wifi_safe_label));
		assertEquals("较强", text(screen, R.id.wifi_level_label));
	}

	@Test
	public void sharedHotspotNotJoinedShowsItsOfflineDetails() {
		ScanResult shared = WifiDevice.spot("分享店" + System.nanoTime(), "[ESS]", -85);
		WifiDevice.register(shared, 1, "");
		WifiDevice.around(shared);
		MainActivity main = WifiDevice.wifiTab();
		WifiDevice.waitForList(main, 1, 0, 0);

		Activity screen = details(main, shared, EWifiOffDtlActivity.class);
		assertEquals(shared.SSID, text(screen, R.id.wifi_name_label));
		// In this offline screen wifi_host_label carries the fixed caption and wifi_hostname_label
		// carries the SSID, the reverse of the roles in the connected alliance screen.
		assertEquals("所属商户", text(screen, R.id.wifi_host_label));
		assertEquals(shared.SSID, text(screen, R.id.wifi_hostname_label));
		// the caption comes first in its row, then the value
		View caption = screen.findViewById(R.id.wifi_host_label);
		assertEquals(0, ((ViewGroup) caption.getParent()).indexOfChild(caption));
		assertEquals("弱", text(screen, R.id.wifi_level_label));
		assertEquals("无", text(screen, R.id.wifi_safe_label));
	}
}
