package com.daltarex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.daltarex.app.main.MainActivity;
import com.daltarex.app.utils.Tools;
import com.daltarex.stub.CoreApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the found and mine tabs: the device, a logged-in user, the screens a tap opens. */
public class MineSession {
	/** A device with WiFi on and no hotspot around (the start opens the WiFi tab first), then the main screen. */
	public static MainActivity main() {
		// Unlike MallTestSupport.device(), this neither sets a last known position nor resets
		// EWifi's latitude and longitude.
		TestServer.start();
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		shadowOf(wifi).setScanResults(new ArrayList<ScanResult>());
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The main screen (as main() starts it) on its mine tab. */
	public static MainActivity mineTab() {
		return mineTab(main());
	}

	/** Taps the main screen's mine tab and lets it show. */
	public static MainActivity mineTab(MainActivity main) {
		main.findViewById(R.id.tab_mine).performClick();
		// Runs the tab switch's fragment transaction, so the tab is showing on return.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** A finger put down on the view (rows that react to the touch itself, as the mine tab's avatar). */
	public static void touch(Activity screen, int id) {
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, with no UP, so click listeners never fire. Only a touch
		// listener that acts on the down event reacts.
		screen.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/**
	 * The app's statics as a fresh process has them (Robolectric keeps them from test to test): no
	 * location fix yet, and the 5 s double-tap window of Tools empty.
	 */
	public static void freshProcess() {
		EWifi.setLatitude(0);
		EWifi.setLongitude(0);
		try {
			// Lists each class whose static long lastClickTime must be cleared. setLong(null, …)
			// needs a static long field; otherwise it throws, and the error surfaces as an
			// AssertionError.
			for (Class<?> type : new Class<?>[] { Tools.class }) {
				Field lastClickTime = type.getDeclaredField("lastClickTime");
				lastClickTime.setAccessible(true);
				// Zero puts the last tap far in the past, so the next tap falls outside the
				// window.
				lastClickTime.setLong(null, 0);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A new user the stand-in holds, logged in through the login screen. */
	public static Map<String, Object> login(String nick) {
		return login(user(nick));
	}

	/** A new user the stand-in holds (password secret1), not logged in. */
	public static Map<String, Object> user(String nick) {
		// No zero padding: nanoTime ending in 123456789 gives "13923456789", but one ending in
		// 000000042 gives "13942".
		return CoreApi.newUser(nick, "secret1", "139" + (System.nanoTime() % 100000000));
	}

	/** Logs the stand-in's user in as a user does: name and password on LoginActivity, 登录, until it has saved the user. */
	public static Map<String, Object> login(Map<String, Object> user) {
		// Started here too, in case a login is the first thing a test does.
		TestServer.start();
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username_edit)).setText(String.valueOf(user.get("username")));
		((EditText) login.findViewById(R.id.password_edit)).setText(String.valueOf(user.get("userpass")));
		login.findViewById(R.id.btn_login).performClick();
		// The login screen finishing is taken as a saved login; otherwise this fails after
		// idleUntil's 10 s.
		assertTrue("not logged in", TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return login.isFinishing();
			}
		}));
		return user;
	}

	/** Starts the screen that the last tap asked for (from the screen itself or through the main activity). */
	public static Activity next(Activity from) {
		return nextController(from).get();
	}

	/** As next(from), returning the started screen's controller. */
	public static ActivityController<? extends Activity> nextController(Activity from) {
		Intent intent = MallTestSupport.opened(from);
		try {
			// asSubclass throws ClassCastException when the component is not an Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
