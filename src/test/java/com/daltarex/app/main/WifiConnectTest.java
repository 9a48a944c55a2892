/*
 * Exercises the WiFi tab's connect paths under Robolectric. Each test builds scan results with
 * WifiDevice, seeds server rows in Store where needed, opens the main screen and waits for the
 * list groups to hold the expected counts (share, alliance, ordinary). It then taps a row and a
 * popup button. WifiDevice.join waits for the app's WifiConfiguration and then reports the device
 * as connected to that hotspot. The assertions follow the work that comes after: the key screen,
 * the history row, the advert countdown, or the gateway login dialog and its auth row. tearDown
 * removes the http socket override that behindGateway installs, so it does not outlive the test
 * that set it.
 */
package com.daltarex.app.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.daltarex.app.EWifi;
import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.banner.AdvertActivity;
import com.daltarex.stub.CoreApi;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connecting from the WiFi tab's popups: open, secured with a typed key, alliance with its key, shared with its login page. */
@RunWith(RobolectricTestRunner.class)
public class WifiConnectTest {

	@After
	public void tearDown() {
		WifiDevice.leaveGateway();
	}

	@Test
	public void openHotspotConnectsWithoutAKey() {
		// The nanoTime suffix keeps the SSID unique, since join finds the configuration by its
		// quoted SSID.
		ScanResult open = WifiDevice.spot("咖啡馆" + System.nanoTime(), "[ESS]", -50);
		WifiDevice.around(open);
		MainActivity main = WifiDevice.wifiTab();
		// Not registered on the server, so the spot falls into the ordinary group, the third
		// count.
		WifiDevice.waitForList(main, 0, 0, 1);
		WifiDevice.tap(main, open.SSID).findViewById(R.id.connect_imgview).performClick();

		WifiConfiguration config = WifiDevice.join(open);
		// An open hotspot is configured with key management NONE and no key.
		assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		TestServer.waitForToast("wifi连接成功");
	}

