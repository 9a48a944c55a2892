package com.daltarex.app.mine.seller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.daltarex.app.MineSession;
import com.daltarex.app.R;
import com.daltarex.app.TestServer;
import com.daltarex.app.main.MainActivity;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a registered user who owns a shop, logged in through LoginActivity,
 * walks from the main screen's mine tab into the seller centre (as a user does) and on from there.
 */
public class SellerSession {
	public final Map<String, Object> user;
	public final Map<String, Object> merchant;
	public MainActivity main;
	public SellerCenter center;
	/** The controller of the screen open() started last. */
	public ActivityController<? extends Activity> last;

	public SellerSession(String shopName) {
		user = MineSession.login("卖家" + System.nanoTime());
		merchant = Store.insert("merchant", StubServer.map("user_id", user.get("id"), "name", shopName,
				"phone", "0551-" + (System.nanoTime() % 10000000), "weixin", "wx" + user.get("id"),
				"address", "长江路" + user.get("id") + "号", "sort_id", 2, "isGuarantee", 1));
	}

	/** Main screen → mine tab → 卖家中心, waiting until the dashboard has its numbers. */
	public SellerCenter openCenter() {
		Context app = RuntimeEnvironment.getApplication();
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.8206);
		here.setLongitude(117.2272);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		shadowOf(wifi).setScanResults(new ArrayList<ScanResult>());
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_mine).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.ll_seller_center).performClick();
		center = (SellerCenter) open(main);
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return ((TextView) center.findViewById(R.id.tv_shouru)).getText().length() > 0;
			}
		}));
		return center;
	}

	/** Taps the view and starts the screen it opens (from itself or from the main activity). */
	public Activity tap(Activity from, int id) {
		from.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return open(from);
	}

	public Activity open(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null && main != null) {
			intent = shadowOf(main).getNextStartedActivity();
		}
		assertNotNull("no screen opened", intent);
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			last = Robolectric.buildActivity(type, intent).setup();
			return last.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
