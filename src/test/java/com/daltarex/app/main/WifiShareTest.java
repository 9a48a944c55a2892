/*
 * Covers the share button in the WiFi tab's popup for an ordinary hotspot. A secured spot opens
 * the share screen that takes a key, and an open spot opens the screen without a key. A logged-out
 * user is sent to the login screen instead. Each test sets up the device with WifiDevice, taps the
 * spot's row and takes the intent the main screen started. It then builds that screen itself and
 * checks the device row stored in Store.
 */
package com.daltarex.app.main;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.widget.EditText;
import android.widget.TextView;

import com.daltarex.app.LoginActivity;
import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.banner.ShareNoPwdWifiActivity;
import com.daltarex.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing an ordinary hotspot from its popup: with its key, without one, and logged out. */
@RunWith(RobolectricTestRunner.class)
public class WifiShareTest {

	/**
	 * Reads a TextView's text as a plain String for comparison.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void securedHotspotIsSharedWithItsKeyAndAnEmptyKeyIsRefused() {
		// Logs in first so that the stored device row carries this user's id.
		Map<String, Object> user = MineSession.login("分享者" + System.nanoTime());
		ScanResult secured = WifiDevice.spot("书店" + System.nanoTime(), "[WPA2-PSK-CCMP][ESS]", -55);
		WifiDevice.around(secured);
		MainActivity main = WifiDevice.wifiTab();
		WifiDevice.waitForList(main, 0, 0, 1);
		WifiDevice.tap(main, secured.SSID).findViewById(R.id.share_imgview).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(ShareWifiActivity.class.getName(), opened.getComponent().getClassName());

		// The labels come from the scan result: the BSSID as the MAC, the -55 level as a level
		// word, and the WPA2 capability string as its security name.
		ShareWifiActivity screen = Robolectric.buildActivity(ShareWifiActivity.class, opened).setup().get();
		assertEquals(secured.SSID, text(screen, R.id.wifi_name_label));
		assertEquals(secured.BSSID, text(screen, R.id.wifi_mac_label));
		assertEquals("较强", text(screen, R.id.wifi_level_label));
		assertEquals("WPA2 PSK", text(screen, R.id.wifi_safe_label));
		screen.findViewById(R.id.share_button).performClick();
		// With the key field empty, sharing is refused before anything reaches the server.
		assertEquals("请输入WiFi密码", ShadowToast.getTextOfLatestToast());

		// A new screen from the same intent, so the second attempt does not depend on state left
		// by the refused one.
		screen = Robolectric.buildActivity(ShareWifiActivity.class, opened).setup().get();
		((EditText) screen.findViewById(R.id.wifi_pwd_edit)).setText("books888");
		screen.findViewById(R.id.share_button).performClick();
		TestServer.waitForToast("分享成功");
		// The row is looked up by the BSSID as the scan reported it.
		Map<String, Object> device = Store.first("device", "device_mac", secured.BSSID);
		assertEquals("books888", device.get("device_password"));
		// A secured spot shared with its key is stored as type 2, with the sharing user's id.
		assertEquals(2, device.get("device_type"));
		assertEquals(user.get("id"), device.get("user_id"));
	}

	@Test
	public void openHotspotIsSharedWithoutAKeyOnceAndTheServersRefusalIsShown() {
		MineSession.login("分享者" + System.nanoTime());
		ScanResult open = WifiDevice.spot("面馆" + System.nanoTime(), "[ESS]", -35);
		WifiDevice.around(open);
		MainActivity main = WifiDevice.wifiTab();
		WifiDevice.waitForList(main, 0, 0, 1);
		WifiDevice.tap(main, open.SSID).findViewById(R.id.share_imgview).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(ShareNoPwdWifiActivity.class.getName(), opened.getComponent().getClassName());

		ShareNoPwdWifiActivity screen = Robolectric.buildActivity(ShareNoPwdWifiActivity.class, opened).setup().get();
		// The level -35 maps to a different level word than -55 does, and an open spot's security
		// label reads as none.
		assertEquals("强", text(screen, R.id.wifi_level_label));
		assertEquals("无", text(screen, R.id.wifi_safe_label));
		screen.findViewById(R.id.share_button).performClick();
		TestServer.waitForToast("分享成功");
		// An open share stores an empty password and type 1.
		assertEquals("", Store.first("device", "device_mac", open.BSSID).get("device_password"));
		assertEquals(1, Store.first("device", "device_mac", open.BSSID).get("device_type"));

		// A second share of the same MAC is refused by the server, and the row count for that MAC
		// stays at 1.
		screen.findViewById(R.id.share_button).performClick();
		TestServer.waitForToast("该WiFi已经被分享过了");
		assertEquals(1, Store.where("device", "device_mac", open.BSSID).size());
	}

	@Test
	public void loggedOutSharingOpensTheLoginScreen() {
		// No login is done here, so the session is logged out.
		ScanResult open = WifiDevice.spot("面馆" + System.nanoTime(), "[ESS]", -35);
		WifiDevice.around(open);
		MainActivity main = WifiDevice.wifiTab();
		WifiDevice.waitForList(main, 0, 0, 1);
		WifiDevice.tap(main, open.SSID).findViewById(R.id.share_imgview).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Being sent to login leaves no device row for this MAC.
		assertTrue(Store.where("device", "device_mac", open.BSSID).isEmpty());
	}
}
