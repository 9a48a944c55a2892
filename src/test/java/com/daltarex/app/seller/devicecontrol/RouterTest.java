/*
 * Covers a seller's routers under Robolectric against the Store-backed test server. Setup gives
 * each test a seller in a city of its own, a location fix and the app open on its WiFi tab;
 * tapRouters() then walks seller center, 设备管理 and 路由器管理 through opened(), which builds each next
 * screen from the intent the last one started. One test adds a first router and checks the stored
 * device row and the duplicate-MAC refusal; the other lists two inserted routers and edits one.
 * Because the location client reports on the main looper, locate() must run before a form is
 * submitted.
 */
package com.daltarex.app.seller.devicecontrol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltarex.app.MallTestSupport;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.banner.SellerFixture;
import com.daltarex.app.main.WifiDevice;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's routers (卖家中心 → 设备管理 → 路由器管理): adding the first one with its location, the list, editing one. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
	private SellerFixture f;

	/** A logged-in seller whose shop SellerCenter stored as "mid", a location fix, the app open (on its WiFi tab). */
	@Before
	public void seller() {
		// a shop in a city of its own, so that no other test's shop list shows it
		f = new SellerFixture().seller("city_id", 9901);
		MallTestSupport.here();
		WifiDevice.around();
		WifiDevice.wifiTab();
		f.sellerCenter();
	}

	/** The seller taps 路由器管理 on the 设备管理 screen that SellerCenter opens. */
	private Activity tapRouters() {
		f.center.findViewById(R.id.ll_device).performClick();
		Activity devices = opened(f.center);
		assertEquals("设备管理", ((TextView) devices.findViewById(R.id.txt_title)).getText().toString());
		// Which screen opens depends on the seller's routers: with none it is DeviceAddActivity,
		// with two inserted it is DeviceControlActivity.
		devices.findViewById(R.id.ll_lu_manager).performClick();
		return opened(devices);
	}

	private static Activity opened(final Activity from) {
		// A one-slot array lets the anonymous condition hand the intent out, since it may only
		// capture final locals.
		final Intent[] next = new Intent[1];
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				// Starts can follow async work, so the shadow is polled until a started intent
				// shows up.
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		}));
		try {
			// The screen is built from the intent itself, so its extras reach onCreate, and
			// setup() runs it up to resume.
			return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
					.setup().get();
		} catch (ClassNotFoundException e) {
			// The checked ClassNotFoundException becomes an AssertionError so the helper needs no
			// throws clause.
			throw new AssertionError(e);
		}
	}

	/** Lets the form's location client report the fix (on the main looper). */
	private static void locate() {
		// LocationClient.start() looks the fix up on a daemon thread and posts it to the main
		// looper, so the looper is idled for about 500 ms; the result is ignored because the
		// condition is only a deadline.
		final long until = System.currentTimeMillis() + 500;
		TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return System.currentTimeMillis() > until;
			}
		});
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void firstRouterIsAddedWithItsKeyAndLocation() {
		Activity add = tapRouters();
		assertTrue(add instanceof DeviceAddActivity);
		add.findViewById(R.id.rl_button_device).performClick();
		Activity form = opened(add);
		assertTrue(form instanceof AddDeviceActivity);
		locate();
		form.findViewById(R.id.rl_button_add_device).performClick();
		// An empty name is refused before anything reaches the server.
		assertEquals("路由名称为空", ShadowToast.getTextOfLatestToast());

		final String mac = WifiDevice.mac();
		form.findViewById(R.id.ll_add_fenxiang).performClick();
		// Tapping the share row reveals the password field that the router key is typed into.
		assertEquals(View.VISIBLE, form.findViewById(R.id.ll_password_add_device).getVisibility());
		type(form, R.id.et_add_decive_name, "店内WiFi");
		type(form, R.id.et_add_decive_mac, mac);
		type(form, R.id.et_add_decive_location, "收银台旁");
		type(form, R.id.et_add_decive_password, "router88");
		form.findViewById(R.id.rl_button_add_device).performClick();
		TestServer.waitForToast("添加成功");
		Map<String, Object> device = Store.first("device", "device_mac", mac);
		// A router added with sharing on and a password is stored with device_type 2.
		assertEquals(2, device.get("device_type"));
		assertEquals("router88", device.get("device_password"));
		assertEquals("收银台旁", device.get("position"));
		assertEquals(f.user.get("id"), device.get("user_id"));
		assertEquals(f.shop.get("id"), device.get("mid"));
		// The location is the fix set up before each test, written as two comma-joined
		// coordinates, so changing that fix changes this value.
		assertEquals("117.2272,31.8206", device.get("location"));

		form.findViewById(R.id.rl_button_add_device).performClick();
		TestServer.waitForToast("该MAC地址的路由已经添加过了");
		// The repeated add is refused by the server, and Store still has one row for the MAC.
		assertEquals(1, Store.where("device", "device_mac", mac).size());
	}

	@Test
	public void routersAreListedAndOneIsEdited() {
		Map<String, Object> place = Store.insert("location", StubServer.map("longitude", "117.0", "latitude", "31.0"));
		// The first device is online (status 1) with no password; the second is offline and shared
		// with a key.
		Map<String, Object> online = Store.insert("device", StubServer.map("user_id", f.user.get("id"), "device_name", "一楼",
				"device_mac", WifiDevice.mac(), "device_password", "", "device_type", 1, "status", 1, "position", "大厅",
				"location_id", String.valueOf(place.get("id"))));
		Map<String, Object> shared = Store.insert("device", StubServer.map("user_id", f.user.get("id"), "device_name", "二楼",
				"device_mac", WifiDevice.mac(), "device_password", "oldkey77", "device_type", 2, "status", 0, "position", "包间",
				"location_id", String.valueOf(place.get("id"))));
		final Activity list = tapRouters();
		assertTrue(list instanceof DeviceControlActivity);
		final ListView rows = (ListView) list.findViewById(R.id.lv_device_manager);
		// The fresh seller owns only these two devices, so a count of 2 means the list has loaded.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return rows.getAdapter() != null && rows.getAdapter().getCount() == 2;
			}
		}));
		ListAdapter adapter = rows.getAdapter();
		View first = adapter.getView(0, null, rows);
		assertEquals("一楼", ((TextView) first.findViewById(R.id.tv_item_device_name)).getText().toString());
		assertEquals("大厅", ((TextView) first.findViewById(R.id.tv_item_device_location)).getText().toString());
		// The first row, the device with status 1, is expected in #01AEF2.
		assertEquals(Color.parseColor("#01AEF2"), ((TextView) first.findViewById(R.id.tv_item_device_name)).getCurrentTextColor());

		adapter.getView(1, null, rows).findViewById(R.id.tv_item_device_setting).performClick();
		Activity edit = opened(list);
		assertTrue(edit instanceof DeviceAddTwoActivity);
		locate();
		assertEquals("二楼", ((EditText) edit.findViewById(R.id.et_update_decive_name)).getText().toString());
		assertEquals("oldkey77", ((EditText) edit.findViewById(R.id.et_update_decive_password)).getText().toString());
		type(edit, R.id.et_update_decive_name, "二楼包间");
		type(edit, R.id.et_update_decive_password, "newkey88");
		edit.findViewById(R.id.rl_button_device_add).performClick();
		TestServer.waitForToast("修改成功");
		// The checks read the map Store.insert returned, so they rely on the server updating that
		// same row.
		assertEquals("二楼包间", shared.get("device_name"));
		assertEquals("newkey88", shared.get("device_password"));
		// Saving replaces the device's location with the current fix, not the inserted place.
		assertEquals("117.2272,31.8206", shared.get("location"));
		// The other device must be left untouched.
		assertEquals("一楼", online.get("device_name"));
	}
}
