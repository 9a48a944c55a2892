package com.daltarex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltarex.app.main.MainActivity;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the mall's screens: the device, the main screen, a shop, finding shown text, pull-to-refresh lists. */
public class MallTestSupport {
	/**
	 * The position here() reports. Shops placed at or beside it count as the device's neighbours
	 * in the tests that sort by distance.
	 */
	public static final double LAT = 31.8206, LNG = 117.2272;

	/** The device, then the main screen (the opener of every mall screen). */
	public static MainActivity main() {
		// The device comes first, so WiFi and the last known position are already in place when
		// setup() creates and resumes the screen.
		device();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** WiFi on with nothing around, a last known position and no fix taken yet. */
	public static void device() {
		TestServer.start();
		// Zero latitude and longitude mean no position taken yet. Robolectric keeps these statics
		// from test to test, so they are reset here.
		EWifi.setLatitude(0);
		EWifi.setLongitude(0);
		Context app = RuntimeEnvironment.getApplication();
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		// An empty list rather than none, so a scan finds no hotspot.
		shadowOf(wifi).setScanResults(new ArrayList<ScanResult>());
		here();
	}

	/** The device's last known position (LAT, LNG), as its GPS reports it. */
	public static void here() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(LAT);
		here.setLongitude(LNG);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	/** Taps the mall tab, which starts the LocationService, and creates that service as the device does; returns its controller. */
	public static ServiceController<LocationService> runLocationService(MainActivity main) {
		main.findViewById(R.id.tab_mall).performClick();
		// Lets the tab's posted work run, so the service start is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedService consumes the recorded start, so a second call sees the next one or
		// null.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
		// Only create() is run; the caller delivers startCommand when it wants the service to act.
		return Robolectric.buildService(LocationService.class, service).create();
	}

	/** A shop of the city 3401 as the seller centre keeps it, with the given extra keys. */
	public static Map<String, Object> shop(String name, Object... keyValues) {
		// These defaults come first, so a key in keyValues replaces them.
		Map<String, Object> row = StubServer.map("name", name, "city_id", 3401, "state", 1);
		// keyValues holds key and value pairs. An odd count throws ArrayIndexOutOfBoundsException,
		// and a non-String key throws ClassCastException.
		for (int i = 0; i < keyValues.length; i += 2) {
			row.put((String) keyValues[i], keyValues[i + 1]);
		}
		return Store.insert("merchant", row);
	}

	/** The id of the industry category (the stand-in's reference data) with this name. */
	public static int id(String name) {
		for (Map<String, Object> sort : Store.where("sort", "name", name)) {
			// Skips sort rows that carry a merchant_id; the first matching row without one wins.
			if (sort.get("merchant_id") == null) {
				return ((Number) sort.get("id")).intValue();
			}
		}
		// The message is the name that had no such row.
		throw new AssertionError(name);
	}

	/** Waits (up to 30 s: a JVM's first requests are slow) until a shown TextView under root has text containing text. */
	public static TextView shown(final View root, final String text) {
		// A one-slot array, so the anonymous Condition can store what it found.
		final TextView[] found = new TextView[1];
		// Three idleUntil rounds of 10 s each give the 30 s; the loop stops as soon as a match is
		// found.
		for (int i = 0; i < 3 && found[0] == null; i++) {
			TestServer.idleUntil(new TestServer.Condition() {
				public boolean done() {
					found[0] = find(root, text);
					return found[0] != null;
				}
			});
		}
		assertNotNull("not shown: " + text, found[0]);
		return found[0];
	}

	/** Whether a shown TextView under view contains text. */
	public static boolean shows(View view, String text) {
		return find(view, text) != null;
	}

	public static TextView find(View view, String text) {
		// isShown() needs the view and every ancestor visible and attached. The match is a
		// substring, and the search is depth-first, returning the first hit in child order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The screen the last tap asked for (from the screen itself or through the main activity). */
	public static Intent opened(Activity from) {
		// Lets the tap's queued handlers run before the recorded start is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Some screens start activities through the main activity, which records the start
		// instead. It is asked only when the screen itself recorded none.
		if (intent == null && EWifi.getMainActivity() != null) {
			intent = shadowOf(EWifi.getMainActivity()).getNextStartedActivity();
		}
		assertNotNull("no screen opened", intent);
		return intent;
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The end of the user's pull gesture (up: for the next page, down: to refresh): the library hands it to the screen's refresh listener. */
	@SuppressWarnings("unchecked")
	public static void pull(PullToRefreshListView list, boolean up) {
		try {
			// The library's private field name. If it changes, this throws NoSuchFieldException,
			// reported as an AssertionError.
			Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
			field.setAccessible(true);
			// Requires the screen to have registered an OnRefreshListener2. The listener is called
			// directly, so the list's own refreshing state and header are not touched.
			PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list);
			if (up) {
				listener.onPullUpToRefresh(list);
			} else {
				listener.onPullDownToRefresh(list);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The list's own adapter, unwrapped from the header and footer rows a pull-to-refresh list adds (null before it has one). */
	public static ListAdapter wrappedAdapter(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// A ListView with header or footer rows wraps its adapter in a HeaderViewListAdapter.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}
}
