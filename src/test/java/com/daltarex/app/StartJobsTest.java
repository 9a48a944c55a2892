/*
 * Robolectric tests of the app's start and its main screen. They check that the splash leads to
 * the guide on the first run and to MainActivity after that, and that the guide's button and its
 * pages work. They check that each bottom tab shows its own fragment, filled from faked WiFi scan
 * results and from rows put into Store, and that the mine tab changes after a login. setUp starts
 * the backend before any activity is built. device() must run before MainActivity is built so that
 * its fragments find the two hotspots and the location. shown() and opened() run the main looper
 * before they check, so that work posted by clicks has run first.
 */
package com.daltarex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.daltarex.app.banner.GuideActivity;
import com.daltarex.app.banner.WelComeActivity;
import com.daltarex.app.fragment.FoundFragment_adxing;
import com.daltarex.app.fragment.MallFragment;
import com.daltarex.app.fragment.MineFragment;
import com.daltarex.app.fragment.WifiFragment;
import com.daltarex.app.main.MainActivity;
import com.daltarex.stub.Store;
import com.daltarex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's jobs: the splash, the guide, the four tabs and the mine tab before and after a login. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	/**
	 * Application context set in setUp; device() uses it to reach the WifiManager whose scan
	 * results are faked.
	 */
	private Context context;

	@Before
	public void setUp() {
		// Runs before any activity exists, so requests made during setup() have a server to answer
		// them.
		TestServer.start();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void splashOpensTheGuideOnTheFirstRunAndTheMainScreenAfterIt() {
		// Both splash runs share this test's application state, so the order of the two asserts
		// matters: the first run goes to the guide, and the second must then go straight to
		// MainActivity.
		assertEquals(GuideActivity.class.getName(), opened(Robolectric.buildActivity(WelComeActivity.class).setup().get()));
		assertEquals(MainActivity.class.getName(), opened(Robolectric.buildActivity(WelComeActivity.class).setup().get()));
	}

	@Test
	public void guideStartButtonOpensTheMainScreen() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// The click must both start MainActivity and finish the guide, so that going back cannot
		// return to it.
		guide.findViewById(R.id.startBtn).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void guideStillShowsItsPagesAfterHomeAndBack() {
		ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
		// Takes the guide through stop and restart, as pressing home and coming back would.
		controller.pause().stop();
		controller.restart().start().resume();
		// Assumes the pager's first child is an ImageView holding a BitmapDrawable; its bitmap
		// must not have been recycled while the guide was stopped.
		ImageView page = (ImageView) ((ViewPager) controller.get().findViewById(R.id.vp)).getChildAt(0);
		assertFalse(((BitmapDrawable) page.getDrawable()).getBitmap().isRecycled());
	}

	@Test
	public void eachTabShowsItsFragmentFilledFromTheDeviceAndTheServer() {
		// The nanoTime suffix makes the name unique, so the found tab can only match this
		// merchant.
		final String shop = "附近小店" + System.nanoTime();
		Map<String, Object> merchant = StubServer.map("name", shop, "location", StubServer.map("latitude", "31.8206", "longitude", "117.2272"));
		// Inserted before MainActivity is built, so the found tab's first request can already
		// return this merchant.
		Store.insert("merchant", merchant);
		device();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(shown(main, WifiFragment.class));
		// The adapter can be null until the scan has been handled, hence the null guard in the
		// loop. The children are summed over every group, and the total must be exactly 2, the two
		// results that device() faked.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				ExpandableListAdapter groups = ((ExpandableListView) main.findViewById(R.id.wifi_listview)).getExpandableListAdapter();
				int hotspots = 0;
				for (int i = 0; groups != null && i < groups.getGroupCount(); i++) {
					hotspots += groups.getChildrenCount(i);
				}
				return hotspots == 2;
			}
		}));

		main.findViewById(R.id.tab_mall).performClick();
		assertTrue(shown(main, MallFragment.class));
		// The mall tab is expected to show the name of the first circle row stored for city_id
		// 3401.
		final String circle = String.valueOf(Store.where("circle", "city_id", 3401).get(0).get("name"));
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return MallTestSupport.shows(main.getWindow().getDecorView(), circle);
			}
		}));

		main.findViewById(R.id.tab_found).performClick();
		assertTrue(shown(main, FoundFragment_adxing.class));
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return MallTestSupport.shows(main.getWindow().getDecorView(), shop);
			}
		}));

		main.findViewById(R.id.tab_mine).performClick();
		assertTrue(shown(main, MineFragment.class));
		// Switching tabs must hide the fragment shown before, not just add another one over it.
		assertFalse(shown(main, WifiFragment.class));
	}

	@Test
	public void mineTabIsLoggedOutThenLoggedInAfterARealLogin() {
		// A unique user name, which the mine tab must show once the login is done.
		final String name = "user" + System.nanoTime();
		Map<String, Object> user = MineSession.user(name);
		device();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		final MainActivity main = MineSession.mineTab(controller.get());
		// While logged out, this tap on the mine tab must open LoginActivity rather than the
		// account page.
		main.findViewById(R.id.top_number_one).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The screen is stopped before the login so that the restart below must refresh the tab on
		// its own.
		controller.pause().stop();

		MineSession.login(user);
		assertTrue(EWifi.getIsLogin());

		// Only the restart and resume can bring the new login into the already built fragment; the
		// wait passes once the user's name is on screen.
		controller.restart().start().resume();
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				return MallTestSupport.shows(main.getWindow().getDecorView(), name);
			}
		}));
	}

	@Test
	public void aRecreatedMainScreenShowsOneTabAtATime() {
		device();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Recreating can restore the old fragments next to new ones; exactly one visible fragment
		// proves the tabs did not pile up.
		controller.recreate();
		MainActivity main = MineSession.mineTab(controller.get());
		int visible = 0;
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			// The fragment list can hold null entries, so these are skipped rather than counted.
			if (fragment != null && fragment.isVisible()) {
				visible++;
			}
		}
		assertEquals(1, visible);
		assertTrue(shown(main, MineFragment.class));
	}

	/** The screen the activity starts by itself (the splash waits two seconds on its own thread). */
	private String opened(final Activity activity) {
		// A one-element array lets the anonymous Condition hand back the intent it found.
		final Intent[] next = new Intent[1];
		// idleUntil moves the looper clock forward by 100 ms on each pass, which lets the splash's
		// two-second wait end within the 10 s limit.
		assertTrue(TestServer.idleUntil(new TestServer.Condition() {
			public boolean done() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		}));
		return next[0].getComponent().getClassName();
	}

	/** Two hotspots around and a last known location, as the device reports them. */
	private void device() {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		List<ScanResult> results = new ArrayList<ScanResult>();
		// Builds two hotspots, Spot1 and Spot2, with distinct BSSIDs, WPA2 capabilities and levels
		// of -51 and -52 dBm.
		for (int i = 1; i <= 2; i++) {
			ScanResult result = new ScanResult();
			result.SSID = "Spot" + i;
			result.BSSID = "00:aa:bb:cc:dd:0" + i;
			result.capabilities = "[WPA2-PSK-CCMP][ESS]";
			result.level = -50 - i;
			results.add(result);
		}
		// Scan results only reach the app through the shadow, so they must be set before any
		// fragment asks for them.
		shadowOf(wifi).setScanResults(results);
		// Gives the device the last known location that the mall and found tabs use.
		MallTestSupport.here();
	}

	private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
		// Runs pending main-thread work first, so fragment transactions posted by a tab click are
		// done before visibility is checked.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment) && fragment.isVisible()) {
				return true;
			}
		}
		return false;
	}
}