	@Test
	public void securedHotspotAsksForTheKeyAndRefusesAnEmptyOne() {
		// A logged-in user is needed so that the history row can carry a user id.
		Map<String, Object> user = MineSession.login("连网" + System.nanoTime());
		final ScanResult secured = WifiDevice.spot("办公室" + System.nanoTime(), "[WPA2-PSK-CCMP][ESS]", -55);
		WifiDevice.around(secured);
		MainActivity main = WifiDevice.wifiTab();
		WifiDevice.waitForList(main, 0, 0, 1);
		// A WPA2 capability string makes the connect button open the key screen instead of joining
		// directly.
		WifiDevice.tap(main, secured.SSID).findViewById(R.id.connect_imgview).performClick();

		// getNextStartedActivity removes the intent it returns from the queue.
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(WifiPwdActivity.class.getName(), opened.getComponent().getClassName());
		WifiPwdActivity screen = Robolectric.buildActivity(WifiPwdActivity.class, opened).setup().get();
		assertEquals(secured.SSID, ((TextView) screen.findViewById(R.id.wifi_name_label)).getText().toString());
		screen.findViewById(R.id.connect_button).performClick();
		// With no key typed, the toast shows at once and no configuration is added.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.wifi_pwd_edit)).setText("pass1234");
		screen.findViewById(R.id.connect_button).performClick();
		// preSharedKey holds the passphrase in double quotes, as WifiConfiguration takes ASCII
		// passphrases.
		assertEquals("\"pass1234\"", WifiDevice.join(secured).preSharedKey);
		TestServer.waitForToast("wifi连接成功");
		assertTrue(screen.isFinishing());
		// the connected WiFi goes into the user's history
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return Store.first("wifi_history", "ssid", secured.SSID) != null;
			}
		}));
		// Both ids go through String.valueOf because the stored user_id and the user's id may
		// differ in type.
		assertEquals(String.valueOf(user.get("id")), String.valueOf(Store.first("wifi_history", "ssid", secured.SSID).get("user_id")));
	}

	@Test
	public void allianceHotspotConnectsWithItsKeyThenShowsTheAdvertAndLooksUpTheShop() {
		ScanResult alliance = WifiDevice.spot("联盟店" + System.nanoTime(), "[WPA2-PSK-CCMP][ESS]", -50);
		// Registered as type 2 with its key, so the key comes from the server and the user types
		// nothing.
		WifiDevice.register(alliance, 2, "shopkey9");
		Map<String, Object> image = Store.insert("image", StubServer.map("description", "连网广告"));
		// The image URL depends on the id, so it is filled in after the insert.
		image.put("imageurl", CoreApi.imageUrl(image.get("id")));
		Store.insert("ad", StubServer.map("image_id", image.get("id"), "showtime", 10));
		WifiDevice.around(alliance);
		final MainActivity main = WifiDevice.wifiTab();
		// Counts 0, 1, 0: the registered spot now sits in the alliance group.
		WifiDevice.waitForList(main, 0, 1, 0);
		WifiDevice.tap(main, alliance.SSID).findViewById(R.id.ewifi_connect_imgview).performClick();

		assertEquals("\"shopkey9\"", WifiDevice.join(alliance).preSharedKey);
		TestServer.waitForToast("wifi连接成功");
		// A one-element array lets the anonymous Condition hand back the intent it found.
		final Intent[] advert = new Intent[1];
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// Every poll consumes one started intent; the loop stops at the first intent
				// found.
				advert[0] = shadowOf(main).getNextStartedActivity();
				return advert[0] != null;
			}
		}));
		assertEquals(AdvertActivity.class.getName(), advert[0].getComponent().getClassName());
		assertEquals(image.get("imageurl"), advert[0].getStringExtra("url"));
		final AdvertActivity ad = Robolectric.buildActivity(AdvertActivity.class, advert[0]).setup().get();
		// The countdown starts from the ad's showtime of 10.
		assertEquals("正在认证之中。。。10", ((TextView) ad.findViewById(R.id.showtime_label)).getText().toString());
		// still on that hotspot 8 s later: the shop behind its MAC is looked up (this router has none)
		TestServer.waitForToast(String.format("未找到MAC：%s对应的商家，跳转到主页。", alliance.BSSID));
		// the advert counts down its 10 s and closes
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return ad.isFinishing();
			}
		}));
		// The label reaches 0 when the advert finishes.
		assertEquals("正在认证之中。。。0", ((TextView) ad.findViewById(R.id.showtime_label)).getText().toString());
	}

	@Test
	public void sharedHotspotConnectsThenAVisitorPassesItsLoginPage() {
		Map<String, Object> user = MineSession.login("访客" + System.nanoTime());
		// a stronger shared hotspot is listed first: the one joined is the one checked
		ScanResult nearer = WifiDevice.spot("分享店" + System.nanoTime(), "[ESS]", -40);
		// Both spots are open and registered as shared. nearer, at -40, is stronger and listed
		// first, but shared is the one tapped and joined, so the dialog must name shared.
		ScanResult shared = WifiDevice.spot("分享店" + System.nanoTime(), "[ESS]", -50);
		WifiDevice.register(nearer, 1, "");
		Map<String, Object> device = WifiDevice.register(shared, 1, "");
		WifiDevice.around(nearer, shared);
		WifiDevice.behindGateway();
		MainActivity main = WifiDevice.wifiTab();
		// Counts 2, 0, 0: both spots are in the share group.
		WifiDevice.waitForList(main, 2, 0, 0);
		WifiDevice.tap(main, shared.SSID).findViewById(R.id.ewifi_connect_imgview).performClick();
		WifiDevice.join(shared);
		TestServer.waitForToast("wifi连接成功 ");

		// Sends the connected broadcast that the app's receiver reacts to by checking for a login
		// page.
		WifiDevice.broadcastConnected();
		// The array carries the dialog out of the polling Condition.
		final AlertDialog[] dialog = new AlertDialog[1];
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				dialog[0] = ShadowAlertDialog.getLatestAlertDialog();
				return dialog[0] != null && dialog[0].isShowing();
			}
		}));
		assertEquals("该易无线“" + shared.SSID + "”需要认证，是否立即认证？", shadowOf(dialog[0]).getMessage().toString());
		// Accepting starts the gateway login, which ends when EWifi.isAuthenticated turns true.
		dialog[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return EWifi.isAuthenticated;
			}
		}));
		// The auth row is keyed by the device id that register returned.
		Map<String, Object> auth = Store.first("wifi_auth", "device_id", device.get("id"));
		assertNotNull(auth);
		// The gateway address is the DHCP gateway that WifiDevice.around sets, 0x0101a8c0, read as
		// 192.168.1.1.
		assertEquals("192.168.1.1", auth.get("gw_address"));
		assertEquals(String.valueOf(user.get("id")), auth.get("uid"));
		// status is read from the map that register returned.
		assertEquals(1, device.get("status"));
	}
}
