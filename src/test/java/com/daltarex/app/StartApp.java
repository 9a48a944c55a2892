package com.daltarex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.daltarex.app.banner.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part only. Starts the stand-in backend, gives the device a few
 * WiFi scan results and a last known location, starts the app from its launcher as a phone does,
 * follows the splash (and the guide) into MainActivity, taps each tab and writes a PNG of every
 * screen it shows to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {
	/**
	 * A path relative to the working directory the tests run in.
	 */
	private final File screens = new File("target/screens");

	@Test
	public void start() throws Exception {
		// NATIVE graphics makes draw() paint real pixels. With a PAUSED looper, nothing runs until
		// this test idles the main looper itself.
		TestServer.start();
		screens.mkdirs();
		Context context = RuntimeEnvironment.getApplication();
		device(context);

		Activity splash = Robolectric.buildActivity(WelComeActivity.class).setup().get();
		shoot(splash, "1-splash");
		// The guide appears only on a first run; otherwise the splash opens MainActivity directly.
		Activity next = follow(splash);
		if (!(next instanceof com.daltarex.app.main.MainActivity)) {
			shoot(next, "2-guide");
			next.findViewById(R.id.startBtn).performClick();
			next = follow(next);
		}
		// Parallel to ids. The order sets both the tap order and the file names 3-wifi, 4-mall,
		// 5-found, 6-mine.
		String[] tabs = { "wifi", "mall", "found", "mine" };
		int[] ids = { R.id.tab_wifi, R.id.tab_mall, R.id.tab_found, R.id.tab_mine };
		for (int i = 0; i < tabs.length; i++) {
			next.findViewById(ids[i]).performClick();
			settle();
			shoot(next, (3 + i) + "-" + tabs[i]);
		}
	}

	/** What the device reports: a few hotspots around and a last known location. */
	private void device(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		List<ScanResult> results = new ArrayList<ScanResult>();
		// Levels are in dBm, strongest first. Capabilities of just "[ESS]" mark an open network.
		// 2437 MHz is 2.4 GHz channel 6.
		String[][] spots = { { "CoffeeHouse", "00:11:22:33:44:01", "[WPA2-PSK-CCMP][ESS]", "-45" },
				{ "Library-Free", "00:11:22:33:44:02", "[ESS]", "-60" },
				{ "Home-5G", "00:11:22:33:44:03", "[WPA2-PSK-CCMP][ESS]", "-70" } };
		for (String[] spot : spots) {
			ScanResult result = new ScanResult();
			result.SSID = spot[0];
			result.BSSID = spot[1];
			result.capabilities = spot[2];
			result.level = Integer.parseInt(spot[3]);
			result.frequency = 2437;
			results.add(result);
		}
		shadowOf(wifi).setScanResults(results);
		LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.8206);
		here.setLongitude(117.2272);
		// Stamped with the current time instead of being left at 0.
		here.setTime(System.currentTimeMillis());
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	/** Waits for the screen to start the next one, then starts that one as the system would. */
	private Activity follow(Activity from) throws Exception {
		Intent intent = null;
		// The deadline is 10 s of real time. Each pass advances the looper clock 200 ms, so
		// delayed posts fire. The 50 ms sleep lets the app's own threads, such as the splash's
		// wait, move on.
		long deadline = System.currentTimeMillis() + 10000;
		while (intent == null && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
			intent = shadowOf(from).getNextStartedActivity();
			Thread.sleep(50);
		}
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
		}
		// asSubclass throws ClassCastException when the started component is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity next = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return next;
	}

	/** Lets the app's requests to the stand-in come back. */
	private void settle() throws InterruptedException {
		// 30 passes advance 3 s of looper time and take at least 1.5 s of real time.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	private void shoot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A fixed 480×800 measure and layout, so every PNG has the same size whatever the emulated
		// display is.
		int width = 480;
		int height = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(screens, name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen " + name + ": " + activity.getClass().getSimpleName() + " -> " + file);
	}
}
